/*
 * Caps the refuse-reason field at 500 characters. After an edit that leaves more than that, it
 * cuts the text to its first 500 characters and puts the cursor back where it was, or at the new
 * end. It also shows a warning toast, throttled by a timestamp stored on the activity.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.sydatra.business.approval.activity.ApprovalRefuseActivity;
import com.sydatra.util.DingdongHelper;

public class TextLengthLimitWatcher implements TextWatcher {
    public TextLengthLimitWatcher(ApprovalRefuseActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        Editable editable = ApprovalRefuseActivity.getEditText(activity).getText();
        if (editable != null) {
            int tempLength = editable.length();
            if (500 < tempLength) {
                long now = System.currentTimeMillis();
                // show the warning at most once every 2 seconds
                if (2000 < now - ApprovalRefuseActivity.getSessionId(activity)) {
                    ApprovalRefuseActivity.setSessionId(activity, now);
                    DingdongHelper.showToastText("\u8f93\u5165\u4e0d\u80fd\u8d85\u8fc7500\u4e2a\u5b57\u7b26!", 0);
                }
                // The cursor end is read before setText replaces the text. For example, with 520
                // characters and the cursor at 510, it ends at 500, while a cursor at 100 stays at
                // 100.
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                String newStr = str.substring(0, 500);
                ApprovalRefuseActivity.getEditText(activity).setText(newStr);
                // The text is fetched again after setText, so the selection is set on the text now
                // shown.
                editable = ApprovalRefuseActivity.getEditText(activity).getText();
                int newLen = editable.length();
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);
            }
        }
    }

    final ApprovalRefuseActivity activity;
}
