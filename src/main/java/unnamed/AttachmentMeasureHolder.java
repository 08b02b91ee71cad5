/*
 * Holds a count and an index next to the attachment adapter it was built for. The public
 * constructor takes an observer argument but keeps only the adapter.
 */
package unnamed;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;

public class AttachmentMeasureHolder {

    final DingdongAttachmentViewAdapter adapter;

    public int count;
    public int index;

    private AttachmentMeasureHolder(DingdongAttachmentViewAdapter adapter) {
        this.adapter = adapter;
    }

    public AttachmentMeasureHolder(DingdongAttachmentViewAdapter adapter, AttachmentObserver o) {
        this( adapter );
    }

}
