/*
 * Opens a tapped attachment in FileBrowserActivity: the listener takes the adapter item at the
 * tapped index, passes its local path, name and size into a ForwardFileInfo, and sends that in the
 * "fileinfo" extra of an Intent started from the activity's outer activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.business.base.activity.DingdongDingActivity;
import com.tencent.mobileqq.filemanager.data.ForwardFileInfo;
import com.tencent.mobileqq.filemanager.fileviewer.FileBrowserActivity;
import com.tencent.widget.AdapterView;

import cooperation.dingdong.DingdongPluginHelper;

public class AttachmentItemClickListener2 implements
		AdapterView.OnItemClickListener {
	
	final DingdongDingActivity activity;

	public AttachmentItemClickListener2(DingdongDingActivity activity) {
		this.activity = activity;
	}

	public void a(AdapterView<?> adapterView, View view, int index,
			long id) {
		DingdongAttachmentViewAdapter.Item item = (DingdongAttachmentViewAdapter.Item) DingdongDingActivity
				.getAttachmentAdapter(activity).getItem(index);
		// A null item at the index does nothing; no browser opens and DingdongPluginHelper.a is
		// not called.
		if (item != null) {
			ForwardFileInfo fileInfo = new ForwardFileInfo();
			fileInfo.a(item.localPath);
			fileInfo.d(3);
			fileInfo.d(item.name);
			fileInfo.d(item.size);
			fileInfo.b(10000);
			// The outer activity, not the wrapper activity itself, is both the Intent's context
			// and the one that starts the browser.
			Intent intent = new Intent(activity.getOutActivity(),
					FileBrowserActivity.class);
			intent.putExtra("fileinfo", fileInfo);
			activity.getOutActivity().startActivity(intent);
			// Runs only after the browser was started, with the source type, a fixed code and the
			// original-from value.
			DingdongPluginHelper.a(DingdongDingActivity.getSourceType(activity),
					"0X8005EA1", DingdongDingActivity.getOriginalFrom(activity));
		}
	}
}
