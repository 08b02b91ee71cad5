/*
 * Event of TYPE_STATUS that carries only its handler and no payload.
 */
package unnamed;

import com.sydatra.attachment.DingdongAttachment;

public class StatusEvent extends CallbackEvent {

    public StatusEvent(DingdongAttachment.CallbackNotifierHandler handler) {
        super(handler, TYPE_STATUS);
    }
}
