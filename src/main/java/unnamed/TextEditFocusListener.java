/*
 * Shows the edit field's hint only while the field is unfocused and empty: gaining focus blanks
 * the hint, and losing it restores the view's stored hint if no text was entered.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.sydatra.business.approval.widget.ApprovalTextEditItemView;

public class TextEditFocusListener implements View.OnFocusChangeListener{
    
    final ApprovalTextEditItemView editItemView;
    
    public TextEditFocusListener(ApprovalTextEditItemView plus_item_view){
        editItemView = plus_item_view;
    }
    
    public void onFocusChange(View paramView, boolean paramBoolean)
    {
      if (paramBoolean)
        editItemView.editText.setHint("");
      else
      {
        String str = null;
        Editable localEditable = editItemView.editText.getText();
        // A null Editable counts as empty, so the hint is restored in that case too.
        if (localEditable == null)
        {
        	editItemView.editText.setHint(editItemView.hint);
          return;
        }
        str = localEditable.toString();
        if ((str == null) || (str.length() == 0))
        	editItemView.editText.setHint(editItemView.hint);
      }
    }
}
