package unnamed;

import android.view.View;

import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;

/**
 * The holder's listener is told first, with holder.position.
 */
public class MemberActionClickListener implements View.OnClickListener {

    final DingdongMemberManagerAdapterViewHolder holder;

    public MemberActionClickListener(DingdongMemberManagerAdapterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (DingdongMemberManagerAdapterViewHolder.getListener(holder) != null) {
            DingdongMemberManagerAdapterViewHolder.getListener(holder).onHolderClick(holder, id, holder.position);
        }


        // Id 2131298119 opens the slidable layout; every other id closes it.
        switch (id) {
            case 2131298119:
                holder.slidableLayout.open(true);
                break;
            default:
                holder.slidableLayout.close(true);
                break;
        }
    }

}
