/*
 * Lets the user pick contacts to remove from a list handed over by the starting screen. The list
 * is looked up as exchange data under the key in the intent's DATA_UUID_EXTRA, and the activity
 * finishes at once if that lookup gives null. ContactAdapter draws the contacts. The item click
 * listener gets this activity, whose adapter and selection are exposed by the two static
 * accessors. Pressing the right button returns the selection under DATA_UUID_OF_DEL_EXTRA with
 * RESULT_OK when it is not empty, then closes the screen.
 */
package com.sydatra.business.approval.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.sydatra.R;
import com.sydatra.adapter.DingdongBaseAdapter;
import com.sydatra.adapter.DingdongMemberManagerAdapterViewHolder;
import com.sydatra.business.approval.widget.ApprovalContactChooseItemView.Contact;
import com.sydatra.business.approval.widget.ApprovalListView;
import com.sydatra.util.DingdongHelper;

import java.util.ArrayList;

import unnamed.ContactManagerClickListener;

public class ApprovalContactManagerActivity extends ApprovalBaseActivity implements View.OnClickListener
{
	public static final String	TITLE_EXTRA			= "_title_";
	public static final String	DATA_UUID_EXTRA		= "_data_uuid_";
	public static final String	DATA_UUID_OF_DEL_EXTRA		= "_data_uuid_of_del";
	
	private String title;
	
	private ArrayList<Contact> contacts;
	private ArrayList<Contact> selectedContacts;
	
	private ContactAdapter adapter;
	private ApprovalListView listView;
	
	/**
	 * Built with the activity itself at construction, before onCreate; getAdapter and
	 * getSelectedContacts expose this activity's adapter and selection.
	 */
	private DingdongMemberManagerAdapterViewHolder.OnClickListener itemClickListener = new ContactManagerClickListener(this);
	
	public ApprovalContactManagerActivity()
	{
		super();
		
		// Starts empty, so confirming without selecting anything returns no data.
		this.selectedContacts = new ArrayList<Contact>();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		super.setContentView(R.layout.approval_contact_manager_activity);
		
		Intent it = getIntent();
		
		String uuid = it.getStringExtra(DATA_UUID_EXTRA);
		title = it.getStringExtra(TITLE_EXTRA);
		
		// A null lookup finishes the activity before initViews runs, so adapter and listView stay
		// null.
		contacts = (ArrayList<Contact>)DingdongHelper.fromExchangeData(uuid);
		if(contacts == null)
		{
			this.finish();
			return;
		}

		initViews();
	}

	protected void initViews()
	{
		this.setTitle(title);
		super.setRightButton(2131559114, this);
		
		this.listView = (ApprovalListView)this.findView(R.id.listview);
		
		this.adapter = new ContactAdapter();
		this.listView.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v)
	{
		if(super.rightButton == v)
		{
			// With an empty selection no result is set, so the caller gets the default canceled
			// result.
			if(!selectedContacts.isEmpty())
			{
				Intent data = new Intent();
				// The selection goes back as a new exchange key, not as list extras in the intent.
				String uuid = DingdongHelper.toExchangeData(selectedContacts);
				data.putExtra(DATA_UUID_OF_DEL_EXTRA, uuid);
				this.setResult(Activity.RESULT_OK, data);
			}
			
			this.finish();
		}
	}

	public static ContactAdapter getAdapter(ApprovalContactManagerActivity activity)
	{
		return activity.adapter;
	}

	public static ArrayList getSelectedContacts(ApprovalContactManagerActivity activity)
	{
		return activity.selectedContacts;
	}

	class ContactViewHolder extends DingdongMemberManagerAdapterViewHolder
	{
		public ContactViewHolder(View row, DingdongMemberManagerAdapterViewHolder.OnClickListener listener)
		{
			super(row, listener);
		}
	}

	public class ContactAdapter extends DingdongBaseAdapter
	{
		@Override
		public int getCount()
		{
			return contacts.size();
		}

		@Override
		public Object getItem(int position)
		{
			return contacts.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Row ids are positions, so they shift whenever a contact is removed.
			return position;
		}
		
		@Override
		public void release() {
		}
		
		@Override
		public int getViewTypeCount()
		{
			return 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Rows are recycled: a new row stores its holder as the view tag, and a reused row
			// reads it back.
			ContactViewHolder holder = null;
			if(convertView == null)
			{
				convertView = getLayoutInflater().inflate(2130903395, null);
				holder = new ContactViewHolder(convertView,itemClickListener);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ContactViewHolder)convertView.getTag();
			}
			
			// The position is set on every bind because a recycled holder may have shown another
			// row before.
			holder.setPosition(position);
			
			Contact c = (Contact)this.getItem(position);
			
			// The header is always hidden; a null contact entry hides the row content instead of
			// drawing it.
			holder.headerText.setVisibility(View.GONE);
			if(c != null)
			{
				holder.slidableLayout.setVisibility(View.VISIBLE);
				
				String name = c.nickname;
				
				holder.nameText.setText(name);
				
				holder.headImage.setUin(c.uin);
			}
			else
				holder.slidableLayout.setVisibility(View.GONE);
			
			return convertView;
		}
		
		 /**
		  * Removes the first equal element from the shown list only and redraws it;
		  * selectedContacts is left unchanged.
		  */
		 public void removeContact(Contact memberInfo)
		{
			if(contacts != null)
			{
				contacts.remove(memberInfo);
				this.notifyDataSetChanged();
			}
		}
	}
}
