/*
 * Supplies the rows of the list inside EmptyScheduleView and reads its item list through the
 * static getData accessor on every call, so it always shows the list the view holds at that
 * moment. Each item's type picks one of two row layouts, and recycled rows are rebound through the
 * ViewHolder kept in their tag. One selected position, set by the view and read statically
 * elsewhere, controls highlighting: type 1 rows at that position get a highlighted background,
 * icon and status text, and type 0 rows are coloured by whether they sit just before it.
 */
package com.sydatra.business.Schedule.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import unnamed.EmptyAdapterClickListener;

public class EmptyScheduleView$EmptyAdapter extends BaseAdapter
{
  public final EmptyScheduleView view;
  /**
   * A value of -1 means no row is selected; the view's setDataSource sets it to 1 after each new
   * list.
   */
  private int selectedPosition = -1;

  /**
   * Every type 1 row shares this one listener instance, so no new listener is created on each
   * bind.
   */
  private final View.OnClickListener clickListener = new EmptyAdapterClickListener(this);

  EmptyScheduleView$EmptyAdapter(EmptyScheduleView view)
  {
    this.view = view;
  }

  public static int getSelectedPosition(EmptyScheduleView$EmptyAdapter adapter)
  {
    return adapter.selectedPosition;
  }

  @Override
  public Object getItem(int position)
  {
    return getEmptyItem(position);
  }

  public void setSelectedPosition(int position)
  {
    this.selectedPosition = position;
  }

  @Override
  public int getViewTypeCount()
  {
    // Android requires getItemViewType to return values from 0 up to this count minus one, so item
    // types must be 0 or 1.
    return 2;
  }

  @Override
  public int getItemViewType(int position)
  {
    return ((EmptyScheduleView$EmptyItem)EmptyScheduleView.getData(this.view).get(position)).type;
  }

  @Override
  public int getCount()
  {
    return EmptyScheduleView.getData(this.view) != null ? EmptyScheduleView.getData(this.view).size() : 0;
  }

  public EmptyScheduleView$EmptyItem getEmptyItem(int position)
  {
    return EmptyScheduleView.getData(this.view) != null ? (EmptyScheduleView$EmptyItem)EmptyScheduleView.getData(this.view).get(position) : null;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    EmptyScheduleView$EmptyItem item = getEmptyItem(position);
    if (getItemViewType(position) == 0)
    {
      EmptyScheduleView$EmptyAdapter$ViewHolder holder;
      if (convertView == null)
      {
        convertView = LayoutInflater.from(this.view.context).inflate(2130905044, parent, false);
        holder = new EmptyScheduleView$EmptyAdapter$ViewHolder(this, convertView);
        holder.viewType = 0;
        holder.item = item;
        convertView.setTag(holder);
      }else
      {
        holder = (EmptyScheduleView$EmptyAdapter$ViewHolder)convertView.getTag();
      }
      if (holder.textView != null)
      {
        if (item != null)
          holder.textView.setText(item.text);
        // A type 0 row takes the first colour only when it sits directly before the selected row;
        // for example, with selectedPosition 1 only row 0 qualifies, and with -1 the target is
        // position -2, which no row has, so every type 0 row uses the second colour.
        if (position == selectedPosition - 1)
          holder.textView.setTextColor(this.view.context.getResources().getColor(2131427382));
        else
          holder.textView.setTextColor(this.view.context.getResources().getColor(2131428404));
      }
    }else if (item != null)
    {
      EmptyScheduleView$EmptyAdapter$ViewHolder holder;
      if (convertView == null)
      {
        convertView = LayoutInflater.from(this.view.context).inflate(2130905043, parent, false);
        holder = new EmptyScheduleView$EmptyAdapter$ViewHolder(this, convertView);
        holder.viewType = 1;
        holder.item = item;
        convertView.setTag(holder);
      }else
      {
        holder = (EmptyScheduleView$EmptyAdapter$ViewHolder)convertView.getTag();
      }
      if (selectedPosition == position)
      {
        holder.container.setBackgroundResource(2131427747);
        holder.icon.setImageResource(2130838560);
        holder.statusText.setText(2131362706);
      }else
      {
        holder.container.setBackgroundResource(2130843871);
        holder.icon.setImageResource(2130838558);
        holder.statusText.setText("");
      }
      convertView.setOnClickListener(this.clickListener);
    }else
    {
      convertView = null;
    }
    return convertView;
  }
}
