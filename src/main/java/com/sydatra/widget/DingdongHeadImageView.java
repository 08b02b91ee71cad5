/*
 * Image view for a contact's head picture, keyed by the public uin field. The foreground image
 * depends on whether the view is clickable: a placeholder resource when clickable, none otherwise.
 * The head bitmap is drawn as the view's background, so the two layers sit on top of each other
 * instead of replacing each other. While attached, the view is registered with the head manager
 * (manager 4) and the bitmap manager (manager 12) through HeadImageObserver and
 * ContactHeadObserver, and refreshHead lets outside code reload the background.
 */
package com.sydatra.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongObserver;
import com.sydatra.manager.DingdongBitmapManager;
import com.sydatra.manager.DingdongHeadManager;
import com.tencent.common.app.BaseApplicationImpl;

import unnamed.ContactHeadObserver;
import unnamed.HeadImageObserver;

@SuppressWarnings("deprecation")
public class DingdongHeadImageView extends ImageView
{
    /**
     * Set in initialize, which every constructor calls, so it is non-null for all later calls.
     */
    protected DingdongAppInterface appInterface;
    
    public String uin;
    
    private DingdongObserver headObserver = new HeadImageObserver(this);
    
    private DingdongObserver bitmapObserver = new ContactHeadObserver(this);

    public static void refreshHead(DingdongHeadImageView view)
    {
        view.loadHeadBitmap();
    }
    
    public DingdongHeadImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    public DingdongHeadImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public DingdongHeadImageView(Context context)
    {
        super(context);
        initialize();
    }
    
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Observers are added here and removed in onDetachedFromWindow, so a detached view holds
        // no registration with either manager.
        DingdongBitmapManager bitmapManager = (DingdongBitmapManager)appInterface.getManager(12);
        bitmapManager.addObserver(bitmapObserver);
        DingdongHeadManager headManager = (DingdongHeadManager)appInterface.getManager(4);
        headManager.addObserver(headObserver);
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        DingdongHeadManager headManager = (DingdongHeadManager)appInterface.getManager(4);
        headManager.removeObserver(headObserver);
        DingdongBitmapManager bitmapManager = (DingdongBitmapManager)appInterface.getManager(12);
        bitmapManager.removeObserver(bitmapObserver);
    }

    @Override
    public void setClickable(boolean clickable)
    {
        super.setClickable(clickable);
        // Re-evaluated here because the foreground image depends on the clickable flag.
        updateDefaultImage();
    }
    
    protected void initialize()
    {
        appInterface = (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
        updateDefaultImage();
    }
    
    public void setUin(String uin)
    {
        // uin must be non-null because equals is called on it; the field starts as null, so the
        // first call always loads, and setting the same uin again skips the reload.
        if(uin.equals(this.uin)) return;
        this.uin = uin;
        loadHeadBitmap();
    }
    
    private void updateDefaultImage()
    {
        if(this.isClickable())
            this.setImageResource(2130841041);
        else
            this.setImageDrawable(null);
    }

    private void loadHeadBitmap()
    {
        DingdongHeadManager headManager = (DingdongHeadManager)appInterface.getManager(4);
        
        DingdongBitmapManager bitmapManager = (DingdongBitmapManager)appInterface.getManager(12);
        // The head info from the head manager is passed along with the uin; a null result is still
        // wrapped, giving a drawable that draws nothing.
        Bitmap bitmap = bitmapManager.getContactHead(uin, headManager.getHeadInfo(uin));

        // From API 4 the constructor that takes Resources matches the drawable's density to the
        // screen; setBackground exists from API 16, and older releases use the deprecated
        // setBackgroundDrawable.
        BitmapDrawable drawable = (Build.VERSION.SDK_INT >= 4) ? new BitmapDrawable(getResources(), bitmap) : new BitmapDrawable(bitmap);
        if(Build.VERSION.SDK_INT >= 16)
            setBackground(drawable);
        else
            setBackgroundDrawable(drawable);
    }
}
