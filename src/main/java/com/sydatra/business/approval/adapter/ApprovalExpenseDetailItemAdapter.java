/*
 * Backs a list of expense detail rows. Each IExpenseDetail is shown with a numbered title, its
 * type, its amount with a currency suffix, its date and its description. The constructor keeps the
 * caller's list itself, so getCount and getView read it live. getView inflates one layout and
 * reuses it through an ItemViewHolder tag.
 */
package com.sydatra.business.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.adapter.DingdongBaseAdapter;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.business.approval.core.datacenter.datamodel.IExpenseDetail;

import java.util.ArrayList;
import java.util.List;

public class ApprovalExpenseDetailItemAdapter extends DingdongBaseAdapter
{
    // 报销项子项
    private List<IExpenseDetail> details = new ArrayList<IExpenseDetail>();

    private ApprovalBaseActivity activity;

    public ApprovalExpenseDetailItemAdapter(ApprovalBaseActivity activity, List<IExpenseDetail> detailList)
    {
        this.activity = activity;
        // The list is stored as given and must be non-null, because getCount calls size on it.
        this.details = detailList;
    }

    @Override
    public int getCount()
    {
        return details.size();
    }

    @Override
    public Object getItem(int i)
    {
        return details.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A null detail returns a null view before any inflation or recycling.
        IExpenseDetail apds = details.get(position);
        if (apds == null)
            return null;

        View useView = convertView;
        // An exception while binding is printed, and the view is returned with its texts cleared.
        // If inflating threw, that is the recycled view or null.
        try
        {
            ItemViewHolder viewHolder;
            if (useView == null) {
                viewHolder = new ItemViewHolder();
                // Inflating with the parent and false takes the parent's layout params without
                // attaching the view.
                useView = activity.getLayoutInflater().inflate(R.layout.approval_expense_detail_item, parent, false);

                viewHolder.detailIdView = (TextView) useView.findViewById(R.id.detailid);
                viewHolder.detailTypeView = (TextView) useView.findViewById(R.id.detailtype);
                viewHolder.amountView = (TextView) useView.findViewById(R.id.epensevalue);
                viewHolder.descriptionView = (TextView) useView.findViewById(R.id.detailText);
                viewHolder.timeView = (TextView) useView.findViewById(R.id.expensetime);

                useView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) useView.getTag();
            }

            // Titles count from 1: position 0 shows "报销明细1".
            viewHolder.detailIdView.setText("报销明细" + (position+1));
            viewHolder.detailTypeView.setText(apds.getType());

            String name =ApprovalUtil.formatAmount(apds.getMoney()) + "元";
            viewHolder.amountView.setText(name);
            // The time is multiplied by 1000 before formatDate, so the detail holds seconds and
            // formatDate takes milliseconds. The long literal keeps the product in long
            // arithmetic.
            viewHolder.timeView.setText(ApprovalUtil.formatDate(apds.getTime() * 1000L));
            viewHolder.descriptionView.setText(apds.getDetail());
            return useView;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The holder is cleared only when the tag is an ItemViewHolder; any other view is
            // returned as it is.
            if (useView != null && useView.getTag() instanceof ItemViewHolder)
            {
                ItemViewHolder holder = (ItemViewHolder) useView.getTag();
                clearText(holder.detailIdView);
                clearText(holder.detailTypeView);
                clearText(holder.amountView);
                clearText(holder.descriptionView);
                clearText(holder.timeView);
            }
        }
        return useView;
    }

    /**
     * Tolerates null, because a holder field can be missing if its view was not found.
     */
    private static void clearText(TextView view)
    {
        if (view != null)
            view.setText("");
    }

    @Override
    public int getViewTypeCount()
    {
        // Every row uses one layout, so any recycled view fits.
        return 1;
    }

    @Override
    public void release()
    {
        activity = null;
    }

    public class ItemViewHolder
    {
        TextView detailIdView;
        TextView detailTypeView;
        TextView amountView;
        TextView descriptionView;
        TextView timeView;
    }
}
