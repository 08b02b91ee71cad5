/*
 * Binds attachment items to list rows in one of two modes: collapsed, where rows stay enabled and
 * the action button appears only for failed items, and expanded (STATE_OPEN), where a button
 * always offers cancel, download, retry or open. Items are built from attachment entities by
 * createItem and can be found by task id or file id. On every bind, a ClickTag holding the row
 * position and the chosen action is stored on the button, and onClick passes that pair to the
 * constructor's listener. In expanded mode the constructor registers a thumbnail observer and
 * release removes it, so the two calls must be paired.
 */
package com.sydatra.adapter;

import com.sydatra.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.base.DingdongFile;
import com.sydatra.base.DingdongMessageDigest;
import com.sydatra.base.DingdongObserver;
import com.sydatra.data.DingdongAttachmentEntity;
import com.sydatra.manager.DingdongAttachmentThumbManager;
import com.sydatra.widget.DingdongFileThumbImageView;
import com.tencent.widget.SingleLineTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttachmentThumbObserver;

public class DingdongAttachmentViewAdapter extends DingdongBaseAdapter implements View.OnClickListener
{
	/** 附件未展开 */
	public static final int STATE_NONE = 0;
	
	/** 附件已展开 */
	public static final int STATE_OPEN = 1;
	
	/** 点击后没有任何操作 */
	public static final int RESULT_IDLE = 0;
	
	/** 点击后直接打开文件 */
	public static final int RESULT_DONE = RESULT_IDLE + 1;
	
	/** 点击后下载文件 */
	public static final int ACTION_DOWNLOAD = RESULT_DONE + 1;
	
	/** 点击后取消下载 */
	public static final int ACTION_CANCEL = ACTION_DOWNLOAD + 1;
	
	/** 提示错误信息 */
	public static final int ACTION_ERROR = ACTION_CANCEL + 1;
	
	/**
	 * Receives the row position and the action code the button was bound with, one of RESULT_IDLE,
	 * RESULT_DONE, ACTION_DOWNLOAD, ACTION_CANCEL or ACTION_ERROR (0 to 4).
	 */
	public static interface OnAttachmentItemClickListener
	{
		public void onAction(int index, int action);
	}
	
	/**
	 * A new one is made on every bind and set as the button's tag, so a recycled row reports the
	 * position and action of its latest bind.
	 */
	private class ClickTag
	{
		public int actionType;
		public int position; // 点击的列表中的位置
	}
	
	private class AttachmentViewHolder
	{
		public TextView nameText;
		public SingleLineTextView sizeText;
		public DingdongFileThumbImageView thumbView;
		public ProgressBar progressBar;
		public SingleLineTextView errorText;
		public View actionButton;
	}
	
	/**
	 * Only compared with STATE_OPEN, so any other value takes the collapsed paths.
	 */
	private final int viewMode;
	private final DingdongBaseActivity activity;
	private final OnAttachmentItemClickListener itemClickListener;
	
	private final ArrayList<Item> items = new ArrayList<Item>();
	private DingdongObserver observer = new AttachmentThumbObserver(this);
	
	public DingdongAttachmentViewAdapter(DingdongBaseActivity activity, int viewMode, OnAttachmentItemClickListener itemClickListener)
	{
		this.activity = activity;
		this.itemClickListener = itemClickListener;
		this.viewMode = viewMode;
		
		if (STATE_OPEN == this.viewMode)
		{
			((DingdongAttachmentThumbManager)this.activity.getAppInterface().getManager(9)).addObserver(observer);
		}
	}
	
	/**
	 * Appends to the end; passing refresh false lets a caller add several items and notify once.
	 */
	public void addItem(Item item, boolean refresh)
	{
		this.items.add(item);
		
		if (refresh)
			this.notifyDataSetChanged();
	}
	
	public void removeItem(int position, boolean refresh)
	{
		// Positions at or past the end are ignored; the position must not be negative.
		if (position < this.items.size())
		{
			this.items.remove(position);
			
			if (refresh)
				this.notifyDataSetChanged();
		}
	}
	
	/**
	 * Returns the live backing list, so callers that change it must call notifyDataSetChanged
	 * themselves.
	 */
	public List<Item> getItemList()
	{
		return items;
	}
	
