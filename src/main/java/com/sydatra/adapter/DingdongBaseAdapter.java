/*
 * Adds a release hook to BaseAdapter so subclasses can drop their resources.
 */
package com.sydatra.adapter;

import android.widget.BaseAdapter;

public abstract class DingdongBaseAdapter extends BaseAdapter
{
	public abstract void release();
}
