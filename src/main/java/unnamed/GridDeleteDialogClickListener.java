/*
 * Deletes the grid adapter's selected app when the dialog reports a which value of 1, then clears
 * the selection and sends a report event; every other which value leaves the adapter untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.sydatra.business.officecenter.adapter.OfficeAppsGridViewAdapter;

import cooperation.dingdong.DingdongPluginHelper;

public class GridDeleteDialogClickListener
  implements DialogInterface.OnClickListener
{
  public GridDeleteDialogClickListener(OfficeAppsGridViewAdapter adapter) { this.adapter = adapter; }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    case 1:
      this.adapter.deleteApp(OfficeAppsGridViewAdapter.getSelectedPosition(this.adapter));
      // This runs after deleteApp has already read the position, so the delete uses the old
      // selection and -1 is left as the stored value.
      OfficeAppsGridViewAdapter.setSelectedPosition(this.adapter, -1);
      DingdongPluginHelper.report("0X80062F4");
      break;
    default:
      break;
    }
  }

  final OfficeAppsGridViewAdapter adapter;
}
