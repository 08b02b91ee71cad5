/*
 * Checks each edit of the item view's text field: it caps the length at inputMode and, when
 * decimalInput is set, keeps a number with one dot, at most two decimals and no stray leading
 * zero. Bad edits are undone by restoring the text saved in beforeTextChanged. After any rewrite
 * the cursor is kept within bounds, and valueChangedListener hears onValueCleared, onValueChanged
 * or nothing, depending on the case.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.sydatra.business.approval.widget.ApprovalTextEditItemView;
import com.sydatra.util.DingdongHelper;

public class TextEditWatcher implements TextWatcher {
    
    /**
     * Text before the current edit; it stays null until beforeTextChanged first runs, and while it
     * is null no restore happens.
     */
    String lastText;
    final ApprovalTextEditItemView editItemView;
    
    public TextEditWatcher(ApprovalTextEditItemView plus_edit_view){
        editItemView= plus_edit_view;
    }
    
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
      this.lastText = paramCharSequence.toString();
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    public void afterTextChanged(Editable paramEditable)
    {
      Editable localEditable = editItemView.editText.getText();
      int nStart = 0;
      if (localEditable != null)
      {
        nStart = localEditable.length();
        // inputMode is the length limit, and 0 or less disables it. Example: with limit 5,
        // "abcdef" (length 6) is cut to "abcde".
        if ((editItemView.inputMode > 0) && (nStart > editItemView.inputMode))
        {
          long l = System.currentTimeMillis();
          // At most one toast per 2000 ms, tracked in the view's shared timestamp.
          if (l - editItemView.timestamp > 2000L)
          {
            editItemView.timestamp = l;
            DingdongHelper.showToastText("输入不能超过" + editItemView.inputMode + "个字符!", 0);
          }
          int n = Selection.getSelectionEnd(localEditable);
          String str1 = localEditable.toString().substring(0, editItemView.inputMode);
          editItemView.editText.setText(str1);
          Editable localEditable1 = editItemView.editText.getText();
          // The old cursor, for example 6 after cutting to 5 characters, is clamped to the end.
          Selection.setSelection(localEditable1, n > localEditable1.length() ? localEditable1.length() : n);
          if (editItemView.valueChangedListener != null)
        	  editItemView.valueChangedListener.onValueCleared();
        }
        else
        {
        	if (editItemView.decimalInput)
        	{
		          boolean blShouldChangeValue = false;
		          boolean bBeenEdited = false;
		          String str2 = localEditable.toString();
		          int nSelectionEnd = Selection.getSelectionEnd(localEditable);
		          // A lone dot is cleared and reported as a value change.
		          if ((1 == nStart) && (".".equalsIgnoreCase(str2)))
		          {
		        	  editItemView.editText.setText("");
		            bBeenEdited = true;
		            blShouldChangeValue = true;
		          }
		          else
		          {
		            int nLastDot = str2.lastIndexOf(".");
		            // A dot exactly four places from the end means three decimals, as in "1.234"
		            // (length 5, dot at 1); the edit is undone and the listener is not told.
		            if ((-1 != nLastDot) && (nLastDot == nStart - 4))
		            {
		              // more than two decimals: restore the previous text
		              if (this.lastText != null)
		              {
		                editItemView.editText.setText(this.lastText);
		                bBeenEdited = true;
		              }
		            }
		            else
		            {
		              int i = str2.indexOf(".");
		              if (-1 != i)
		              {
		                int k = str2.lastIndexOf(".");
		                // Different first and last dot positions mean two dots, as in "1.2.", so
		                // the edit is undone.
		                if ((i != k) && (this.lastText != null))
		                {
		              	  editItemView.editText.setText(this.lastText);
		                  bBeenEdited = true;
		                }
		              }
		            }
		          }
		          // This check uses the text as typed, even if a branch above already restored it.
		          // "0" and "0.x" pass and "0.00" is undone. Anything else starting with 0 loses
		          // one character, so "05" becomes "5" and "00" becomes "0".
		          if (str2.startsWith("0"))
		            if (str2.startsWith("0."))
		            {
		              if (("0.00".equalsIgnoreCase(str2)) && (this.lastText != null))
		              {
		            	  editItemView.editText.setText(this.lastText);
		                bBeenEdited = true;
		              }
		            }
		            else if (!("0".equalsIgnoreCase(str2)))
		            {
		              str2 = str2.substring(1, str2.length());
		              editItemView.editText.setText(str2);
		              if (!(str2.equalsIgnoreCase(this.lastText)))
		                blShouldChangeValue = true;
		              bBeenEdited = true;
		            }
		          
		          // Every rewrite ends here: the cursor is clamped and the listener is told only
		          // if a change was flagged, which skips the final notification.
		          if (bBeenEdited)
		          {
		        	Editable text = editItemView.editText.getText();
		            Selection.setSelection(text, nSelectionEnd > text.length() ? text.length() : nSelectionEnd);
		            if (blShouldChangeValue && (editItemView.valueChangedListener != null))
		            	editItemView.valueChangedListener.onValueChanged(paramEditable.toString());
		            return;
		          }
	        }
	        if (editItemView.valueChangedListener != null)
	        	editItemView.valueChangedListener.onValueChanged(paramEditable.toString());
        }
      }
    }

}
