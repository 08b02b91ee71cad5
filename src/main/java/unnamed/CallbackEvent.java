/*
 * Base for events sent to a callback notifier handler, tagged with TYPE_STATUS for status changes
 * or TYPE_PROGRESS for progress.
 */
package unnamed;

import com.sydatra.attachment.DingdongAttachment;

public class CallbackEvent {
    public static final int TYPE_STATUS = 1;
    public static final int TYPE_PROGRESS = 2;

    final DingdongAttachment.CallbackNotifierHandler handler;
    public final int type;

    public CallbackEvent(DingdongAttachment.CallbackNotifierHandler handler, int type) {
        this.handler = handler;
        this.type = type;
    }
}
