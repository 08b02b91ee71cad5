/*
 * Click listener that passes every click to DingdongBaseActivity.handleBack for its activity,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.sydatra.activity.DingdongBaseActivity;

public class BaseActivityClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        DingdongBaseActivity.handleBack(activity);
    }

    final DingdongBaseActivity activity;

    public BaseActivityClickListener(DingdongBaseActivity activity) {
        this.activity = activity;
    }
}
