/*
 * Plain holder for the button, icon, title and subtitle views of one horizontal contact-choose
 * row, with a reference to its adapter; it has no behaviour of its own.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatra.business.approval.adapter.ApprovalContactChooseHorListViewAdapter;

public class ContactChooseHorViewHolder
{
  public Button actionButton;
  public ImageView icon;
  public TextView subtitle;
  public TextView title;
  final ApprovalContactChooseHorListViewAdapter adapter;
  
  public ContactChooseHorViewHolder(ApprovalContactChooseHorListViewAdapter adapter)
  {
    this.adapter = adapter;
  }
}
