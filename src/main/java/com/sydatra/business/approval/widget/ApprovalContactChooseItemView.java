/*
 * Lets the user build an approval's approver chain and notifier list. A horizontal list shows the
 * picked approvers, separated by arrow entries and ending in a numbered add entry. A grid shows
 * the notifiers, ending in an add entry. Tapping an add entry reaches selectByType through
 * dispatchSelect, which starts a member picker seeded with the uins already chosen and capped at
 * the room left. The host activity must pass the picker's reply to onActivityResult and the delete
 * screen's reply to onDeleteResult, and setActivity must run first because it builds both
 * adapters.
 */
package com.sydatra.business.approval.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydatra.R;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.business.approval.adapter.ApprovalContactChooseGridViewAdapter;
import com.sydatra.business.approval.adapter.ApprovalContactChooseGridViewAdapter.Item;
import com.sydatra.business.approval.adapter.ApprovalContactChooseHorListViewAdapter;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.widget.MyGridView;
import com.tencent.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactChooseGridItemClickListener;
import unnamed.ContactChooseApproverEditClickListener;
import unnamed.ContactChooseContactEditClickListener;
import unnamed.ContactChooseHorItemClickListener;

public class ApprovalContactChooseItemView extends ApprovalBaseItemView {

    static final String TAG = "ApprovalContactChooseItemView";

    public static final int TYPE_ADD_APPROVER = 1;
    public static final int TYPE_ADD_NOTIFIER = 2;

    /**
     * Caps on picked contacts. The pickers are given only the room left under these, and the add
     * entries are dropped once a list reaches them.
     */
    static final int MAX_APPROVER_COUNT = 5;
    static final int MAX_NOTIFIER_COUNT = 5;

    /**
     * Request codes for startActivityForResult. The host must route replies with the select codes
     * to onActivityResult and replies with the delete codes to onDeleteResult.
     */
    public static final int REQUEST_SELECT_APPROVER = 20001;
    public static final int REQUEST_SELECT_NOTIFIER = 20002;
    public static final int REQUEST_DELETE_APPROVER = 20003;
    public static final int REQUEST_DELETE_NOTIFIER = 20004;

    protected HorizontalListView approverList;
    protected MyGridView notifierGrid;
    /**
     * Guard flags read by the pickers: while one is true, its picker is not launched. The matching
     * result handler clears it.
     */
    protected boolean approverSelecting;
    protected boolean notifierSelecting;
    protected RelativeLayout approverLayout;
    protected RelativeLayout notifierLayout;

    private TextView lineView;
    private ApprovalContactChooseHorListViewAdapter approverAdapter;
    private ApprovalContactChooseGridViewAdapter notifierAdapter;
    /**
     * Listener objects handed to the adapters; each is constructed with this view.
     */
    private ApprovalContactChooseHorListViewAdapter.onItemClickListener approverClickListener =
            new ContactChooseHorItemClickListener(this);

    private ApprovalContactChooseGridViewAdapter.onItemClickListener notifierClickListener =
            new ContactChooseGridItemClickListener(this);

    private ItemListener listener;

    /**
     * Static entry point that lets code outside the class trigger the private selectByType. A type
     * other than the two TYPE_ constants does nothing.
     */
    public static void dispatchSelect(ApprovalContactChooseItemView itemView,
                                      int type) {
        itemView.selectByType(type);
    }

    /**
     * Unlike the attribute constructors, this one neither inflates the layout nor looks up the
     * child views.
     */
    public ApprovalContactChooseItemView(Context context) {
        super(context);
    }

