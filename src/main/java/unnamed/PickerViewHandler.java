/*
 * Runs picker work on its looper thread: what 1000 redraws the picker view, 3000 calls
 * performSelect, and any other value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sydatra.widget.DingdongPickerView;

public class PickerViewHandler extends Handler {
    final DingdongPickerView view;

    public PickerViewHandler(DingdongPickerView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            this.view.invalidate();
        } else if (msg.what == 3000) {
            DingdongPickerView.performSelect(this.view);
        }
    }
}
