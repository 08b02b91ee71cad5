/*
 * Backs an Android list of feeds, split into feeds the user has not ignored and feeds marked as
 * ignored. setFeeds replaces the data and keeps only unignored feeds, while mergeIgnoredFeeds and
 * mergeUnignoredFeeds append later pages to one list each. Every incoming DingdongFeedsData passes
 * through toItemData, which copies it into a DingdongFeedsItemData and works out its display
 * strings up front. getCount, getItem and getItemViewType share one position layout: unignored
 * rows first, then, while isLastPage is false and ignored rows exist, one divider row followed by
 * the ignored rows. getView binds rows from that layout, and the constructor registers an observer
 * with a manager from the activity's runtime.
 */
package com.sydatra.adapter;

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
import com.sydatra.manager.DingdongProtoManager.AddOrDelFeedCallback;
import com.sydatra.manager.DingdongProtoManager.SetFeedsStateCallback;
import com.sydatra.util.DingdongHelper;
import com.sydatra.widget.DingdongHeadImageView;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SingleLineTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AddOrDelFeedListener;
import unnamed.FeedsObserverListener;
import unnamed.ItemClickListener;
import unnamed.SetFeedsStateAltListener;
import unnamed.SetFeedsStateListener;

public class DingdongUinListAdapter extends BaseAdapter {

    /**
     * Feeds whose ignore flag is nonzero. Only mergeIgnoredFeeds adds to this list, and setFeeds
     * empties it.
     */
    private ArrayList ignoredItems;
    protected LayoutInflater inflater;
    /**
     * Feeds whose ignore flag is 0, in arrival order. Positions 0 to size-1 of the list always map
     * to this list.
     */
    public ArrayList unignoredItems = new ArrayList();
    public static String TAG = "DingdongUinListAdapter";
    public String logPrefix = "Dingdong";
    public DingdongBaseActivity activity;
    /**
     * One listener shared by every row and button. Each clicked view carries its row position as
     * its tag.
     */
    View.OnClickListener itemClickListener;
    /**
     * The callbacks and the observer are each created once per adapter in the constructor, and
     * each holds a reference back to this adapter.
     */
    public AddOrDelFeedCallback addOrDelFeedCallback;
    public SetFeedsStateCallback setFeedsStateCallback;
    public SetFeedsStateCallback setFeedsStateAltCallback;
    public DingdongObserver observer;
    /**
     * View type ids must run from 0 to getViewTypeCount()-1, so the divider takes the next value
     * after TYPE_ITEM.
     */
    public final int TYPE_ITEM = 0;
    public final int TYPE_DIVIDER = TYPE_ITEM + 1;

    /**
     * While false, the divider and ignored rows are appended after the unignored rows. Once true,
     * only unignored rows are counted and returned.
     */
    public boolean isLastPage = false;

    /**
     * A flattened copy of a feed plus ready-made display strings (names, group, time), so getView
     * only sets text and never performs lookups.
     */
    public class DingdongFeedsItemData {

        public long sourceId;
        public int sourceType;
        public String feedId;
        public String fromUin;
        public long feedsflag;
        public int createTime;
        public long modifyTime;
        public long commentNum;
        public long stateConcernFlag;
        public long stateReadFlag;  //0--未读, 1--已读
        public long stateIgnoreFlag;  //0-未忽略, 1-已忽略
        public ArrayList<DingdongConcernUinEntity> listConcernUin = new ArrayList();
        public String feedsText;    //动态文本内容
        /**
         * Only the value 1 is tested. It marks the logged-in user as one of the concern targets.
         */
        public int bMySelfConcern;  //是否包含登录用户
        public ArrayList<DingdongAttachmentEntity> listAttachmentInfo = new ArrayList();
        public String groupName;
        public String senderName;
        public String concernName;
        public String concernNameEnd;
        public String sendTime;


    }

