package com.sydatra.business.base.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.activity.DingdongBaseActivity;
import com.sydatra.base.DingdongObserver;
import com.sydatra.data.DingdongAttachmentEntity;
import com.sydatra.data.DingdongConcernUinEntity;
import com.sydatra.data.DingdongFeedsData;
import com.sydatra.manager.DingdongObservableManager;
import com.sydatra.manager.DingdongProtoManager;
import com.sydatra.util.DingdongHelper;
import com.sydatra.widget.DingdongHeadImageView;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SingleLineTextView;

import java.util.ArrayList;

import unnamed.FeedChangeObserver;
import unnamed.GroupListAdapterDelFeedCallback;
import unnamed.GroupListItemClickListener;

public class DingdongGroupListAdapter extends BaseAdapter {

    public class DingdongFeedsItemData extends DingdongFeedsData {

        public String concernName;
        public String concernNameEnd;
        public String senderName;
        public String sendtime;
        public String troopName;

        /**
         * Equal when it is the same reference, or when sourceId, feedId and sourceType all match.
         * Other fields are ignored.
         */
        public boolean equals(DingdongFeedsItemData o) {
            if (this != o && (!this.sourceId.equals(o.sourceId) || !this.feedId.equals(o.feedId)
                    || this.sourceType != o.sourceType)) {
                return false;
            }
            return true;
        }
    }

    public class ItemHolder implements Cloneable {

        public View divider;

        public ImageView attachmentIcon;

        public TextView deleteButton;

        public DingdongHeadImageView headImage;

        public ImageView newIcon;

        public RelativeLayout container;
        public SingleLineTextView timeText;
        public SingleLineTextView senderText;
        public SingleLineTextView contentText;

        public SingleLineTextView concernName;
        public SingleLineTextView concernNameEnd;
    }

    public String logTag = "Dingdong";
    public static String TAG = "DingdongGroupListAdapter";
    public DingdongBaseActivity activity;

    public final ArrayList<DingdongFeedsItemData> items = new ArrayList<DingdongFeedsItemData>();
    protected LayoutInflater inflater;

    View.OnClickListener clickListener = new GroupListItemClickListener(this);

    public DingdongProtoManager.AddOrDelFeedCallback addOrDelFeedCallback = new
            GroupListAdapterDelFeedCallback(this);

    public DingdongObserver observer = new FeedChangeObserver(this);

    public DingdongGroupListAdapter(DingdongBaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        registerObserver();
    }

    /**
     * Scans indices 0 through loadFeedCount inclusive, bounded by the list size, so loadFeedCount
     * 9 checks up to ten items. It picks unread feeds the account is concerned in, excluding ones
     * it sent. A negative count or an empty list yields an empty result.
     */
    public ArrayList<String> collectUnreadFeedIds(int loadFeedCount) {
        ArrayList<String> unreadFeeds = new ArrayList<String>();
        if (this.items.size() > 0) {
            for (int i = 0; i <= loadFeedCount && i < this.items.size(); ++i)
                if ((this.items.get(i)).bMySelfConcern == 1 && (this.items.get(i)).stateReadFlag == 0 &&
                        !DingdongHelper.isSelfAccount(((DingdongFeedsItemData) this.items.get(i)).fromUin)) {
                    unreadFeeds.add((this.items.get(i)).feedId);
                }
        }
        return unreadFeeds;
    }

    /**
     * Unlike collectUnreadFeedIds, only the first 10 items are checked and any unread feed
     * qualifies. The copies carry just feedId, sourceId and sourceType.
     */
    public ArrayList<DingdongFeedsData> collectUnreadFeeds() {
        ArrayList<DingdongFeedsData> unreadFeeds = new ArrayList<DingdongFeedsData>();
        if (this.items.size() > 0) {
            for (int i = 0; i < this.items.size() && i < 10; ++i) {
                if ((this.items.get(i)).stateReadFlag == 0) {
                    DingdongFeedsData data = new DingdongFeedsData();

                    data.feedId = (this.items.get(i)).feedId;
                    data.sourceId = (this.items.get(i)).sourceId;
                    data.sourceType = (this.items.get(i)).sourceType;

                    unreadFeeds.add(data);
                }
            }
        }
        return unreadFeeds;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int index) {
        return this.items.get(index);
    }

    public long getItemId(int index) {
        return index;
    }

