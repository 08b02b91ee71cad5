/*
 * Shows the approvers and notifiers of an existing approval: a horizontal list of approver members
 * and a grid of notifier members, both fed as IMember lists. The adapters are built in
 * setActivity, so before that call each setter and refresh does nothing and the id getters return
 * null. The notifier section starts hidden and appears with the first non-empty list, which also
 * indents the divider line. detachActivity releases both adapters and the listener.
 */
package com.sydatra.business.approval.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sydatra.R;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.business.approval.adapter.ApprovalContactRevealGridViewAdapter;
import com.sydatra.business.approval.adapter.ApprovalContactRevealHorListViewAdapter;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.tencent.mobileqq.widget.MyGridView;
import com.tencent.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactRevealHorItemClickListener;
import unnamed.ContactRevealGridItemClickListener;

public class ApprovalContactRevealItemView extends ApprovalBaseItemView {

    static final String TAG = "ApprovalContactRevealItemView";

    protected HorizontalListView approverList;
    protected MyGridView notifierGrid;

    protected View lineView;

    private ApprovalContactRevealHorListViewAdapter approverAdapter;
    private ApprovalContactRevealHorListViewAdapter.onItemClickListener approverClickListener =
            new ContactRevealHorItemClickListener(this);

    private ApprovalContactRevealGridViewAdapter notifierAdapter;
    private ApprovalContactRevealGridViewAdapter.onItemClickListener notifierClickListener =
            new ContactRevealGridItemClickListener(this);

    private RelativeLayout notifyLayout;

    private ItemListener listener;

    /**
     * Static accessor for the private listener. It returns null before setItemListener is called
     * or after detachActivity.
     */
    public static ItemListener getItemListener(ApprovalContactRevealItemView itemView) {
        return itemView.listener;
    }

    /**
     * Does not inflate the layout, unlike the attribute constructors.
     */
    public ApprovalContactRevealItemView(Context context) {
        super(context);
    }

    public ApprovalContactRevealItemView(Context context,
                                         AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ApprovalContactRevealItemView(Context context,
                                         AttributeSet attrs,
                                         int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.approval_contact_reveal_item,
                this, true);

        approverList = (HorizontalListView) findViewById(R.id.approvers);
        notifierGrid = (MyGridView) findViewById(R.id.notifier);
        notifyLayout = (RelativeLayout) findViewById(R.id.notify_layout);
        lineView = findViewById(R.id.line);
    }

    /**
     * Creates both adapters with the activity and hides the notifier section until setNotifiers
     * receives members.
     */
    @Override
    public void setActivity(ApprovalBaseActivity activity) {
        super.setActivity(activity);

        approverAdapter = new ApprovalContactRevealHorListViewAdapter(activity, approverClickListener);
        approverList.setAdapter(approverAdapter);

        notifierAdapter = new ApprovalContactRevealGridViewAdapter(activity, notifierClickListener);
        notifierGrid.setAdapter(notifierAdapter);

        notifyLayout.setVisibility(View.GONE);
    }

    public void setApprovers(List<IMember> approvers) {
        if (null != approverAdapter) {
            approverAdapter.setMembers(approvers);
        }
    }

    /**
     * A null or empty list hides the section and resets the line's left margin to 0, but leaves
     * the adapter's previous members in place. A non-empty list replaces the members and, on the
     * switch to visible, indents the line by 15 scaled units: with a scale of 3.0 that is 45
     * pixels.
     */
    public void setNotifiers(List<IMember> notifiers) {
        if (null != notifierAdapter) {
            if (null == notifiers || 0 == notifiers.size()) {
                notifyLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
                param.leftMargin = 0;
                lineView.setLayoutParams(param);
                lineView.invalidate();
            } else {
                notifierAdapter.setMembers(notifiers);
                if (notifyLayout.getVisibility()!=View.VISIBLE) {
                    notifyLayout.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
                    param.leftMargin = (int)(activity.getScale()*15);
                    lineView.setLayoutParams(param);
                    lineView.invalidate();
                }
            }
        }
    }

    /**
     * Only the approver adapter gets its own refresh; the notifier adapter is just told its data
     * changed.
     */
    public void refresh() {
        if (null != approverAdapter) {
            approverAdapter.refresh();
        }
        if (null != notifierAdapter) {
            notifierAdapter.notifyDataSetChanged();
        }
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Uins from the adapters, or null when setActivity has not run.
     */
    public ArrayList<String> getApproverIds() {
        return (null == approverAdapter) ? null : approverAdapter.getMemberUins();
    }

    public ArrayList<String> getNotifierIds() {
        return (null == notifierAdapter) ? null : notifierAdapter.getMemberUins();
    }

    /**
     * The creator's uin and type go to the approver adapter only.
     */
    public void setCreatorInfo(String uin, long type) {
        if (null != approverAdapter) {
            approverAdapter.setOwner(uin, type);
        }
    }

    /**
     * Carries a member uin for a selection. It is set through setItemListener and read through
     * getItemListener.
     */
    public interface ItemListener {
        void onSelect(String uin);
    }

    @Override
    public void detachActivity() {
        if (null != approverAdapter) {
            approverAdapter.release();
        }
        if (null != notifierAdapter) {
            notifierAdapter.release();
        }

        listener = null;
        super.detachActivity();
    }

}
