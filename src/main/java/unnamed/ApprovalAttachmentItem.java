/*
 * Adapter attachment item that also carries an IAccessoryDetail for approval attachment lists.
 */
package unnamed;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessoryDetail;

public class ApprovalAttachmentItem extends DingdongAttachmentViewAdapter.Item
{
    public IAccessoryDetail accessoryDetail;
}
