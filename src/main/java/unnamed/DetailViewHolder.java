/*
 * Plain holder for the views of one detail list row, tied to the adapter that creates it.
 */
package unnamed;

import android.view.View;

import com.sydatra.business.base.adapter.DingdongDetailViewAdapter;
import com.sydatra.widget.DingdongHeadImageView;
import com.tencent.widget.SingleLineTextView;

public class DetailViewHolder
{
  public View rootView;
  public DingdongHeadImageView headImage;
  public SingleLineTextView nameText;
  public SingleLineTextView summaryText;
  public SingleLineTextView titleText;
  /**
   * The outer adapter, set once through the private constructor.
   */
  final DingdongDetailViewAdapter adapter;

  private DetailViewHolder(DingdongDetailViewAdapter adapter)
  {
    this.adapter = adapter;
  }

  public DetailViewHolder(DingdongDetailViewAdapter adapter, DetailAdapterAccess access)
  {
    this(adapter);
  }
}
