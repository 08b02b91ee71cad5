/*
 * Shows the item view's hint only while its edit text is unfocused and empty: gaining focus clears
 * the hint, and losing focus puts back itemView.hint when no text was entered.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.sydatra.business.approval.widget.ApprovalTextEditItemView;

public class ApprovalHintFocusListener implements View.OnFocusChangeListener {

	final ApprovalTextEditItemView itemView;

	public ApprovalHintFocusListener(ApprovalTextEditItemView itemView) {
		this.itemView = itemView;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Cleared on every focus gain, even when the field already holds text.
			itemView.editText.setHint("");
		} else {
			Editable text = itemView.editText.getText();
			if (text == null) {
				itemView.editText.setHint(itemView.hint);
			} else {
				String value = text.toString();
				// The hint comes back only for empty text; a field left with text keeps no hint,
				// since the text hides it anyway.
				if (value == null || value.length() == 0) {
					itemView.editText.setHint(itemView.hint);
				}
			}
		}
	}
}
