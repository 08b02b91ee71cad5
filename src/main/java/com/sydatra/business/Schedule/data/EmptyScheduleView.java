/*
 * Custom layout that inflates a list, attaches an EmptyAdapter to it and holds the item list the
 * adapter reads. Callers pass items through setDataSource, which copies them, resets the selection
 * and refreshes the list. The adapter and the unnamed click listeners reach this view's private
 * state through the static accessors.
 */
package com.sydatra.business.Schedule.data;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.widget.AdapterView;
import com.tencent.widget.SwipListView;

import java.util.ArrayList;

import unnamed.EmptyScheduleItemClickListener;

public class EmptyScheduleView extends RelativeLayout
{
  private EmptyScheduleView$EmptyAdapter adapter;
  private EmptyScheduleView$onItemClickListener itemClickListener;
  private AdapterView.OnItemClickListener itemClickCallback = new EmptyScheduleItemClickListener(this);
  private SwipListView listView;
  /**
   * Starts as an empty list rather than null, so the adapter can count and read rows before any
   * data is set.
   */
  private ArrayList data = new ArrayList();
  Context context;

  // Accessors for the adapter and the click listeners, which live in other classes
  public static EmptyScheduleView$EmptyAdapter getAdapter(EmptyScheduleView view)
  {
    return view.adapter;
  }

  public static EmptyScheduleView$onItemClickListener getItemClickListener(EmptyScheduleView view)
  {
    return view.itemClickListener;
  }

  public static SwipListView getListView(EmptyScheduleView view)
  {
    return view.listView;
  }

  public static ArrayList getData(EmptyScheduleView view)
  {
    return view.data;
  }

  public EmptyScheduleView(Context paramContext)
  {
    this(paramContext, null);
  }

  public EmptyScheduleView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public EmptyScheduleView(Context context, AttributeSet paramAttributeSet, int paramInt)
  {
    super(context, paramAttributeSet);
    this.context = context;
    // The layout must be inflated into this view before findViewById can find the list.
    LayoutInflater localLayoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
    localLayoutInflater.inflate(2130905042, this, true);
    this.listView = ((SwipListView)findViewById(2131305487));
    this.adapter = new EmptyScheduleView$EmptyAdapter(this);
    this.listView.setOnItemClickListener(this.itemClickCallback);
    this.listView.setAdapter(this.adapter);
  }

  public void setDataSource(ArrayList paramArrayList)
  {
    if (paramArrayList != null)
    {
      // This is a shallow copy, so later adds or removes on the caller's list leave the rows
      // unchanged until setDataSource is called again; a null argument is ignored, and the old
      // rows and selection stay.
      this.data = ((ArrayList)paramArrayList.clone());
      this.adapter.setSelectedPosition(1);
      this.adapter.notifyDataSetChanged();
    }
  }

  public void setOnItemClickListener(EmptyScheduleView$onItemClickListener paramonItemClickListener)
  {
    this.itemClickListener = paramonItemClickListener;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);
  }

}
