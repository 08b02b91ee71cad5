/*
 * Backs a grid that shows each IMember of a submitted approval as a head image plus a display
 * name. setMembers adopts the caller's list and redraws. getView inflates a single layout, reuses
 * it through a ViewHolder tag, and puts the bound member in the icon's tag for the shared click
 * listener built with this adapter. getMemberUins reads the uins from the current list in order.
 */
package com.sydatra.business.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydatra.R;
import com.sydatra.adapter.DingdongBaseAdapter;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.sydatra.business.approval.widget.ApprovalDisplayNameView;
import com.sydatra.widget.DingdongHeadImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactRevealGridClickListener;

public class ApprovalContactRevealGridViewAdapter extends DingdongBaseAdapter
{
    // 特定提交的审批单中知会人和审批人列表的样式和详细信息：头像 + 名字
    private List<IMember> members = new ArrayList<IMember>();
    private View.OnClickListener clickListener = new ContactRevealGridClickListener(this);

    static public interface onItemClickListener
    {
        void onItemClick(IMember item);
    }

    private ApprovalBaseActivity activity;
    private onItemClickListener itemClickListener;

    public onItemClickListener getItemClickListener()
    {
        return itemClickListener;
    }

    public ApprovalContactRevealGridViewAdapter(ApprovalBaseActivity activity, onItemClickListener onitemClicklistener)
    {
        this.activity = activity;
        itemClickListener = onitemClicklistener;
    }

    @Override
    public int getCount()
    {
        return members.size();
    }

    @Override
    public Object getItem(int position)
    {
        return members.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        // Every cell uses the same layout, so a recycled view always carries a matching
        // ViewHolder.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        View useView = null;

        // A null member yields a null view, and this is checked before any inflation.
        IMember item = (IMember)getItem(position);
        if(item == null)
            return useView;

        if (convertView == null)
        {
            useView = activity.getLayoutInflater().inflate(R.layout.approval_notifier_hor_view_item, null);

            viewHolder = new ViewHolder();
            viewHolder.iconView = (ImageView) useView.findViewById(R.id.icon);
            viewHolder.nameView = (ApprovalDisplayNameView) useView.findViewById(R.id.name);
            useView.setTag(viewHolder);
            viewHolder.iconView.setOnClickListener(clickListener);
        }
        else
        {
            useView = convertView;
            viewHolder = (ViewHolder) useView.getTag();
        }

        DingdongHeadImageView headView = (DingdongHeadImageView)viewHolder.iconView;
        headView.setUin(item.getUin());

        // The name view receives the type code that ApprovalUtil derives from the member's uin
        // type, along with its group description and uin; the last two arguments are null.
        viewHolder.nameView.setDisplayName(ApprovalUtil.toTypeCode(item.getUinType()),item.getGroupdisc(),item.getUin(),null,null);
        viewHolder.iconView.setTag(item);

        return useView;
    }

    public void setMembers(List<IMember> members)
    {
        // When the same list object is passed, the method only redraws. Otherwise it empties the
        // currently held list, which may be a list the caller passed earlier, and adopts the new
        // one. A null argument leaves the emptied list in place, so the grid shows nothing.
        if(this.members != members)
        {
            this.members.clear();
            if(members != null)
                this.members = members;
        }

        this.notifyDataSetChanged();
    }

    public ArrayList<String> getMemberUins()
    {
        ArrayList<String> uins = new ArrayList<String>();
        for (IMember member : members)
        {
            // The order follows the members list, matching the grid positions.
            uins.add(member.getUin());
        }
        return uins;
    }

    @Override
    public void release()
    {
        activity = null;
    }

    class ViewHolder
    {
        public ImageView iconView;
        public ApprovalDisplayNameView nameView;
    }
}
