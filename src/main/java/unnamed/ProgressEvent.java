/*
 * Event of TYPE_PROGRESS that carries the current and total counts passed in by its creator.
 */
package unnamed;

import com.sydatra.attachment.DingdongAttachment;

public class ProgressEvent extends CallbackEvent {
    public final long current;
    public final long total;

    public ProgressEvent(DingdongAttachment.CallbackNotifierHandler handler, long current, long total) {
        super(handler, TYPE_PROGRESS);
        this.current = current;
        this.total = total;
    }
}