	/**
	 * A linear scan that returns the first match or -1. Items from createItem carry taskId -1, so
	 * searching for -1 finds the first of them.
	 */
	public int indexOfTask(int taskId)
	{
		final int COUNT = this.items.size();
		
		for (int i = 0; i < COUNT; i++)
		{
			if (this.items.get(i).taskId == taskId)
			{
				return i;
			}
		}
		
		return -1;
	}
	
	public int indexOfFile(String fileId)
	{
		// A null id returns -1 at once, and equals is called on the argument, so items whose
		// fileId is null never match.
		if (null == fileId)
			return -1;
		
		final int COUNT = this.items.size();
		
		for (int i = 0; i < COUNT; i++)
		{
			if (fileId.equals(this.items.get(i).fileId))
			{
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Copies the entity fields and derives display data: an icon and a formatted size, an image
	 * flag when the file type code is 0, a thumb path equal to the local path when that image
	 * already exists, and a hex thumb id from md5 when present.
	 */
	public static Item createItem(DingdongAttachmentEntity entity)
	{
		Item item = new Item();
		
		item.taskId = -1;
		item.fileId = entity.fileId;
		item.feedId = entity.feedId;
		item.name = entity.name;
		item.localPath = entity.localPath;
		item.size = entity.size;
		item.sha = entity.sha;
		item.md5 = entity.md5;
		item.sourceType = entity.sourceType;
		item.sourceId = entity.sourceId;
		
		item.resourceId = DingdongFile.getFileIconRes(item.name);
		item.sizeText = DingdongFile.formatFileSize(item.size);
		
		item.isImageFile = 0 == DingdongFile.getFileType(item.name);
		item.thumbFormat = "";
		
		if (item.isImageFile)
		{
			if (DingdongFile.fileExists(item.localPath))
			{
				item.thumbPath = item.localPath;
			}
		}
		
		item.thumbId = (null != item.md5) ? DingdongMessageDigest.toHexString(item.md5) : null;
		
		return item;
	}
	
	/**
	 * Returns false in expanded mode, so the list does not treat those rows as clickable; the
	 * action button still gets its own clicks.
	 */
	@Override
	public boolean isEnabled(int position)
	{
		return !(STATE_OPEN == this.viewMode);
	}
	
	@Override
	public int getCount()
	{
		return this.items.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return this.items.get(position);
	}
	
	/**
	 * Uses the task id as the row id, which is -1 for items made by createItem.
	 */
	@Override
	public long getItemId(int position)
	{
		Item item = (Item)this.getItem(position);
		
		return (null != item) ? item.taskId : -1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AttachmentViewHolder holder;
		
		if (null == convertView)
		{
			convertView = this.activity.getLayoutInflater().inflate(R.layout.dingdong_message_attachment_item, null);
			
			holder = new AttachmentViewHolder();
			
			holder.thumbView = (DingdongFileThumbImageView)convertView.findViewById(R.id.dingdong_message_attachment_thumb);
			holder.nameText = (TextView)convertView.findViewById(2131363317);
			holder.sizeText = (SingleLineTextView)convertView.findViewById(R.id.dingdong_message_attachment_size);
			holder.errorText = (SingleLineTextView)convertView.findViewById(R.id.dingdong_attachment_error);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.dingdong_attachment_progress);
			
			if (STATE_OPEN == this.viewMode)
			{
				holder.actionButton = convertView.findViewById(R.id.dingdong_message_attachment_open);
				holder.actionButton.setOnClickListener(this);
				holder.actionButton.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.actionButton = convertView.findViewById(R.id.dingdong_attachment_action);
				holder.actionButton.setOnClickListener(this);
			}
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (AttachmentViewHolder)convertView.getTag();
		}
		
		Item item = (Item)this.getItem(position);
		
		if (null != item)
		{
			holder.nameText.setText(item.name);
			
			// Image rows in expanded mode that have no thumb ask the manager for a 64*64
			// thumbnail. The path is kept only if that file exists; otherwise the icon stays and
			// the request repeats on the next bind.
			if ((null == item.thumbPath) && item.isImageFile && (STATE_OPEN == this.viewMode))
			{
				DingdongAttachmentThumbManager manager = (DingdongAttachmentThumbManager)this.activity.getAppInterface().getManager(9);
				String thumbPath = manager.requestThumbPathWithData(item.thumbId, item.sourceType, item.sourceId, item.fileId, item.feedId.getBytes(), "64*64", true);
				
				if (DingdongFile.fileExists(thumbPath))
				{
					item.thumbPath = thumbPath;
					item.thumbFormat = "64*64";
				}
			}
			
			holder.thumbView.setThumbInfo(item.thumbPath, 150, 150, item.resourceId);
			
			if (item.isTransferring && (STATE_OPEN == this.viewMode))
			{
				holder.progressBar.setVisibility(View.VISIBLE);
				
				// Percent done, guarded against a zero size: 512 of 2048 bytes gives 51200 / 2048
				// = 25, because the long multiply runs before the division and the cast.
				int progress = (item.size > 0) ? (int)(item.transferredSize * 100 / item.size) : 0;
				String size = DingdongFile.formatFileSize(item.transferredSize);
				holder.sizeText.setText(size + "/" + item.sizeText);
				holder.progressBar.setProgress(progress);
			}
			else
			{
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.sizeText.setText(item.sizeText);
			}
			
			// A non-empty errMsg marks the row as failed; without one the error text is made
			// invisible rather than cleared.
			final boolean isError = !TextUtils.isEmpty(item.errMsg);
			
			if (isError)
			{
				holder.errorText.setText(item.errMsg);
				holder.errorText.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.errorText.setVisibility(View.INVISIBLE);
			}
			
			ClickTag clickTag = new ClickTag();
			
			clickTag.position = position;
			clickTag.actionType = RESULT_IDLE; // 初始无任何操作
			
			// The action is chosen in order: a running transfer offers cancel, a missing local
			// path offers download (labelled retry after an error), and a local file offers open.
			if (STATE_OPEN == this.viewMode)
			{
				// 展开情况下，操作按钮一直显示
				String text;
				
				if (item.isTransferring)
				{
					text = this.activity.getString(R.string.dingdong_cancel);
					clickTag.actionType = ACTION_CANCEL; // 表示点击后“取消”操作
				}
				else if (TextUtils.isEmpty(item.localPath))
				{
					if (isError)
					{
						text = this.activity.getString(R.string.dingdong_retry);
					}
					else
					{
						text = this.activity.getString(R.string.dingdong_attachment_download);
					}
					
					clickTag.actionType = ACTION_DOWNLOAD;
				}
				else
				{
					text = this.activity.getString(R.string.dingdong_open);
					clickTag.actionType = RESULT_DONE; // 表示点击后“打开”操作
				}
				
				((Button)holder.actionButton).setText(text);
				holder.actionButton.setVisibility(View.VISIBLE);
			}
			else
			{
				// 未展开情况下，只有当子项出错时才显示操作按钮
				if (isError)
				{
					// Collapsed rows report ACTION_ERROR from the button only for failed items.
					clickTag.actionType = ACTION_ERROR;
					holder.actionButton.setVisibility(View.VISIBLE);
				}
				else
				{
					// 不显示操作按钮，但占位
					holder.actionButton.setVisibility(View.INVISIBLE);
				}
			}
			
			// Set on every bind, including the idle case, so onClick never reads a tag left over
			// from another position.
			holder.actionButton.setTag(clickTag);	
		}
		
		return convertView;
	}
	
	@Override
	public void onClick(View v)
	{
		// Both button ids forward the tag bound in getView, so the listener given to the
		// constructor must not be null.
		switch (v.getId())
		{
			case R.id.dingdong_attachment_action:
			case R.id.dingdong_message_attachment_open:
			{
				ClickTag tag = (ClickTag)v.getTag();
				this.itemClickListener.onAction(tag.position, tag.actionType);
				break;
			}
		}
	}
	
	/**
	 * Must be called when an expanded-mode adapter is discarded, or the observer stays registered
	 * with the thumbnail manager.
	 */
	@Override
	public void release()
	{
		if (STATE_OPEN == this.viewMode)
		{
			((DingdongAttachmentThumbManager)this.activity.getAppInterface().getManager(9)).removeObserver(observer);
		}
	}
	
	/**
	 * An attachment entity plus row state: taskId starts at -1 from createItem, and
	 * isTransferring, transferredSize and errMsg drive the progress bar, the button action and the
	 * error text.
	 */
	public static class Item extends DingdongAttachmentEntity
	{
		public int taskId;
		public int resourceId;
		public boolean isImageFile;
		public String thumbId;
		public String thumbFormat;
		public String thumbPath;
		public String sizeText;
		public String errMsg;
		public boolean isSilentTransfer;
		public boolean isTransferring;
		public long transferredSize; // 已传输大小
		public long lastModifyTime;
		public int errCode; // 错误码
	}
}
