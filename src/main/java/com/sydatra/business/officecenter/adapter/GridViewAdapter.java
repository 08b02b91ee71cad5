/*
 * Base adapter for a drag-enabled grid. It wires each recycled cell with long-click, touch and
 * click listeners bound to its position and sets the cell's visibility. A long press hands the
 * cell to the grid's startDrag when canDrag allows it, touch down and up toggle the pressed state,
 * and a click goes to onItemClick. The defaults shown report no items, no dragging and no
 * placeholders.
 */
package com.sydatra.business.officecenter.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydatra.business.officecenter.view.OfficeDragGridView;

public class GridViewAdapter extends BaseAdapter {

	private Context context;
	protected OfficeDragGridView dragGridView;
	/**
	 * While true, placeholder cells are hidden and touch-down shows no pressed highlight.
	 */
	public boolean editing;

	public GridViewAdapter(OfficeDragGridView vGridView, Context vContext) {
		dragGridView = vGridView;
		context = vContext;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a non-null convertView is set up, and no view is inflated here, so a null
		// convertView is returned as null. New listeners are attached on each call because a
		// recycled cell can now stand for a different position.
		if (convertView != null) {
			convertView.setOnLongClickListener(new ItemLongClickListener(position));
			convertView.setOnTouchListener(new ItemTouchListener(position));
			convertView.setOnClickListener(new ItemClickListener(position));
			// A placeholder is hidden while editing. Any other cell becomes visible unless it is
			// the grid's dragView, whose visibility is left unchanged here.
			if (isPlaceholder(position)) {
				convertView.setVisibility(editing?View.INVISIBLE:View.VISIBLE);
			} else if (convertView != dragGridView.dragView){
				convertView.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	
	public void onItemMoved(int posation_one, int posation_two) {
		
	}
	
	public void onDragStarted(int dragPosition) {
		
	}
	
	public void onItemClick(View view, int position) {
		
	}

	public boolean canDrag(int position) {
		return false;
	}
	
	public boolean isMovable(int i) {
		return true;
	}

	public boolean isDroppable(int i) {
		return true;
	}

	public boolean isPlaceholder(int position) {
		return false;
	}
	
	public void onPressDown(View view, final int position) {
	    // The pressed highlight is suppressed while editing, but onPressUp always clears it.
	    if (!editing) {
	    	view.setPressed(true);
	    }
	}

	public void onPressUp(View view, final int position) {
    	view.setPressed(false);
	}
	
	class ItemLongClickListener implements View.OnLongClickListener {
		
		private int position;

		public ItemLongClickListener(int position) {
			this.position = position;
		}

		@Override
		public boolean onLongClick(View view) {
			if (canDrag(position)) {
			    // Clears the pressed state before the cell and its parent are handed to the grid
			    // to start the drag.
			    view.setPressed(false);
				View parent = (View) (view.getParent());
				dragGridView.startDrag(parent, view, position);
			}
			// Returning false leaves the long click unconsumed.
			return false;
		}
	}

	class ItemTouchListener implements View.OnTouchListener {
		
		private int position;

		public ItemTouchListener(int position) {
			this.position = position;
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int action = event.getAction();
		    if (action == MotionEvent.ACTION_DOWN) {			
		    	onPressDown(view, position);
		    } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
		    	onPressUp(view, position);
		    }
			// Returns false so the view's own click and long-click handling still receive the
			// event.
			return false;
		}
	}
	
	class ItemClickListener implements View.OnClickListener {
		
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			onItemClick(view, position);
		}
	}

}
