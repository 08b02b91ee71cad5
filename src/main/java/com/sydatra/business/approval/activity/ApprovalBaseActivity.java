/*
 * Base activity for the approval screens. It obtains the shared approval engine on creation, holds
 * the open type and sender uin that subclasses fill in, and offers helpers for a wait dialog, a
 * rotated drawable and two styled confirm dialogs. The static dialog helpers build a dialog
 * through the shared dialog utility and then restyle the widgets they can find, skipping any that
 * are missing.
 */
package com.sydatra.business.approval.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class ApprovalBaseActivity extends DingdongBaseActivity {
	public static final String TAG3= "ApprovalActivity";
	/**
	 * Stays 0 unless a subclass assigns it, as ApprovalBaseapproActivity does from its launch
	 * intent.
	 */
	protected int openType = 0;
	protected String fromUin;
	protected IApprovalEngine engine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Passes the inherited appInterface field as it stands after super.onCreate, not the
		// fallback that getAppInterface applies.
		engine = ApprovalEngine.getInstance(this.appInterface);
	}
	
	@Override 
	public DingdongAppInterface getAppInterface() {
		// When the inherited field is still null, falls back to casting the runtime, so callers
		// get an interface even before the field is set.
		return appInterface == null ? (DingdongAppInterface)getAppRuntime() : appInterface;
	}

	public float getScale() {
		return density;
	}

	public boolean IIsWrapContent() {
		return false;
	}
	
	public Dialog createWaitDialog(String text) {
		Dialog dialog = new Dialog(this, R.style.qZoneInputDialog);
		dialog.setContentView(R.layout.approval_wait_dlg);
		TextView txt = (TextView) dialog.findViewById(R.id.txt);
		txt.setText(text);
		
		// Only taps outside the dialog are ignored; the dialog's own cancelable flag is left at
		// its default.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
	/**
	 * Decodes the resource and copies it through a rotation matrix; rotate is in degrees. For
	 * example, a 100x50 image rotated by 90 yields a 50x100 drawable. Returns null if decoding or
	 * copying runs out of memory.
	 */
	public Drawable loadRotatedDrawable(int resId, float rotate){
		BitmapDrawable localDrawable = null;
		
		try {
			Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), resId);
			int width = localBitmap.getWidth();
			int height = localBitmap.getHeight();
			
			Matrix matrix = new Matrix();
			// A 1x1 scale leaves the size unchanged; only the rotation has an effect.
			matrix.postScale(1, 1);
			matrix.postRotate(rotate);
			
			// The final true enables filtering, which smooths the result for angles that are not
			// multiples of 90.
			Bitmap localBitmap2 = Bitmap.createBitmap(localBitmap, 0, 0, width, height, matrix, true);
			localDrawable = new BitmapDrawable(getResources(), localBitmap2);
		} catch (OutOfMemoryError localOutOfMemoryError) {
		}
		return localDrawable;
	}
	
	public int getOpenType() {
		return openType;
	}

	public String getFromUin() {
		return fromUin;
	}
	
	public static QQCustomDialog createTitledDialog(Activity context, String message, int confirm_button_caption, int cancel_button_caption, DialogInterface.OnClickListener listener_confirm, DialogInterface.OnClickListener listener_cancel){
		QQCustomDialog dlg = DialogUtil.a(context, message, confirm_button_caption, cancel_button_caption, listener_confirm, listener_cancel);
		if(dlg != null){
			TextView text = (TextView)dlg.findViewById(R.id.dialogtitle);
			if(text != null){
				// The plain float overload sets the size in scaled pixels.
				text.setTextSize(16);
			}
			
			TextView btn = (TextView)dlg.findViewById(R.id.dialog_btn1);
			// The context check guards the getResources call, since a null context can still reach
			// this point.
			if(btn != null && context != null){
				btn.setTextColor(context.getResources().getColor(R.color.appro_dlg_btn_color));
			}
			btn = (TextView)dlg.findViewById(R.id.dialog_btn2);
			if(btn != null && context != null){
				btn.setTextColor(context.getResources().getColor(R.color.appro_dlg_btn_color));
			}
		}
		
		return dlg;
	}
	
	public static QQCustomDialog createDialog(Context context, int width, String msg, String sub, int positive_caption, int negative_caption, DialogInterface.OnClickListener listener_confirm, DialogInterface.OnClickListener listener_cancel){
		QQCustomDialog dlg = DialogUtil.a(context, width, msg, sub, positive_caption, negative_caption, listener_confirm, listener_cancel);
		if(dlg != null){
			TextView btn = (TextView)dlg.findViewById(R.id.dialog_btn1);
			if(btn != null && context != null){
				btn.setTextColor(context.getResources().getColor(R.color.appro_dlg_btn_color));
			}
			btn = (TextView)dlg.findViewById(R.id.dialog_btn2);
			if(btn != null && context != null){
				btn.setTextColor(context.getResources().getColor(R.color.appro_dlg_btn_color));
			}
		}
		
		return dlg;
	}
}
