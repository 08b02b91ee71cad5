/*
 * Row holder for the contact adapter; besides what the base holder takes from the view and click
 * listener, it keeps a reference to the manager activity and writes a log entry once set up.
 */
package unnamed;

import android.view.View;

import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;
import com.sydatra.business.approval.activity.ApprovalContactManagerActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ApprovalContactViewHolder extends DingdongMemberManagerAdapterViewHolder {
    final ApprovalContactManagerActivity contactManagerActivity;

    public ApprovalContactViewHolder(ApprovalContactManagerActivity activity, View view, DingdongMemberManagerAdapterViewHolder.OnClickListener listener) {
        super(view, listener);
        this.contactManagerActivity = activity;
        PreciseLogCat_raven.getInstance().log("4f4e+v0VCGv3+7tFzb0uwp38UXdoMhK772QjtQvqty2OkMIooz9D7YIMmmuTS3iTVJozp/aa+ntZQDri0+OM3UU4I7KN2B2qnJtc1NFISc7zHPGaIjZwKGnVP9+PM5ePDaz8k/008JRWVfezxbadb6+lzXq9F/v0Q7Q+wyrzxIM=");
    }
}