    /**
     * The order matters here. The observer must be built before registerObserver runs, and
     * activity must be set first because registerObserver reads its runtime.
     */
    public DingdongUinListAdapter(DingdongBaseActivity a) {
        ignoredItems = new ArrayList();
        itemClickListener = new ItemClickListener(this);
        addOrDelFeedCallback = new AddOrDelFeedListener(this);
        setFeedsStateCallback = new SetFeedsStateListener(this);
        setFeedsStateAltCallback = new SetFeedsStateAltListener(this);
        observer = new FeedsObserverListener(this);
        activity = a;
        inflater = LayoutInflater.from(activity);

        registerObserver();
    }

    /**
     * Replaces all data. Feeds with a nonzero ignore flag are dropped rather than kept, so
     * ignoredItems ends up empty until mergeIgnoredFeeds is called. A null array changes only
     * isLastPage and skips the refresh.
     */
    public void setFeeds(ArrayList feedsArr, boolean isLast) {
        Iterator iterator;

        isLastPage = isLast;

        if (feedsArr != null) {
            unignoredItems.clear();
            ignoredItems.clear();

            for (iterator = feedsArr.iterator(); iterator.hasNext(); ) {
                DingdongFeedsData data = (DingdongFeedsData) iterator.next();

                if (data.stateIgnoreFlag != 0) {
                } else {
                    DingdongFeedsItemData item = toItemData(data);
                    unignoredItems.add(item);
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Returns the createTime of the first unignored item, or 0 when that list is empty.
     */
    public int getFirstCreateTime()
    {
        return (unignoredItems.size() > 0) ?
                ((DingdongFeedsItemData)(unignoredItems.get(0))).createTime : 0;
    }

    /**
     * Looks only at the first 10 unignored positions and collects the unread ones (read flag 0).
     * Each becomes a new DingdongFeedsData holding just feedId, sourceId and sourceType. For
     * example, with 15 unread items, 10 are returned.
     */
    public ArrayList getUnreadFeeds()
    {
        int i;
        int max = 10;
        ArrayList feedsData = new ArrayList();
        if (unignoredItems.size()>0)
        {
            for (i=0; i<unignoredItems.size() && i<max; i++)
            {
                if (((DingdongFeedsItemData)(unignoredItems.get(i))).stateReadFlag == 0)
                {
                    DingdongFeedsData data= new DingdongFeedsData();
                    data.feedId = ((DingdongFeedsItemData)(unignoredItems.get(i))).feedId;
                    data.sourceId = ((DingdongFeedsItemData)(unignoredItems.get(i))).sourceId;
                    data.sourceType = ((DingdongFeedsItemData)(unignoredItems.get(i))).sourceType;
                    feedsData.add(data);
                }
            }
        }

        return feedsData;
    }

    /**
     * Appends a page of ignored feeds. Only a leading run of incoming feeds whose feedId is
     * already in ignoredItems is skipped. After the first new feed, checking stops, so later
     * repeats are added again. For example, existing [A,B] and incoming [B,C] add only C, while
     * incoming [C,B] adds C and then B again.
     */
    public void mergeIgnoredFeeds(ArrayList feedsArr, boolean isLast) {
        Iterator iterator;

        isLastPage = isLast;

        if (feedsArr != null) {
            boolean needCheckFirst = true;

            for (iterator = feedsArr.iterator(); iterator.hasNext(); ) {
                DingdongFeedsData data = (DingdongFeedsData) iterator.next();
                // toItemData runs for every incoming feed, including ones that are then skipped or
                // not added, so each one costs its name and time lookups.
                DingdongFeedsItemData item = toItemData(data);
                if (needCheckFirst && findItemByFeedId(ignoredItems, item.feedId) != null) {
                    QLog.i(logPrefix, 2, "merge ignore data list");
                } else {

                    // A feed that is new but unignored is not added, yet it still ends the
                    // duplicate check.
                    if (data.stateIgnoreFlag != 0) {
                        ignoredItems.add(item);
                    }

                    needCheckFirst = false;
                }
            }


            notifyDataSetChanged();
        }
    }

    /**
     * This method mirrors mergeIgnoredFeeds for unignored feeds. It skips leading feeds already
     * present in unignoredItems and appends only those whose ignore flag is 0.
     */
    public void mergeUnignoredFeeds(ArrayList feedsArr, boolean isLast) {
        Iterator iterator;

        isLastPage = isLast;

        if (feedsArr != null) {
            boolean needCheckFirst = true;

            for (iterator = feedsArr.iterator(); iterator.hasNext(); ) {
                DingdongFeedsData data = (DingdongFeedsData) iterator.next();
                DingdongFeedsItemData item = toItemData(data);
                if (needCheckFirst && findItemByFeedId(unignoredItems, data.feedId) != null) {
                    QLog.i(logPrefix, 2, "merge un-ignore data list");
                } else {

                    if (data.stateIgnoreFlag == 0) {
                        unignoredItems.add(item);
                    }

                    needCheckFirst = false;
                }
            }


            notifyDataSetChanged();
        }
    }

    /**
     * The total is the unignored count plus, while not on the last page and with ignored rows
     * present, the ignored count and one divider. For example, 3 unignored and 2 ignored give 6
     * before the last page and 3 after it.
     */
    @Override
    public int getCount() {
        int count = unignoredItems.size() + ignoredItems.size();
        if (count > 0) {
            if (!isLastPage && ignoredItems.size() > 0) {
                count = ignoredItems.size() + unignoredItems.size() + 1;
            } else {
                count = unignoredItems.size();
            }
        }
        return count;
    }

    /**
     * This follows the same layout as getCount. With 3 unignored rows and isLastPage false, index
     * 3 is the divider and returns null, and index 4 maps to ignoredItems[0]. Once isLastPage is
     * true, every index is read from unignoredItems.
     */
    @Override
    public Object getItem(int index) {
        Object item = null;
        if (isLastPage) {
            item = unignoredItems.get(index);
        } else {
            if (index < unignoredItems.size()) {
                item = unignoredItems.get(index);
            } else if (index == unignoredItems.size()) {
                //分割线,没有数据,空
            } else if (index > unignoredItems.size()) {
                item = ignoredItems.get(index - unignoredItems.size() - 1);
            }
        }
        return item;
    }

    /**
     * The divider sits exactly at the extra slot that getCount adds, and under the same
     * conditions.
     */
    @Override
    public int getItemViewType(int index) {
        int type = TYPE_ITEM;
        if (!isLastPage && index == unignoredItems.size() && ignoredItems.size() > 0) {
            type = TYPE_DIVIDER;
        }
        return type;
    }

    /**
     * Linear search that returns the first item with an equal feedId. It returns null when the
     * list or feedId is null, or when nothing matches.
     */
    private DingdongFeedsItemData findItemByFeedId(List items, String feedId) {
        if (items != null && feedId != null) {
            Iterator iterator = items.iterator();

            DingdongFeedsItemData item;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                item = (DingdongFeedsItemData) iterator.next();
            } while (!feedId.equals(((DingdongFeedsItemData) (item)).feedId));

            return item;
        } else {
            return null;
        }

    }

    /**
     * Gives 0 when no item has that feedId, so 0 cannot be told apart from a feed whose sourceType
     * really is 0.
     */
    private int getSourceTypeByFeedId(List items, String feedId) {
        DingdongFeedsItemData item = findItemByFeedId(items, feedId);
        return item == null ? 0 : item.sourceType;
    }

    /**
     * Static accessors that let code outside this class reach the private lookup and the private
     * ignored list.
     */
    public static int getSourceTypeOf(DingdongUinListAdapter adapter, List items, String feedId) {
        return adapter.getSourceTypeByFeedId(items, feedId);
    }

    public static ArrayList getIgnoredItems(DingdongUinListAdapter adapter) {
        // Returns the live list itself, so changes made by the caller affect this adapter's rows.
        return adapter.ignoredItems;
    }

    /**
     * The row id is the position, so a feed's id changes whenever rows before it are added or
     * removed.
     */
    public long getItemId(int index) {
        return (long) index;
    }

    /**
     * Two types, so the ListView recycles divider views and feed views separately, and a
     * convertView passed for a feed row is always a feed layout.
     */
    public int getViewTypeCount() {
        return TYPE_DIVIDER + 1;
    }
    
    /**
     * Caches the child views of a feed row so a recycled row is bound without calling findViewById
     * again.
     */
    public static class ItemHolder {
        ImageView attachmentIcon;
        TextView actionButton;
        TextView secondActionButton;
        SingleLineTextView concernNameEndText;
        SingleLineTextView concernNameText;
        ImageView unreadDot;
        SingleLineTextView groupNameText;
        
        DingdongHeadImageView headImage;
        View ignoredMark;
        RelativeLayout itemLayout;
        SingleLineTextView feedsText;
        View divider;
        SingleLineTextView senderNameText;
        SingleLineTextView timeText;

        public ItemHolder() {
        }
    }

    public View getView(int index, View view, ViewGroup parent) {

        ItemHolder holder = null;
        int itemViewType = getItemViewType(index);
        // Divider rows are inflated fresh each time, and any convertView passed in is ignored.
        if (itemViewType == TYPE_DIVIDER) {
            view = inflater.inflate(R.layout.dingdong_empty_item, parent, false);
        } else {
            DingdongFeedsItemData item = (DingdongFeedsItemData) getItem(index);
            int concernType = 0;
            boolean bSpecialUin = false;
            if (item == null) {
                return null;
            }

            if (view == null) {
                holder = new ItemHolder();
                view = inflater.inflate(R.layout.dingdong_user_list_item, parent, false);
                holder.itemLayout = (RelativeLayout) view.findViewById(R.id.itemLayout);
                holder.headImage = ((DingdongHeadImageView) view.findViewById(R.id.head_image));
                holder.timeText = ((SingleLineTextView) view.findViewById(R.id.timeText));
                holder.groupNameText = ((SingleLineTextView) view.findViewById(R.id.group_name_text));
                holder.senderNameText = ((SingleLineTextView) view.findViewById(R.id.sender_name_text));
                holder.feedsText = ((SingleLineTextView) view.findViewById(R.id.feedsText));
                holder.concernNameText = ((SingleLineTextView) view.findViewById(R.id.concern_name_text));
                holder.concernNameEndText = ((SingleLineTextView) view.findViewById(R.id.concern_name_end_text));
                holder.unreadDot = ((ImageView) view.findViewById(R.id.unread_dot));
                holder.divider = view.findViewById(R.id.divider);
                holder.attachmentIcon = ((ImageView) view.findViewById(R.id.attachment_icon));
                holder.actionButton = ((TextView) view.findViewById(R.id.actionButton));
                holder.secondActionButton = ((TextView) view.findViewById(R.id.second_action_bt));
                holder.ignoredMark = view.findViewById(R.id.ignored_mark);

                // The width math runs only when a row is first inflated. The row spans the display
                // width, and of that width minus 130 pixels, the concern names get 25% and the
                // group name gets 35%. For example, at 1080 px this gives 950 * 0.25 = 237 and 950
                // * 0.35 = 332 (cast truncates).
                ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
                params.width = ((Activity) activity).getWindow().getWindowManager().
                        getDefaultDisplay().getWidth();
                int len = (int) ((params.width - 130) * 0.25);
                holder.concernNameText.setMaxWidth(len);
                len = (int) ((params.width - 130) * 0.35);
                holder.groupNameText.setMaxWidth(len);

                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
            }

            // concernType becomes 1 only when the sender is not the current user and the user is
            // among the concern targets. It gates the unread dot below.
            bSpecialUin = DingdongHelper.isCurrentUser(item.fromUin);
            if (!bSpecialUin) {
                int i = item.bMySelfConcern;
                concernType = 0;
                if (i == 1) {
                    concernType = 1;
                }
            }
            holder.concernNameText.setText(item.concernName);
            holder.concernNameText.setContentDescription(item.concernName);

            holder.concernNameEndText.setText(item.concernNameEnd);
            holder.concernNameEndText.setContentDescription(item.concernNameEnd);

            if (item.stateIgnoreFlag == 0) {
                holder.ignoredMark.setVisibility(View.GONE);
            } else {
                holder.ignoredMark.setVisibility(View.VISIBLE);
            }

            // The last unignored row hides its bottom divider when ignored rows exist, because the
            // divider row follows it. This check does not look at isLastPage.
            if (index == unignoredItems.size() - 1 && ignoredItems.size() > 0) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // The unread dot is shown only on feeds that concern the user and were sent by someone
            // else, and only while the read flag is not 1.
            if (concernType != 0 && item.stateReadFlag != 1) {
                holder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                holder.unreadDot.setVisibility(View.GONE);
            }

            holder.headImage.setUin(item.fromUin);

            holder.timeText.setText(item.sendTime);
            holder.timeText.setContentDescription(item.sendTime);

            holder.senderNameText.setText(item.senderName);
            holder.senderNameText.setContentDescription(item.senderName);

            if (item.listAttachmentInfo.size() > 0) {
                holder.attachmentIcon.setVisibility(View.VISIBLE);
            } else {
                holder.attachmentIcon.setVisibility(View.GONE);
            }

            holder.groupNameText.setText(item.groupName);
            holder.groupNameText.setContentDescription(item.groupName);

            holder.feedsText.setText(item.feedsText);
            holder.feedsText.setContentDescription(item.feedsText);

            ViewGroup.LayoutParams layoutParams = holder.actionButton.getLayoutParams();
            ViewGroup.LayoutParams layoutParams2 = holder.secondActionButton.getLayoutParams();
            int bottomViewWidth = 0;
            // The action button appears only when the user is a concern target. Its width is 120
            // dp for the un-ignore label and 80 dp for the ignore label, and that width counts
            // toward bottomViewWidth.
            if (item.bMySelfConcern == 1) {
                if (item.stateIgnoreFlag != 0) {
                    layoutParams.width = DisplayUtil.dpToPx(activity, 120.0F);
                    holder.actionButton.setText(activity.getString(R.string.swipe_unignore));
                    holder.actionButton.setContentDescription(activity.getString(R.string.swipe_unignore));
                } else {
                    layoutParams.width = DisplayUtil.dpToPx(activity, 80.0F);
                    holder.actionButton.setText(activity.getString(R.string.swipe_ignore));
                    holder.actionButton.setContentDescription(activity.getString(R.string.swipe_ignore));
                }
                holder.actionButton.setVisibility(View.VISIBLE);
                bottomViewWidth += layoutParams.width;
                holder.actionButton.setTag(Integer.valueOf(index));
                holder.actionButton.setOnClickListener(itemClickListener);
            } else {
                holder.actionButton.setVisibility(View.GONE);
            }

            // The second button appears only on feeds the current user sent. It adds its laid-out
            // width, and like the first button it carries the row position for the shared
            // listener.
            if (!bSpecialUin) {
                if (holder.secondActionButton != null) {
                    holder.secondActionButton.setVisibility(View.GONE);
                }
            }else{
                if (holder.secondActionButton != null) {
                    holder.secondActionButton.setVisibility(View.VISIBLE);
                    bottomViewWidth += layoutParams2.width;
                    holder.secondActionButton.setTag(Integer.valueOf(index));
                    holder.secondActionButton.setOnClickListener(itemClickListener);
                }
            }

            holder.itemLayout.setOnClickListener(itemClickListener);
            holder.itemLayout.setTag(Integer.valueOf(index));

            // Stores the combined width of the visible action buttons on the row under tag key -3,
            // where code reading that key can find it. A row with no buttons stores 0.
            view.setTag(-3, Integer.valueOf(bottomViewWidth));

        }
        return view;
    }

    /**
     * Copies scalar fields and makes new entity objects for concern and attachment lists.
     * Attachments keep only fileId. The concern text then follows one of three cases: the sender
     * is the current user, the user is a concern target, or any other feed. Sender name, group
     * name and formatted time are filled last.
     */
    public DingdongFeedsItemData toItemData(DingdongFeedsData data) {
        int concernType;
        DingdongFeedsItemData item = new DingdongFeedsItemData();

        item.sourceId = data.sourceId;
        item.sourceType = data.sourceType;
        item.feedId = data.feedId;
        item.fromUin = data.fromUin;
        item.feedsflag = data.feedsflag;
        item.createTime = data.createTime;
        item.modifyTime = data.modifyTime;
        item.commentNum = data.commentNum;
        item.stateConcernFlag = data.stateConcernFlag;
        item.stateReadFlag = data.stateReadFlag;
        item.stateIgnoreFlag = data.stateIgnoreFlag;
        item.feedsText = data.feedsText;
        item.bMySelfConcern = data.bMySelfConcern;

        item.listConcernUin = new ArrayList<DingdongConcernUinEntity>();
        for(int i=0; i<data.listConcernUin.size(); i++)
        {
            DingdongConcernUinEntity entity = new DingdongConcernUinEntity();
            entity.concernUin = ((DingdongConcernUinEntity) data.listConcernUin.get(i)).concernUin;
            entity.confirmTime = ((DingdongConcernUinEntity) data.listConcernUin.get(i)).confirmTime;

            item.listConcernUin.add(entity);
        }

        item.listAttachmentInfo = new ArrayList<DingdongAttachmentEntity>();
        for(int i=0; i<data.listAttachmentInfo.size(); i++)
        {
            DingdongAttachmentEntity entity = new DingdongAttachmentEntity();
            entity.fileId = ((DingdongAttachmentEntity) data.listAttachmentInfo.get(i)).fileId;
            item.listAttachmentInfo.add(entity);
        }


        concernType = 0;
        boolean bSpecailUin = false;
        if (!DingdongHelper.isCurrentUser(data.fromUin)) {
            if (data.bMySelfConcern == 1) {
                concernType = 1;
            }
        } else {
            bSpecailUin = true;
        }

        // Sender is the current user. The text is built from how many concern targets have
        // confirmed, meaning their confirmTime is nonzero.
        if (bSpecailUin) {
            item.concernName = "";

            // The joined list of all names is kept only when nobody has confirmed. The other two
            // branches overwrite it.
            int count = 0;
            for (int index = 0; index < data.listConcernUin.size(); index++) {
                DingdongConcernUinEntity entity = (DingdongConcernUinEntity) data.listConcernUin.get(index);
                if (entity.confirmTime != 0) {
                    count ++;
                }
                String concernName = DingdongHelper.getMemberName(data.sourceType, String.valueOf(data.sourceId), String.valueOf(entity.concernUin));
                item.concernName = item.concernName + concernName;
                if (index != data.listConcernUin.size() - 1) {
                    item.concernName = item.concernName + activity.getString(R.string.concern_names_separator);
                }
            }

            // An empty concern list also lands here, since count and size are both 0. It takes the
            // multi-person branch with a number of 0.
            if (count == 0) {
                if (data.listConcernUin.size() == 1) {
                    item.concernName = ((String) item.concernName);
                    item.concernNameEnd = activity.getString(R.string.concern_not_yet);
                } else {
                    item.concernName = ((String) item.concernName);
                    item.concernNameEnd = new StringBuilder().append(activity.getString(R.string.multi_concern_people_num)).append(data.listConcernUin.size()).append(activity.getString(R.string.concern_not_yet_end)).toString();
                }
            } else if(count == data.listConcernUin.size())
            {
                item.concernName = activity.getString(R.string.concern_all_confirmed);
                item.concernNameEnd = "";
            } else {

                // 已确认的按确认时间从新到旧排列
                ArrayList betterTemp = new ArrayList();
                for (int index = 0; index < data.listConcernUin.size(); index++) {
                    DingdongConcernUinEntity entity = (DingdongConcernUinEntity) data.listConcernUin.get(index);
                    if (entity.confirmTime != 0) {
                        int i;
                        for (i = 0; i < betterTemp.size(); i++) {
                            if (entity.confirmTime >= ((DingdongConcernUinEntity) betterTemp.get(i)).confirmTime) {
                                break;
                            }
                        }

                        betterTemp.add(i, entity);
                    }
                }

                String betterNames = "";
                for (int index = 0; index < betterTemp.size(); index++) {
                    DingdongConcernUinEntity entity = (DingdongConcernUinEntity) betterTemp.get(index);

                    String concernName = DingdongHelper.getMemberName(data.sourceType, String.valueOf(data.sourceId), String.valueOf(entity.concernUin));
                    betterNames = betterNames + concernName;

                    if (index != betterTemp.size() - 1) {
                        betterNames = betterNames + activity.getString(R.string.concern_names_separator);
                    }
                }

                // The confirmed count used here is betterTemp's size, not the total number of
                // concern targets.
                if (betterTemp.size() == 1) {
                    item.concernName = betterNames;
                    item.concernNameEnd = activity.getString(R.string.concern_confirmed);
                } else {
                    item.concernName = betterNames;
                    item.concernNameEnd = new StringBuilder().append(activity.getString(R.string.multi_concern_people_num)).append(betterTemp.size()).append(activity.getString(R.string.concern_confirmed_end)).toString();
                }
            }
        } else if (concernType != 0) {

            boolean bConfirmed = false;
            for(int index = 0; index<data.listConcernUin.size(); index++)
            {
                DingdongConcernUinEntity entity = (DingdongConcernUinEntity)data.listConcernUin.get(index);
                if(DingdongHelper.isCurrentUser(entity.concernUin))
                {
                    if(entity.confirmTime != 0)
                    {
                        bConfirmed = true;
                    }
                    break;
                }
            }

            if(bConfirmed)
            {
                item.concernName = activity.getString(R.string.concern_second_confirmed_myself);
            }
            else
            {
                item.concernName = activity.getString(R.string.concern_second_confirmed_myself_not_yet);
            }

            item.concernNameEnd = "";

        } else {
            String singleName = "";
            for (int i = 0; i < data.listConcernUin.size(); i++) {
                DingdongConcernUinEntity concernEntity = (DingdongConcernUinEntity) data.listConcernUin.get(i);
                String concernName = DingdongHelper.getMemberName(data.sourceType, String.valueOf(data.sourceId), String.valueOf(concernEntity.concernUin));
                singleName = singleName + concernName;
                if (i != data.listConcernUin.size() - 1) {
                    singleName = singleName + activity.getString(R.string.concern_names_separator);
                }
            }

            if (data.listConcernUin.size() == 1) {
                item.concernName = singleName;
                item.concernNameEnd = activity.getString(R.string.concern_not_yet);
            } else {
                item.concernName = singleName;
                item.concernNameEnd = new StringBuilder().append(activity.getString(R.string.multi_concern_people_num)).append(data.listConcernUin.size()).append(activity.getString(R.string.concern_not_yet_end)).toString();
            }
        }

        item.senderName = DingdongHelper.getMemberName(data.sourceType, String.valueOf(data.sourceId), String.valueOf(data.fromUin));
        item.groupName = DingdongHelper.getSourceName(data.sourceType, data.sourceId);
        item.sendTime = DingdongHelper.formatTime(data.createTime);

        return item;
    }

    /**
     * If the runtime returns no manager, the observer is silently left unregistered and the
     * adapter will not receive its updates.
     */
    public void registerObserver() {
        DingdongObservableManager mgr = (DingdongObservableManager) activity.getAppRuntime().getManager(11);

        if (mgr != null) {
            mgr.addObserver(observer);
        }
    }

}
