/*
 * Holds the views of one expense item and ties them to ApprovalExpenseActivity. bind looks up the
 * fields in an item view, numbers the title and attaches the amount, detail and delete listeners.
 * setShown keeps the activity's expenseCount in step with visibility. copyValuesTo and reset move
 * or clear field values, and release detaches the fields and drops the item view.
 * setDeleteVisible, setParentScrollView, copyValuesTo and reset use the fields bind fills, so they
 * need a bound holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.business.approval.activity.ApprovalExpenseActivity;
import com.sydatra.business.approval.widget.ApprovalSimpleChooseItemView;
import com.sydatra.business.approval.widget.ApprovalTextEditItemView;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.widget.BounceScrollView;

public class ExpenseItemHolder {
    /**
     * Holds the last value passed to setShown; bind sets it through setShown.
     */
    boolean shown;
    public ApprovalTextEditItemView amountView;
    /**
     * The listeners created in bind reach the activity through this field.
     */
    final ApprovalExpenseActivity expenseActivity;
    /**
     * Zero-based position, used for the title and passed to removeExpenseItem on delete.
     */
    int index;
    View itemView;
    public ApprovalTextEditItemView detailView;
    TextView deleteButton;
    public ApprovalSimpleChooseItemView timeView;
    TextView titleText;
    public ApprovalSimpleChooseItemView typeView;

    public ExpenseItemHolder(ApprovalExpenseActivity activity) {
        super();
        this.expenseActivity = activity;
    }

    public void bind(int index, ApprovalBaseActivity activity, View itemView, boolean shown) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsDxea3Jb6cVBfJbqb+OmprOetzTV1x/3lFCpw6wC8F5npFH9FFy54+O7G+X3XdhzrDQ==");
        this.index = index;
        this.itemView = itemView;
        this.titleText = (TextView)itemView.findViewById(R.id.title_text);
        this.deleteButton = (TextView)itemView.findViewById(R.id.del);
        this.amountView = (ApprovalTextEditItemView)itemView.findViewById(R.id.expense_je);
        this.typeView = (ApprovalSimpleChooseItemView)itemView.findViewById(R.id.expense_type);
        this.timeView = (ApprovalSimpleChooseItemView)itemView.findViewById(R.id.expense_time);
        this.detailView = (ApprovalTextEditItemView)itemView.findViewById(R.id.expense_detail);
        // Titles are one-based, e.g. index 0 gives 报销明细1.
        this.titleText.setText("报销明细" + (this.index + 1));
        // Each field gets the activity here; release undoes this with detachActivity.
        this.amountView.setActivity(activity);
        // Only the amount and detail fields get change listeners, so type and time changes trigger
        // no total or button update from this holder.
        this.amountView.setValueChangedListener(new ExpenseAmountChangeListener(this));
        this.amountView.setRightGravity();
        this.typeView.setActivity(activity);
        this.timeView.setActivity(activity);
        this.detailView.setActivity(activity);
        this.detailView.setValueChangedListener(new ExpenseDetailChangeListener(this));
        this.deleteButton.setOnClickListener(new ExpenseItemDeleteListener(this));
        // Called last, once itemView is set. Because it goes through setShown, each bind also
        // changes expenseCount by one.
        this.setShown(shown);
    }

    public boolean isShown() {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsD2JL6EpYWmH4Ow3e1kqO5aE=");
        return this.shown;
    }

    public void setDeleteVisible(boolean visible) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsDxP6M7D9BxVFIRyffCySKrW3uJSfpr1mvQ==");
        if(visible) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.deleteButton.setVisibility(0);
        }
        else {
            this.deleteButton.setVisibility(8);
        }
    }

    public void setParentScrollView(BounceScrollView scrollView) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsD/G5w9NsSEJZokv53o77JBXnBqEdgH34PqvQvhAtlJNvW76BeZjkzueeK8D8/jFUvQ==");
        // Only the detail field is given the scroll view.
        this.detailView.setParentScrollView(scrollView);
    }

    public void setShown(boolean shown) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsDxP6M7D9BxVFX2X3V4kNuCOeK8D8/jFUvQ==");
        // There is no comparison with the current value: two calls with true add 2 to
        // expenseCount, so callers must call this only when the state really changes.
        this.shown = shown;
        // keep the activity's count of visible items in step
        if(shown) {
            ++this.expenseActivity.expenseCount;
            this.itemView.setVisibility(0);
        }
        else {
            --this.expenseActivity.expenseCount;
            this.itemView.setVisibility(8);
        }
    }

    public void copyValuesTo(ExpenseItemHolder target) {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsDwuokTuVHgDMZrPTu9gSdkhYFJi+2rdj9Nt4hxw68cKu");
        // Copies the four field values one for one; the target's index, title and shown state stay
        // as they were.
        target.amountView.setValue(this.amountView.getValue());
        target.typeView.setValue(this.typeView.getValue());
        target.timeView.setValue(this.timeView.getValue());
        target.detailView.setValue(this.detailView.getValue());
    }

    public void release() {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsD5OPPy2VU3GWqoI8054cdUc=");
        // Each field is null-checked, so release may run on a holder that was never bound.
        if(this.amountView != null) {
            this.amountView.detachActivity();
        }

        if(this.typeView != null) {
            this.typeView.detachActivity();
        }

        if(this.timeView != null) {
            this.timeView.detachActivity();
        }

        if(this.detailView != null) {
            this.detailView.detachActivity();
        }

        // With itemView cleared, setShown must not be called after release, since it calls
        // setVisibility on this view.
        this.itemView = null;
    }

    public void reset() {
        PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTgSYNCUGnIRGlJmtuZBmRIWMNhSImis5LH2lHf3yKJeS8idwaPXRsD4dhA7s/bXp5HCwb9hZXXSQ=");
        // Unlike release, there are no null checks here, so reset needs a bound holder.
        this.amountView.onReset();
        this.typeView.onReset();
        this.timeView.onReset();
        this.detailView.onReset();
    }
}
