/*
 * Applies a picker result to the choose item view reached through the click handler that opened
 * the picker.
 */
package unnamed;

import com.sydatra.business.approval.widget.ApprovalBasePickerDialog;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;

class SimpleChoosePickListener implements ApprovalBasePickerDialog.OnPickListener {
    final SimpleChooseClickListener clickHandler;
    
   SimpleChoosePickListener(SimpleChooseClickListener instance0){
       clickHandler = instance0;
   }
    
    public void onPick(int paramInt, String paramString)
    {
      // The index is stored first, so it is already set when applyValue runs with the picked text.
      clickHandler.chooseItemView.selectedIndex = paramInt;
      ApprovalSimpleChooseItemView.applyValue(clickHandler.chooseItemView, paramString);
    }

}
