/*
 * Handler that runs picker work for message codes sent from a timer task on the thread of the
 * handler's looper: code 1000 redraws the picker, and code 3000 calls
 * DingdongPickerView.performSelect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sydatra.widget.DingdongPickerView;

public class PickerHandler extends Handler {
   
    final DingdongPickerView picker;
    public PickerHandler(DingdongPickerView picker){
        super();
        this.picker = picker;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            picker.invalidate();
        } else if (msg.what == 3000) {
            DingdongPickerView.performSelect(picker);
        }
    }
}
