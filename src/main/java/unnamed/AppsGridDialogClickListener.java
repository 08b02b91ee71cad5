/*
 * Hides the previously selected grid item when the dialog button with value 1 is clicked, and
 * records a report for it.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;

import cooperation.dingdong.DingdongPluginHelper;

public class AppsGridDialogClickListener implements DialogInterface.OnClickListener {
    final OfficeAppsGridViewAdapter adapter;

    public AppsGridDialogClickListener(OfficeAppsGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // After hiding, the selected position is reset to -1 so no stale item remains; every other
        // button value returns without doing anything.
        switch (which) {
            case 1:
                this.adapter.hideItemView(OfficeAppsGridViewAdapter.getSelectedPosition(this.adapter));
                OfficeAppsGridViewAdapter.setSelectedPosition(this.adapter, -1);
                DingdongPluginHelper.report("0X80062F4");
                return;
            default:
                return;
        }
    }
}
