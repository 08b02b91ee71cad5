/*
 * A message handler tied to the sessions view: message 1 collapses the list's overscroll header,
 * and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.PreciseLogCat_raven;

class ListMessageHandler extends Handler {

	final ApprovalSessionsView owner;
	
	ListMessageHandler(ApprovalSessionsView owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTRZhi3PPZONKLHev1ohHxkR+xER0WEEOPiMm9+kHLBpE9KmQh8YKhHxMfizVRm5ino8qRw9E42h2llJ0OdwdLlP96xmVdDNyd");
		switch (msg.what) {
		case 1:
			// Reads owner.listView, so message 1 must arrive after setupListView.
			owner.listView.hideOverScrollHeader();
			break;
		}
	}
}
