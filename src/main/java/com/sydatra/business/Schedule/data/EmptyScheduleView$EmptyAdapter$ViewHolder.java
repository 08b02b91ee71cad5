/*
 * Caches the child views of one inflated list row so the adapter can rebind a recycled row without
 * repeated findViewById lookups; the adapter fills in viewType and item when it first inflates the
 * row, then stores the holder as the row's tag.
 */
package com.sydatra.business.Schedule.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EmptyScheduleView$EmptyAdapter$ViewHolder
{
  public ImageView icon;
  public EmptyScheduleView$EmptyItem item;
  public TextView statusText;
  public TextView textView;
  public RelativeLayout container;
  public int viewType;
  final EmptyScheduleView$EmptyAdapter adapter;

  public EmptyScheduleView$EmptyAdapter$ViewHolder(EmptyScheduleView$EmptyAdapter paramAdapter, View paramView)
  {
    this.adapter = paramAdapter;
    this.container = ((RelativeLayout)paramView);
    this.textView = ((TextView)paramView.findViewById(2131305493));
    this.statusText = ((TextView)paramView.findViewById(2131305489));
    this.icon = ((ImageView)paramView.findViewById(2131305491));
  }
}
