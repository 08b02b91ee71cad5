/*
 * Handles a tap on an attachment row in the ding editor. It looks up the tapped item in the
 * activity's attachment adapter, puts its local path, name and size into a ForwardFileInfo, and
 * starts FileBrowserActivity from the activity's outer activity. It then sends a usage report. The
 * listener keeps only the activity it was built with and reads all other state from it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.business.base.activity.DingdongDingActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.filemanager.data.ForwardFileInfo;
import com.tencent.mobileqq.filemanager.fileviewer.FileBrowserActivity;
import com.tencent.widget.AdapterView;

import cooperation.dingdong.DingdongPluginHelper;

public class AttachmentItemClickListener3 implements AdapterView.OnItemClickListener {
	final DingdongDingActivity activity;
	
	public AttachmentItemClickListener3(DingdongDingActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
		PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhum/OjKKlKPE0yJobb0VgmEojPorE+5ErcuHQcSXy22WfZnXf2XSNAbvvSfMLGdCtkWwfUl9LLflVFm7/XDJ415iffm7M0ZKaus0ZcQO5+cBs=");
		// The position is used directly as the adapter index. A null item leaves the tap with no
		// effect and sends no report.
		DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) DingdongDingActivity.getAttachmentAdapter(activity).getItem(position);
		if (null != item) {
			// Open the local attachment in the file browser
			ForwardFileInfo info = new ForwardFileInfo();
			info.setLocalPath(item.localPath);
			info.setCloudType(3);
			info.setFileName(item.name);
			info.setFileSize(item.size);
			info.setType(10000);
			
			Intent intent = new Intent(activity.getOutActivity(), FileBrowserActivity.class);
			intent.putExtra("fileinfo", info);
			activity.getOutActivity().startActivity(intent);
			
			DingdongPluginHelper.report(DingdongDingActivity.getSourceType(activity), "0X8005EA1", DingdongDingActivity.getOriginalFrom(activity));
		}
	}
}
