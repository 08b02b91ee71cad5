/*
 * Handler owned by ApprovalSessionsController. Message 1, posted by RefreshSessionsCallback after
 * a delay, calls the list view's H method; all other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final ApprovalSessionsController owner;

    RefreshHandler(ApprovalSessionsController controller) {
        owner = controller;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 1: 
            owner.listView.H();
            break;
        }
    }
}
