/*
 * Plain holder for the views of one horizontal reveal row (button, icon, badge image, text and
 * display-name view), together with a reference to the owning adapter; it carries no logic.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatra.business.approval.adapter.ApprovalContactRevealHorListViewAdapter;
import com.sydatra.business.approval.widget.ApprovalDisplayNameView;

public class ContactRevealHorViewHolder
{
  public Button button;
  public ImageView icon;
  public ImageView badge;
  public TextView text;
  public ApprovalDisplayNameView nameView;
  final ApprovalContactRevealHorListViewAdapter adapter;
  
  public ContactRevealHorViewHolder(ApprovalContactRevealHorListViewAdapter adapter)
  {
    this.adapter = adapter;
  }
}