    public ApprovalContactChooseItemView(Context context,
                                         AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ApprovalContactChooseItemView(Context context,
                                         AttributeSet attrs,
                                         int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflates the layout into this view itself (attachToRoot true), caches the child views and
     * wires both manager layouts to the edit listeners. bindContentView runs only after inflation;
     * createContentView below looks up a view from this inflated layout.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.approval_contact_choose_item,
                this, true);

        notifierGrid = (MyGridView) findView(R.id.selectnotifier);
        approverList = (HorizontalListView) findView(R.id.selectapproval);

        approverLayout = (RelativeLayout) findView(R.id.approvermanager);
        approverLayout.setOnClickListener(new ContactChooseApproverEditClickListener(this));

        notifierLayout = (RelativeLayout) findView(R.id.notifiermanager);
        notifierLayout.setOnClickListener(new ContactChooseContactEditClickListener(this));

        lineView = (TextView) findView(R.id.line);
        bindContentView();
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Both adapters need the activity, so the lists are usable only after this call. Calling it
     * again replaces them with fresh single-entry lists.
     */
    @Override
    public void setActivity(ApprovalBaseActivity activity) {
        super.setActivity(activity);

        initApproverList();
        initNotifierGrid();
    }

    /**
     * Starts the grid with only an add entry. applyNotifierResult and removeNotifiers keep one at
     * the end while the grid holds fewer than MAX_NOTIFIER_COUNT items.
     */
    private void initNotifierGrid() {
        notifierAdapter = new ApprovalContactChooseGridViewAdapter(activity, notifierClickListener);
        notifierGrid.setAdapter(notifierAdapter);

        ArrayList<Item> items = new ArrayList<Item>();

        String addNotifierTitle = activity.getResources()
                        .getString(R.string.appro_approval_add_contact);
        items.add(ApprovalContactChooseGridViewAdapter.createAddItem(addNotifierTitle));
        notifierAdapter.setItems(items);
    }

    private void initApproverList() {
        approverList.setTransTouchStateToParent(false);
        approverAdapter = new ApprovalContactChooseHorListViewAdapter(activity, approverClickListener);
        approverList.setAdapter(approverAdapter);

        String addContactTitle = activity.getResources()
                .getString(R.string.appro_approval_contact);

        List<ApprovalContactChooseHorListViewAdapter.Item> items =
                new ArrayList<ApprovalContactChooseHorListViewAdapter.Item>();

        // The add entry's title is the base string plus the next slot number, so an empty chain
        // offers slot 1. applyApproverResult renumbers it as contacts are added.
        items.add(ApprovalContactChooseHorListViewAdapter.createAddItem(addContactTitle + "1"));
        approverAdapter.setItems(items);
    }

    /**
     * True once the approver adapter holds more than one item; a fresh list holds exactly one, the
     * add entry. isInvalid returns the same value.
     */
    @Override
    protected boolean isEditAllowed() {
        return (approverAdapter != null
                && approverAdapter.getItems() != null
                && 1 < approverAdapter.getItems().size());
    }

    @Override
    public boolean isInvalid() {
        return isEditAllowed();
    }

    @Override
    protected View createContentView() {
        return findViewById(R.id.slapper);
    }

    private void selectByType(int type) {
        if (TYPE_ADD_APPROVER == type) {
            launchApproverPicker();
        } else if (TYPE_ADD_NOTIFIER == type) {
            launchNotifierPicker();
        }
    }

    /**
     * Counts the approvers already picked (items of type 2) and collects their uins as the
     * picker's preselection. At the cap, it shows a toast built from a format string and the cap,
     * reports a click and launches nothing. Otherwise param_max is the room left: with 3 approvers
     * picked it is 5 - 3 = 2.
     */
    private void launchApproverPicker() {
        if (!approverSelecting) {
            ArrayList<String> defaultUins = new ArrayList<String>();
            List<ApprovalContactChooseHorListViewAdapter.Item> items =
                    approverAdapter.getItems();

            int count = 0;
            for (int pos = 0; pos < items.size(); ++pos) {
                ApprovalContactChooseHorListViewAdapter.Item item = items.get(pos);
                if (2 == item.type) {
                    count++;
                    defaultUins.add(item.uin);
                }
            }

            if (count >= MAX_APPROVER_COUNT) {
                DingdongHelper.showToastText(
                        String.format(activity.getString(2131559146),
                                MAX_APPROVER_COUNT), Toast.LENGTH_SHORT);

                ApprovalUtil.reportClick("0X80062CF");
                return;
            }

            Intent intent = new Intent(activity.getApplicationContext(), SelectMemberActivity.class);
            intent.putExtra("param_type", 9999);
            intent.putExtra("param_subtype", 0);
            intent.putExtra("param_max", MAX_APPROVER_COUNT - count);
            intent.putExtra("param_uins_selected_default", defaultUins);
            intent.setFlags(67108864 | 536870912);

            // When the activity was opened with type 1 from a known uin, that uin is used as a
            // group. The picker is then limited to its members, allows select-all and counts the
            // preselection toward the limit; otherwise a plain contact picker with its own title
            // is used.
            if (1 == activity.getOpenType()
                    && null != activity.getFromUin()) {
                intent.putExtra("param_enable_all_select", true);
                intent.putExtra("param_overload_tips_include_default_count", true);

                String troopUin = activity.getFromUin();
                intent.putExtra("group_uin", troopUin);
                intent.putExtra("group_name", DingdongHelper.getAccountName(troopUin));
                intent.putExtra("param_only_troop_member", true);
            } else {
                intent.putExtra("param_from", 1003);
                intent.putExtra("param_title",
                        activity.getString(R.string.appro_select_contact));
                intent.putExtra("multi_chat", false);
                intent.putExtra("param_exit_animation", 0);
                intent.putExtra("param_back_button_side", 0);
            }

            // The reply arrives at the activity under REQUEST_SELECT_APPROVER and must be
            // forwarded to onActivityResult.
            activity.startActivityForResult(intent, REQUEST_SELECT_APPROVER);
            activity.overridePendingTransition(2130968592, 2130968593);
        }
    }

    /**
     * Mirrors launchApproverPicker for the grid, but notifier contacts are items of type 1, and
     * the picker title and report tag differ.
     */
    private void launchNotifierPicker() {
        if (!notifierSelecting) {
            ArrayList<String> defaultUins = new ArrayList<String>();
            List<Item> items = notifierAdapter.getItems();

            int count = 0;
            for (int pos = 0; pos < items.size(); ++pos) {
                Item item = items.get(pos);
                if (1 == item.type) {
                    count++;
                    defaultUins.add(item.uin);
                }
            }

            if (count >= MAX_NOTIFIER_COUNT) {
                DingdongHelper.showToastText(
                        String.format(activity.getString(2131559146),
                                MAX_NOTIFIER_COUNT), Toast.LENGTH_SHORT);

                ApprovalUtil.reportClick("0X80062D0");
                return;
            }

            Intent intent = new Intent(activity.getApplicationContext(), SelectMemberActivity.class);
            intent.putExtra("param_type", 9999);
            intent.putExtra("param_subtype", 0);
            intent.putExtra("param_max", MAX_NOTIFIER_COUNT - count);
            intent.putExtra("param_uins_selected_default", defaultUins);
            intent.setFlags(67108864 | 536870912);

            if (1 == activity.getOpenType()
                    && null != activity.getFromUin()) {
                intent.putExtra("param_enable_all_select", true);
                intent.putExtra("param_overload_tips_include_default_count", true);

                String troopUin = activity.getFromUin();
                intent.putExtra("group_uin", troopUin);
                intent.putExtra("group_name", DingdongHelper.getAccountName(troopUin));
                intent.putExtra("param_only_troop_member", true);
            } else {
                intent.putExtra("param_from", 1003);
                intent.putExtra("param_title",
                        activity.getString(R.string.appro_select_notifier));
                intent.putExtra("multi_chat", false);
                intent.putExtra("param_exit_animation", 0);
                intent.putExtra("param_back_button_side", 0);
            }

            activity.startActivityForResult(intent, REQUEST_SELECT_NOTIFIER);
            activity.overridePendingTransition(2130968592, 2130968593);
        }
    }

    /**
     * Plain carrier for a picked contact. It is filled by getApproverContacts and
     * getNotifierContacts, and it is also the element type of the deletion list read in
     * onDeleteResult.
     */
    public static class Contact {
        public String uin;
        public String nickname;
        public String headUrl;

        public int role;
    }

    /**
     * Reads the picked records from the result_set extra and treats resultCode -1
     * (Activity.RESULT_OK) as acceptance. Other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<ResultRecord> results = data.getParcelableArrayListExtra("result_set");

        if (requestCode == REQUEST_SELECT_APPROVER) {
            applyApproverResult(results, -1 == resultCode);
        } else if (requestCode == REQUEST_SELECT_NOTIFIER) {
            applyNotifierResult(results, -1 == resultCode);
        }
    }

    /**
     * Rebuilds the approver list. It copies every current item except the last and counts the
     * contacts among them, then appends each picked record as a contact item, followed by an arrow
     * while under the cap, then a numbered add entry if room remains. Example: from the fresh list
     * [add 1], picking two records gives [A, arrow, B, arrow, add 3] and reports a count of 2. The
     * selecting flag is cleared even when the picker was cancelled.
     */
    private void applyApproverResult(ArrayList<ResultRecord> results, boolean accept) {
        approverSelecting = false;

        if (accept) {
            List<ApprovalContactChooseHorListViewAdapter.Item> collection =
                    new ArrayList<ApprovalContactChooseHorListViewAdapter.Item>();
            int contactCount = 0;
            if (approverAdapter.getCount() > 1) {
                int count = approverAdapter.getCount() - 1;
                for (int pos = 0; pos < count; ++pos) {
                    ApprovalContactChooseHorListViewAdapter.Item item =
                            (ApprovalContactChooseHorListViewAdapter.Item)approverAdapter.getItem(pos);
                    if (2 == item.type) {
                        ++contactCount;
                    }
                    collection.add(item);
                }
            }

            for (ResultRecord record: results) {
                // Records past this point are dropped without any message.
                if (contactCount > MAX_APPROVER_COUNT) {
                    break;
                }

                // Type 0 records get the fixed role "0"; other types carry the record's groupUin
                // as their role.
                String role = record.groupUin;
                if (0 == record.type) {
                    role = "0";
                }

                ApprovalContactChooseHorListViewAdapter.Item it =
                        ApprovalContactChooseHorListViewAdapter.createContactItem(
                                                record.uin,
                                                record.name,
                                                record.type,
                                                role,
                                                0);
                collection.add(it);

                ++contactCount;
                // No arrow follows the contact that fills the last slot, so a full chain ends on a
                // contact rather than an arrow.
                if (contactCount < MAX_APPROVER_COUNT) {
                    it = ApprovalContactChooseHorListViewAdapter.createArrowItem();
                    collection.add(it);
                }

                // Reports one click per picked record, keyed by record type; records of other
                // types are not reported.
                if (0 == record.type) {
                    ApprovalUtil.reportClick("0X80062C9");
                } else if (1 == record.type) {
                    ApprovalUtil.reportClick("0X80062CA");
                } else if (2 == record.type) {
                    ApprovalUtil.reportClick("0X80062CB");
                }
            }

            if (contactCount < MAX_APPROVER_COUNT) {
                String addContactTitle = activity.getResources()
                        .getString(R.string.appro_approval_contact);
                ApprovalContactChooseHorListViewAdapter.Item it =
                        ApprovalContactChooseHorListViewAdapter.createAddItem(addContactTitle + String.valueOf(contactCount + 1));
                collection.add(it);
            }

            approverAdapter.setItems(collection);

            // Refreshes the section layout, then tells the listener the new total, which includes
            // approvers kept from before.
            updateLineLayout();
            if (listener != null) {
                listener.onCountChanged(contactCount);
            }
        }
    }

    /**
     * Keeps every current grid item except the last and appends each picked record as a contact
     * item. It then appends an add entry only while the list is below MAX_NOTIFIER_COUNT. Kept
     * items count toward that check: three kept plus one record makes four, so an add entry
     * follows.
     */
    private void applyNotifierResult(ArrayList<ResultRecord> results, boolean accept) {
        notifierSelecting = false;

        if (accept) {
            ArrayList<Item> contacts = new ArrayList<Item>();

            if (notifierAdapter.getCount() > 1) {
                int count = notifierAdapter.getCount() - 1;
                for (int pos = 0; pos < count; ++pos) {
                    Item item = (Item)notifierAdapter.getItem(pos);
                    contacts.add(item);
                }
            }

            // Unlike the approver path, this loop does not cap the records; the picker's param_max
            // is what bounds them.
            for (ResultRecord record: results) {
                String role = record.groupUin;
                if (0 == record.type) {
                    role = "0";
                }

                Item it = ApprovalContactChooseGridViewAdapter.createContactItem(
                        record.uin,
                        record.name,
                        record.type,
                        role);
                contacts.add(it);

                if (0 == record.type) {
                    ApprovalUtil.reportClick("0X80062CC");
                } else if (1 == record.type) {
                    ApprovalUtil.reportClick("0X80062CD");
                } else if (2 == record.type) {
                    ApprovalUtil.reportClick("0X80062CE");
                }
            }

            if (contacts.size() < MAX_NOTIFIER_COUNT) {
                String addContactTitle = activity.getResources()
                        .getString(R.string.appro_approval_add_contact);
                Item it = ApprovalContactChooseGridViewAdapter.createAddItem(addContactTitle);
                contacts.add(it);
            }

            notifierAdapter.setItems(contacts);

            updateNotifierVisibility();
        }
    }

    /**
     * The delete screen hands the removed contacts over through an exchange store keyed by the
     * uuid in _data_uuid_of_del, rather than in the intent itself.
     */
    public void onDeleteResult(int requestCode, int resultCode, Intent data) {
        String uuid = data.getStringExtra("_data_uuid_of_del");
        ArrayList<Contact> deleted = (ArrayList<Contact>)DingdongHelper.fromExchangeData(uuid);

        if (requestCode == REQUEST_DELETE_APPROVER) {
            removeApprovers(deleted, -1 == resultCode);
        } else if (requestCode == REQUEST_DELETE_NOTIFIER) {
            removeNotifiers(deleted, -1 == resultCode);
        }
    }

    /**
     * On acceptance a click is reported, but the list changes only when there are contacts to
     * delete. Each one is removed by uin, addContactItem is given the cap, the view refreshes, and
     * the listener receives the recount from getApproverContacts.
     */
    private void removeApprovers(ArrayList<Contact> deleted, boolean accept) {
        if (accept) {
            ApprovalUtil.reportClick("0X80062D1");

            if (approverAdapter != null
                    && deleted != null
                    && deleted.size() > 0) {

                for (Contact contact: deleted) {
                    approverAdapter.removeItemByUin(contact.uin);
                }

                approverAdapter.addContactItem(MAX_APPROVER_COUNT);
                approverAdapter.notifyDataSetChanged();

                updateLineLayout();
                if (listener != null) {
                    listener.onCountChanged(getApproverContacts().size());
                }
            }
        }
    }

    /**
     * Removes each deleted contact by uin. Then, while the grid holds fewer than
     * MAX_NOTIFIER_COUNT items, it appends an add entry if the list is empty. Visibility is
     * recomputed before the adapter is notified.
     */
    private void removeNotifiers(ArrayList<Contact> deleted, boolean accept) {
        if (accept) {
            ApprovalUtil.reportClick("0X80062D2");

            if (notifierAdapter != null
                    && deleted != null
                    && deleted.size() > 0) {

                for (Contact contact: deleted) {
                    notifierAdapter.removeItemByUin(contact.uin);
                }

                if (notifierAdapter.getCount() < MAX_NOTIFIER_COUNT) {
                    ArrayList<Item> items = notifierAdapter.getItems();
                    boolean addable = false;
                    if (0 == items.size()) {
                        addable = true;
                    } else {
                        // only append the "add" entry if the last item is not already one
                        int pos = items.size() - 1;
                        Item item = items.get(pos);
                        addable = (0 != item.type);
                    }

                    if (addable) {
                        String addContactTitle = activity.getResources()
                                .getString(R.string.appro_approval_add_contact);
                        Item it = ApprovalContactChooseGridViewAdapter.createAddItem(addContactTitle);
                        notifierAdapter.addItem(it);
                    }
                }

                updateNotifierVisibility();
                notifierAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Converts only the type-2 items into Contact objects, in list order, so arrows and the add
     * entry are skipped. headUrl comes from the item's extra field and role from its index.
     */
    public ArrayList<Contact> getApproverContacts() {
        ArrayList<Contact> results = new ArrayList<Contact>();
        List<ApprovalContactChooseHorListViewAdapter.Item> items = approverAdapter.getItems();

        for (int pos = 0; pos < items.size(); ++pos) {
            ApprovalContactChooseHorListViewAdapter.Item item = items.get(pos);
            if (2 == item.type) {
                Contact contact = new Contact();
                contact.uin = item.uin;
                contact.nickname = item.name;
                contact.headUrl = item.extra;
                contact.role = item.index;

                results.add(contact);
            }
        }

        return results;
    }

    /**
     * Same conversion for the notifier grid, where contacts are the items of type 1.
     */
    public ArrayList<Contact> getNotifierContacts() {
        ArrayList<Contact> results = new ArrayList<Contact>();
        List<Item> items = notifierAdapter.getItems();

        for (int pos = 0; pos < items.size(); ++pos) {
            Item item = (Item)items.get(pos);
            if (1 == item.type) {
                Contact contact = new Contact();
                contact.uin = item.uin;
                contact.nickname = item.name;
                contact.headUrl = item.extra;
                contact.role = item.index;

                results.add(contact);
            }
        }

        return results;
    }

    /**
     * Receives the number of picked approvers after each pick or deletion.
     */
    public interface ItemListener {
        void onCountChanged(int count);
    }

    /**
     * When any approver is picked, shows the approver manager layout and pulls the divider line up
     * to top margin 0. Otherwise it hides that layout and pushes the line down by 10 units scaled
     * by the activity: with a scale of 2.0 the margin is 20 pixels.
     */
    private void updateLineLayout() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        if(getApproverContacts().size()>0) {
            approverLayout.setVisibility(View.VISIBLE);
            param.topMargin = 0;
            lineView.setLayoutParams(param);
            lineView.invalidate();
        }
        else
        {
            approverLayout.setVisibility(View.GONE);
            param.topMargin = (int)(activity.getScale()*10);
            lineView.setLayoutParams(param);
            lineView.invalidate();
        }
    }

    /**
     * The notifier manager layout is shown only while at least one notifier contact is in the
     * grid.
     */
    private void updateNotifierVisibility() {
        if (getNotifierContacts().size() > 0) {
            notifierLayout.setVisibility(View.VISIBLE);
        } else {
            notifierLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Releases both adapters and drops the listener before the base class detaches. Either adapter
     * is null if setActivity never ran, hence the checks.
     */
    @Override
    public void detachActivity() {
        if (null != notifierAdapter) {
            notifierAdapter.release();
        }
        if (null != approverAdapter) {
            approverAdapter.release();
        }

        listener = null;
        super.detachActivity();
    }

}
