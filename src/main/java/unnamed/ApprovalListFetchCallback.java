package unnamed;

import android.text.TextUtils;

import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.protohandle.AppProtoCallBack;

import java.util.List;

class ApprovalListFetchCallback
    implements AppProtoCallBack.ProtoGetListCallback
{

    ApprovalListFetchCallback(ApprovalListQueryCallback approvallistquerycallback, List list)
    {
        owner = approvallistquerycallback;
        list1 = list;
    }

    @Override
    public void onGetList(int i, String s, boolean flag, long l, List<Approval<?>> list, List<String> list1)
    {
        // Only a failure that carries a message is reported, as an empty result with its code and message. A
        // failure with an empty message still goes on to merge.
        if (i != 0 && !TextUtils.isEmpty(s))
        {
            owner.callback.onListLoaded(i, s, flag, 0L, null);
        } else
        {
            List list2 = owner.engine.dataCenter.mergeApprovals(this.list1, list, list1);
            List list3 = owner.engine.dataCenter.getApprovalList(owner.listType);
            // The list from getApprovalList is changed in place. A refresh replaces its contents;
            // otherwise the merged page is appended after what it already holds.
            if (owner.refresh)
            {
                list3.clear();
                list3.addAll(list2);
                ApprovalUtil.log("ApprovalEngineApproval", 1, "getAppList refresh,so clear List");
            } else
            {
                // the merge has already classified the page's new approvals into this list
                list3.removeAll(list2);
                list3.addAll(list2);
            }
            owner.callback.onListLoaded(0, "", flag, l, list3);
            ApprovalUtil.log("ApprovalEngineApproval", 1, (new StringBuilder()).append("getAppList[").append(owner.listType.toString()).append("],resultSize[").append(list3.size()).append("]").toString());
        }
    }

    final ApprovalListQueryCallback owner;
    final List list1;
}
