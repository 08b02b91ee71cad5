/*
 * Keeps the refuse-reason text at 500 characters at most. Only afterTextChanged does work: once
 * the text is longer, it warns the user at most once in any two seconds, cuts the text to its
 * first 500 characters and puts the cursor back, clamped to the new end. The activity's session id
 * value is used as the time of the last warning.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

import com.sydatra.business.approval.activity.ApprovalRefuseActivity;
import com.sydatra.util.DingdongHelper;

public class RefuseTextLimitWatcher implements TextWatcher{
	final ApprovalRefuseActivity activity;
	public RefuseTextLimitWatcher(ApprovalRefuseActivity powerObj) {
		activity = powerObj;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		Editable mTextEdit = ApprovalRefuseActivity.getEditText(activity).getText();
		if (mTextEdit != null) {
			int textLimitSize = 500;
			// Text of exactly 500 characters passes; 501 or more is cut.
			if (mTextEdit.length() > textLimitSize) {
				// 短时间内只提示一次
				long currSessionId = System.currentTimeMillis();
				long SessionId = ApprovalRefuseActivity.getSessionId(activity);
				// With the last warning at 10,000 ms, text at 11,500 ms gives 1,500 and no toast;
				// text at 12,500 ms gives 2,500, so a toast is shown and 12,500 stored.
				if (currSessionId - SessionId > 2000L) {
					ApprovalRefuseActivity.setSessionId(activity, currSessionId);
					DingdongHelper.showToastText("\u8F93\u5165\u4E0D\u80FD\u8D85\u8FC7"+textLimitSize+"\u4E2A\u5B57\u7B26!", Toast.LENGTH_SHORT);
				}
				// The cursor end is taken before setText, which replaces the text and its
				// selection.
				int selectionEnd = Selection.getSelectionEnd(mTextEdit);
				int endIndex = mTextEdit.toString().substring(0,textLimitSize).length();
				String substring = mTextEdit.toString().substring(0, endIndex);
				// If this watcher is on the same field, setText fires it again, but the text is
				// then 500 characters and fails the length check, so it does not loop.
				ApprovalRefuseActivity.getEditText(activity).setText(substring);
				//修正下光标的位置
				Editable self = ApprovalRefuseActivity.getEditText(activity).getText();
				int outcount = self.length();
				// A cursor at 503 on a 503-character paste is moved to 500, since setSelection
				// past the end is not allowed.
				if (selectionEnd > outcount) {
					selectionEnd = outcount;
				}
				// 设置新光标所在的位置
				Selection.setSelection(self, selectionEnd);
			}
		}
	}

}
