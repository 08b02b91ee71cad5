/*
 * Holds the views of one expense line in the expense form and wires its widgets back to the owning
 * activity. bind finds the child views in a given layout, titles the line by its 1-based position
 * and attaches the amount, detail and delete listeners, which call into the activity. setShown
 * adjusts the activity's shared expenseCount. The view fields stay null until bind runs, so every
 * method except release needs bind first.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;
import com.tencent.mobileqq.widget.BounceScrollView;

public class ExpenseDetailItem {


    final ApprovalExpenseActivity activity;

    /**
     * Zero-based position, set only by bind, used for the title and by the delete listener to pick
     * the line to remove.
     */
    int itemIndex;

    public ExpenseDetailItem(ApprovalExpenseActivity activity) {
        this.activity = activity;
    }

    View itemView;

    TextView titleView;//view的标题文本
    public ApprovalSimpleChooseItemView typeView;
    public ApprovalTextEditItemView amountView;
    public ApprovalSimpleChooseItemView timeView;
    public ApprovalTextEditItemView detailView;
    TextView deleteButton;


    /**
     * Ends with setShown, so each bind moves the activity's expenseCount up or down by one.
     * Example: bind(2, ctx, view, true) titles the line "报销明细3" and adds one to the count.
     */
    public void bind(int index, ApprovalBaseActivity context, View view, boolean show){
        this.itemIndex = index;
        itemView = view;
        titleView = (TextView) view.findViewById(R.id.title_text);
        deleteButton = (TextView) view.findViewById(R.id.del);
        amountView = (ApprovalTextEditItemView) view.findViewById(R.id.expense_je);
        typeView = (ApprovalSimpleChooseItemView)view.findViewById(R.id.expense_type);
        timeView = (ApprovalSimpleChooseItemView)view.findViewById(R.id.expense_time);
        detailView = (ApprovalTextEditItemView)view.findViewById(R.id.expense_detail);

        titleView.setText("报销明细" + (itemIndex + 1));
        amountView.setActivity(context);
        amountView.setValueChangedListener(new ExpenseAmountListener(this));
        amountView.setRightGravity();
        typeView.setActivity(context);
        timeView.setActivity(context);
        detailView.setActivity(context);
        detailView.setValueChangedListener(new ExpenseDetailTextListener(this));
        deleteButton.setOnClickListener(new ExpenseDeleteClickListener(this));
        setShown(show);
    }

    boolean shown;
    /**
     * Each call changes expenseCount by exactly one, whatever shown was before, so two calls with
     * true add two.
     */
    public void setShown(boolean show) {
        shown = show;
        if (show) {
            activity.expenseCount ++;
            itemView.setVisibility(View.VISIBLE);
        } else {
            activity.expenseCount --;
            itemView.setVisibility(View.GONE);
        }
    }

    public boolean isShown(){
        return shown;
    }

    public void setDeleteVisible(boolean show) {
        if (show) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    //复制本item的明细信息到delItem
    public void copyValuesTo(ExpenseDetailItem delItem){
        // Overwrites all four fields of the target and leaves this item's own values in place.
        delItem.amountView.setValue(this.amountView.getValue());
        delItem.typeView.setValue(this.typeView.getValue());
        delItem.timeView.setValue(this.timeView.getValue());
        delItem.detailView.setValue(this.detailView.getValue());
    }

    //清除各控件的值
    public void clearValues(){
        // Only the widget values are reset; shown, itemIndex and expenseCount are left unchanged.
        this.amountView.onReset();
        this.typeView.onReset();
        this.timeView.onReset();
        this.detailView.onReset();
    }

    /** 设置明细输入框的父scrollview */
    public void setScrollView(BounceScrollView scrollView) {
        this.detailView.setParentScrollView(scrollView);
    }

    /**
     * The null checks let release run on an item whose bind never ran. Only itemView is cleared;
     * the other view fields keep their references.
     */
    public void release() {
        if (amountView != null) {
            amountView.detachActivity();
        }
        if (typeView != null) {
            typeView.detachActivity();
        }
        if (timeView != null) {
            timeView.detachActivity();
        }
        if (detailView != null) {
            detailView.detachActivity();
        }
        itemView = null;
    }
}