    /**
     * feedId must be non-null. Returns the first matching index or -1.
     */
    public int indexOfFeed(String feedId) {
        for (int i = 0; i < this.items.size(); ++i) {
            if (feedId.equals((this.items.get(i)).feedId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null list leaves items and the view untouched, while an empty list clears them.
     */
    public void replaceItems(ArrayList<DingdongFeedsData> receiveFeedsList, boolean appended) {
        if (receiveFeedsList != null) {
            this.items.clear();
            for (DingdongFeedsData data : receiveFeedsList) {
                DingdongFeedsItemData itemData = toItemData(data);
                items.add(itemData);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Only leading entries are checked for duplicates. first stays true while incoming entries are
     * already present. Once one entry is added, every later entry is added unchecked. Example:
     * with A present, [A, B, A] skips the first A, adds B, then adds A. A null list changes
     * nothing and sends no notification.
     */
    public void appendItems(ArrayList<DingdongFeedsData> receiveFeedsList, boolean dont_fucking_know) {
        if (receiveFeedsList != null) {
            boolean first = true;
            for (DingdongFeedsData data : receiveFeedsList) {
                DingdongFeedsItemData itemData = toItemData(data);
                if (!first || indexOfFeed(data.feedId) == -1) {
                    this.items.add(itemData);
                    first = false;
                    continue;
                }
                QLog.i(this.logTag, 2, "merge unignore data list");
            }
            notifyDataSetChanged();
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;

        DingdongFeedsItemData itemData = (DingdongFeedsItemData) getItem(position);
        if (itemData == null) {
            return null;
        }

        if (convertView == null) {

            holder = new ItemHolder();
            convertView = this.inflater.inflate(2130903400, parent, false);

            holder.container = ((RelativeLayout) convertView.findViewById(2131364048));

            holder.headImage = ((DingdongHeadImageView) convertView.findViewById(2131364050));


            holder.timeText = ((SingleLineTextView) convertView.findViewById(2131364051));
            holder.senderText = ((SingleLineTextView) convertView.findViewById(2131364052));
            holder.contentText = ((SingleLineTextView) convertView.findViewById(2131364053));

            holder.concernName = ((SingleLineTextView) convertView.findViewById(2131364055));
            holder.concernNameEnd = ((SingleLineTextView) convertView.findViewById(2131364056));

            holder.newIcon = ((ImageView) convertView.findViewById(2131364049));

            holder.divider = convertView.findViewById(2131364057);

            holder.attachmentIcon = ((ImageView) convertView.findViewById(2131364054));
            holder.deleteButton = ((TextView) convertView.findViewById(2131364058));
            // The container is forced to the full display width. This is set only on inflate, so
            // recycled rows keep it.
            ViewGroup.LayoutParams p = holder.container.getLayoutParams();
            p.width = ((Activity) this.activity).getWindow().getWindowManager().getDefaultDisplay().getWidth();

            convertView.setTag(holder);
            // concernName is capped at 40% of the width minus 100 px. A 1080 px display gives
            // (1080 - 100) * 0.4 = 392.
            int maxWidth = (int) ((p.width - 100) * 0.4);
            holder.concernName.setMaxWidth(maxWidth);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        boolean isSelfSend = DingdongHelper.isSelfAccount(itemData.fromUin);

        boolean isSelfConcern = !isSelfSend && itemData.bMySelfConcern == 1;

        holder.concernName.setText(itemData.concernName);
        holder.concernNameEnd.setText(itemData.concernNameEnd);

        holder.concernName.setContentDescription(itemData.concernName);
        holder.concernNameEnd.setContentDescription(itemData.concernNameEnd);

        // The icon shows only for feeds the account is concerned in, did not send, and whose read
        // flag is not 1.
        if ((!isSelfConcern) || (itemData.stateReadFlag == 1) || (isSelfSend)) {
            holder.newIcon.setVisibility(8);
        } else
            holder.newIcon.setVisibility(0);

        holder.headImage.setUin(itemData.fromUin);
        holder.timeText.setText(itemData.sendtime);
        holder.senderText.setText(itemData.senderName);


        holder.timeText.setContentDescription(itemData.sendtime);
        holder.senderText.setContentDescription(itemData.senderName);

        // listAttachmentInfo is non-null for items built by toItemData, which always creates it.
        if (itemData.listAttachmentInfo.size() > 0)
            holder.attachmentIcon.setVisibility(0);
        else {
            holder.attachmentIcon.setVisibility(8);
        }
        holder.contentText.setText(itemData.feedsText);
        holder.contentText.setContentDescription(itemData.feedsText);

        // right becomes the delete button's layout width on own feeds and stays 0 otherwise.
        int right = 0;
        if (isSelfSend) {
            if (holder.deleteButton != null) {
                ViewGroup.LayoutParams p1 = holder.deleteButton.getLayoutParams();
                holder.deleteButton.setVisibility(View.VISIBLE);
                right += p1.width;
                // The position tags are rebound on every bind, since recycled views would
                // otherwise keep the previous row's position.
                holder.deleteButton.setTag(position);
                holder.deleteButton.setOnClickListener(clickListener);
            }
        } else if (holder.deleteButton != null) {
            holder.deleteButton.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(clickListener);
        holder.container.setTag(position);
        // -3 has a nonzero top byte, as View.setTag(int, Object) requires of keys. It is rewritten
        // on every bind so a recycled row does not carry an old width.
        convertView.setTag(-3, right);
        return convertView;
    }

    /**
     * Builds a copy in which the concern entries and attachments are new objects, with attachments
     * keeping only fileId. Later changes to data's lists therefore do not reach the item.
     */
    public DingdongFeedsItemData toItemData(DingdongFeedsData data) {
        DingdongFeedsItemData itemData = new DingdongFeedsItemData();

        itemData.sourceId = data.sourceId;
        itemData.sourceType = data.sourceType;
        itemData.feedId = data.feedId;
        itemData.fromUin = data.fromUin;
        itemData.feedsflag = data.feedsflag;
        itemData.createTime = data.createTime;
        itemData.modifyTime = data.modifyTime;
        itemData.commentNum = data.commentNum;
        itemData.stateConcernFlag = data.stateConcernFlag;
        itemData.stateReadFlag = data.stateReadFlag;
        itemData.stateIgnoreFlag = data.stateIgnoreFlag;
        itemData.feedsText = data.feedsText;
        itemData.bMySelfConcern = data.bMySelfConcern;

        itemData.listConcernUin = new ArrayList<DingdongConcernUinEntity>();
        for (int i = 0; i < data.listConcernUin.size(); ++i) {
            DingdongConcernUinEntity item = new DingdongConcernUinEntity();
            item.concernUin = data.listConcernUin.get(i).concernUin;
            item.confirmTime = data.listConcernUin.get(i).confirmTime;
            itemData.listConcernUin.add(item);
        }

        itemData.listAttachmentInfo = new ArrayList<DingdongAttachmentEntity>();
        boolean isSelfSend = DingdongHelper.isSelfAccount(data.fromUin);
        boolean isSelfConcern = !isSelfSend && data.bMySelfConcern == 1;
        for (int i = 0; i < data.listAttachmentInfo.size(); ++i) {
            DingdongAttachmentEntity attachmentInfo = new DingdongAttachmentEntity();
            attachmentInfo.fileId = data.listAttachmentInfo.get(i).fileId;
            itemData.listAttachmentInfo.add(attachmentInfo);
        }
        // For an own feed, the label counts concern entries with a nonzero confirmTime. An empty
        // concern list lands in the first branch and yields "0" followed by the string.
        if (isSelfSend) {
            int confirmedNum = 0;
            for (int i = 0; i < data.listConcernUin.size(); ++i) {
                if (data.listConcernUin.get(i).confirmTime != 0)
                    ++confirmedNum;
            }
            if (confirmedNum == 0) {
                itemData.concernName = "";
                itemData.concernNameEnd = (data.listConcernUin.size() + this.activity.getString(2131559203));
            } else if (confirmedNum == data.listConcernUin.size()) {
                itemData.concernName = this.activity.getString(2131559214);
                itemData.concernNameEnd = "";
            } else {
                // Confirmed entries, ordered by confirm time descending
                ArrayList<DingdongConcernUinEntity> sortedList = new ArrayList<DingdongConcernUinEntity>();
                for (int i = 0; i < data.listConcernUin.size(); ++i) {
                    DingdongConcernUinEntity entity = data.listConcernUin.get(i);
                    if (entity.confirmTime != 0) {
                        int pos = 0;
                        // Skips entries with strictly later times, so a new entry goes before
                        // earlier ones with an equal time.
                        while (pos < sortedList.size() && entity.confirmTime < sortedList.get(pos).confirmTime) {
                            ++pos;
                        }
                        sortedList.add(pos, entity);
                    }
                }
                itemData.concernName = "";
                // Only the size of sortedList is used, which is the confirmed count. Example: 2 of
                // 3 confirmed gives "2" followed by the string.
                itemData.concernNameEnd = (sortedList.size() + this.activity.getString(2131559209));
            }
        } else if (isSelfConcern) {
            boolean hasConfirmed = false;
            // Only the first entry for the own account decides. If there is none, the unconfirmed
            // string is used.
            for (DingdongConcernUinEntity entity : data.listConcernUin) {
                if (!DingdongHelper.isSelfAccount(entity.concernUin)) {
                    continue;
                }
                if (entity.confirmTime != 0) {
                    hasConfirmed = true;
                }
                break;
            }
            if (hasConfirmed) {
                itemData.concernName = this.activity.getString(2131559207);
            } else {
                itemData.concernName = this.activity.getString(2131559206);
            }
            itemData.concernNameEnd = "";
        } else {
            // For other feeds, the label counts all concern entries, confirmed or not.
            itemData.concernName = "";
            itemData.concernNameEnd = (data.listConcernUin.size() + activity.getString(2131559203));
        }
        Object info = DingdongHelper.getAccountDisplay(data.sourceType, String.valueOf(data.sourceId), String.valueOf(data.fromUin));
        itemData.senderName = ((String) info);
        itemData.sendtime = DingdongHelper.formatTime(data.createTime);
        return itemData;
    }

    public void registerObserver() {
        // This runs from the constructor after the observer field initializer and the activity
        // assignment, both of which it needs. If the manager is null, the observer is not added.
        DingdongObservableManager observableMgr = (DingdongObservableManager) this.activity.getAppInterface().getManager(11);
        if (observableMgr != null)
            observableMgr.addObserver(this.observer);
    }
}
