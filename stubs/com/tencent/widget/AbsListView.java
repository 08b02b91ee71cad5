// Plain stand-in for the host messenger's class of this name: an android.widget.ListView that also
// takes the host's scroll and item listeners (its OnScrollListener below) and hands them this view.
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

public class AbsListView extends android.widget.ListView implements AdapterView<ListAdapter> {

    public interface OnScrollListener {
        default void a(AbsListView view, int scrollState) {
            onScrollStateChanged(view, scrollState);
        }

        default void a(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        default void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        default void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    public AbsListView(Context context) {
        super(context);
    }

    public AbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener l) {
        super.setOnScrollListener(l == null ? null : new ScrollBridge(this, l));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        super.setOnItemClickListener(l == null ? null : new ItemBridge(this, l, null));
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener l) {
        super.setOnItemLongClickListener(l == null ? null : new ItemBridge(this, null, l));
    }

    /** Passes Android's scroll callbacks on to a host listener. */
    static class ScrollBridge implements android.widget.AbsListView.OnScrollListener {
        final AbsListView list;
        final OnScrollListener l;

        ScrollBridge(AbsListView list, OnScrollListener l) {
            this.list = list;
            this.l = l;
        }

        public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
            l.a(list, scrollState);
        }

        public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
            l.a(list, first, visible, total);
        }
    }

    /** Passes Android's item clicks and long clicks on to host listeners. */
    static class ItemBridge implements android.widget.AdapterView.OnItemClickListener,
            android.widget.AdapterView.OnItemLongClickListener {
        final AbsListView list;
        final AdapterView.OnItemClickListener click;
        final AdapterView.OnItemLongClickListener longClick;

        ItemBridge(AbsListView list, AdapterView.OnItemClickListener click, AdapterView.OnItemLongClickListener longClick) {
            this.list = list;
            this.click = click;
            this.longClick = longClick;
        }

        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            click.a(list, view, position, id);
        }

        public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            return longClick.a(list, view, position, id);
        }
    }
}
