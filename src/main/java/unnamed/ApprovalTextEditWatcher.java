/*
 * Watches the approval item's edit text and enforces its input rules after each change, then
 * reports the result to the item's valueChangedListener. beforeTextChanged saves the prior text in
 * previousText, and afterTextChanged either truncates over-long input or, in decimal mode, rejects
 * or rewrites malformed numbers by restoring that saved text. Any setText here fires this watcher
 * again, so each rewrite must leave text that passes the checks on the next pass.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

import com.sydatra.business.approval.widget.ApprovalTextEditItemView;
import com.sydatra.util.DingdongHelper;

public class ApprovalTextEditWatcher implements TextWatcher {

	final ApprovalTextEditItemView itemView;

	/**
	 * Text as it was just before the current edit, taken in beforeTextChanged; decimal checks
	 * restore it to undo a rejected keystroke.
	 */
	String previousText;

	public ApprovalTextEditWatcher(ApprovalTextEditItemView itemView) {
		this.itemView = itemView;
	}

	public void afterTextChanged(Editable s) {
		Editable text = itemView.editText.getText();
		if (text != null) {
			int len = text.length();
			// A positive inputMode is the maximum length; zero or less turns the limit off.
			if (itemView.inputMode > 0 && len > itemView.inputMode) {
				long time = System.currentTimeMillis();
				// The toast shows at most once per 2000 ms, so pasting or typing fast does not
				// stack warnings.
				if (time - itemView.timestamp > 2000) {
					itemView.timestamp = time;
					DingdongHelper.showToastText("输入不能超过"
							+ itemView.inputMode + "个字符!",
							Toast.LENGTH_SHORT);
				}
				int position = Selection.getSelectionEnd(text);
				String oldStr = text.toString();
				// For example, with inputMode 10 and 12 characters, the first 10 are kept; the
				// nested pass then sees length 10 and goes on to the else branch.
				String newStr = oldStr.substring(0, itemView.inputMode);
				itemView.editText.setText(newStr);
				Editable newText = itemView.editText.getText();
				int newLen = newText.length();
				// Clamps the caret, so a selection end of 12 becomes 10 and never points past the
				// shortened text.
				if (position > newLen) {
					position = newLen;
				}
				Selection.setSelection(newText, position);
				if (itemView.valueChangedListener != null) {
					itemView.valueChangedListener.onValueCleared();
				}
			} else {
				if (itemView.decimalInput) {
					boolean stop = false;
					boolean changed = false;
					String str = text.toString();
					int position = Selection.getSelectionEnd(text);
					// A lone "." is cleared, so a value never starts with a bare point.
					if (len == 1 && ".".equalsIgnoreCase(str)) {
						itemView.editText.setText("");
						stop = true;
						changed = true;
					} else if (str.lastIndexOf(".") != -1
							&& str.lastIndexOf(".") == str.length() - 4) {
						// a third digit after the decimal point is rejected
						if (previousText != null) {
							itemView.editText.setText(previousText);
							stop = true;
						}
					} else {
						// A second point, as in "1.2.", makes the first and last index differ, and
						// the edit is undone.
						int dot = str.indexOf(".");
						if (-1 != dot && dot != str.lastIndexOf(".")
								&& previousText != null) {
							itemView.editText.setText(previousText);
							stop = true;
						}
					}
					// Leading zeros: "0" and "0.5" stay, "0.00" is undone, and "05" becomes "5"
					// with the caret clamped.
					if (str.startsWith("0")) {
						if (str.startsWith("0.")) {
							if ("0.00".equalsIgnoreCase(str)
									&& previousText != null) {
								itemView.editText.setText(previousText);
								stop = true;
							}
						} else if (!"0".equalsIgnoreCase(str)) {
							str = str.substring(1, str.length());
							itemView.editText.setText(str);
							// A listener call happens only when dropping the zero gave text other
							// than the previous value.
							if (str.equalsIgnoreCase(previousText) == false) {
								changed = true;
							}
							stop = true;
						}
					}
					if (stop) {
						Editable newText = itemView.editText.getText();
						int newLen = newText.length();
						if (position > newLen) {
							position = newLen;
						}
						Selection.setSelection(newText, position);
						if (changed && itemView.valueChangedListener != null) {
							itemView.valueChangedListener.onValueChanged(s.toString());
						}
						// Returns so that the fallback listener call below is not made a second
						// time for the same edit.
						return;
					}
				}
				if (itemView.valueChangedListener != null) {
					itemView.valueChangedListener.onValueChanged(s.toString());
				}
			}
		}
	}

	/**
	 * Runs before every change, so previousText always holds the text as it was before the edit in
	 * progress.
	 */
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		previousText = s.toString();
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
