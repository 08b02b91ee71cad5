/*
 * Member management screen: it receives a member list through an exchange-data key and sends back
 * deletedMembers when the user completes. onCreate resolves the key from EXTRA_DATA_UUID and
 * finishes at once if it yields null. Otherwise it builds an indexed pinned-divider list over a
 * copy of the members, headed by a non-focusable search field. Touching that field opens a
 * top-anchored search dialog while the page slides up by the header height. Typing there filters
 * the adapter's current items into exact, prefix and inner matches. The right button finishes the
 * screen, returning deletedMembers under EXTRA_DELETE_UUID with RESULT_OK only when that list is
 * non-empty.
 */
package com.sydatra.activity;

import com.sydatra.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.sydatra.adapter.DingdongMemberManagerAdapterItem;
import com.sydatra.adapter.DingdongMemberManagerSearchViewAdapter;
import com.sydatra.adapter.DingdongMemberManagerViewAdapter;
import com.sydatra.util.DingdongHelper;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.widget.IndexView;
import com.tencent.mobileqq.widget.PinnedDividerListView;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.MemberListCancelClickListener;
import unnamed.MemberListClearTextListener;
import unnamed.MemberListDeleteClickListener;
import unnamed.MemberListDismissClickListener;
import unnamed.MemberListDismissListener;
import unnamed.MemberListHideKeyboardTouchListener;
import unnamed.MemberListItemClickListener;
import unnamed.MemberListSearchDeleteClickListener;
import unnamed.MemberListSlideAnimationListener;

/**
 * 成员管理列表页
 */
public class DingdongMemberManagerListActivity extends DingdongBaseActivity implements View.OnClickListener,
        View.OnTouchListener, IndexView.OnIndexChangedListener, PinnedDividerListView.OnLayoutListener {
    public static final String LOG_TAG = "DingdongMemberManagerListActivity";

    /**
     * Intent extra holding the key that DingdongHelper.fromExchangeData turns back into the member
     * list.
     */
    public static final String EXTRA_DATA_UUID = "_param_exchange_data_uuid_";
    /**
     * Result extra holding the key produced by DingdongHelper.toExchangeData for deletedMembers.
     */
    public static final String EXTRA_DELETE_UUID = "result_exchange_data_uuid_of_delete";

    /** listView的adapter外部传入 */
    protected ArrayList<DingdongMemberManagerAdapterItem> members;
    /** 被删除的成员 */
    public ArrayList<DingdongMemberManagerAdapterItem> deletedMembers = new ArrayList<DingdongMemberManagerAdapterItem>();

    /**
     * Header bar whose height sets how far the page slides when the search dialog opens.
     */
    public View headerView;
    /**
     * Parent of the header bar; this is the view that slides up and stays shifted while searching.
     */
    public View animatedContainer;
    /**
     * Reassigned for each search dialog; SearchTextWatcher reads its text.
     */
    public EditText searchEditText;
    protected String title;
    protected RelativeLayout dialogBackground;
    /** 列表头部的假搜索框，触摸后弹出搜索对话框 */
    protected EditText fakeSearchInput;

    /**
     * Hidden when the phrase is blank and shown otherwise by filterMembers.
     */
    protected XListView searchListView;

    protected ImageButton clearSearchButton;
    /** 无搜索结果提示 */
    protected View emptyView;
    /** 成员列表 */
    protected PinnedDividerListView listView;

    public DingdongMemberManagerViewAdapter memberAdapter;
    /**
     * Created on the first search dialog and reused by later ones.
     */
    public DingdongMemberManagerSearchViewAdapter searchAdapter;
    /**
     * Shown by onLayout once the list is taller than one screen; never hidden here.
     */
    protected IndexView indexView;

    private DingdongMemberManagerViewAdapter.OnDeleteBtnClickListener deleteListener =
            new MemberListDeleteClickListener(this);

    private DingdongMemberManagerSearchViewAdapter.OnDeleteBtnClickListener searchDeleteListener =
            new MemberListSearchDeleteClickListener(this);

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls DingdongBaseActivity.setContentView(int), which runs setupViews, so leftButton,
        // rightButton and titleView exist before initViews uses them.
        super.setContentView(R.layout.dd_member_manager_list);

        // A null result, for example an unknown key, ends the screen before any view is set up.
        members = (ArrayList<DingdongMemberManagerAdapterItem>) DingdongHelper.fromExchangeData(getIntent().getStringExtra(EXTRA_DATA_UUID));
        if (members == null) {
            super.finish();
            return;
        }

        this.title = getString(R.string.dd_now_dingding_colleagues);

        initViews();
    }

    protected void initViews() {
        headerView = findViewById(R.id.header_bar);
        animatedContainer = (View) headerView.getParent();

        this.setTitle(title);
        // The left button is hidden; the right button reads "complete" and routes clicks to
        // onClick with this activity as listener.
        leftButton.setVisibility(View.GONE);
        this.setRightButton(R.string.dd_complete, this);

        indexView = (IndexView) findViewById(R.id.index_view);
        // "$" stands for the top of the list, which scrollToIndex handles itself; the other
        // letters are looked up as adapter sections.
        indexView.setIndex(new String[]{
                "$",
                "A", "B", "C", "D", "E", "F", "G", "H", "I",
                "J", "K", "L", "M", "N", "O", "P", "Q", "R",
                "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
        });
        indexView.setOnIndexChangedListener(this);

        RelativeLayout searchView = (RelativeLayout) getLayoutInflater().inflate(R.layout.dd_member_manager_reset_searchbar, listView, false);
        // 6 dp vertical and 2 dp horizontal padding, converted to pixels for this screen.
        int vertical = DisplayUtil.dpToPx(this, 6.0F);
        int horizontal = DisplayUtil.dpToPx(this, 2.0F);
        searchView.setPadding(horizontal, vertical, horizontal, vertical);
        this.fakeSearchInput = (EditText) searchView.findViewById(R.id.search_input);
        // Not focusable, so it never takes the keyboard; onTouch opens the real search dialog
        // instead.
        this.fakeSearchInput.setFocusable(false);
        this.fakeSearchInput.setOnTouchListener(this);
        Button cancelButton = (Button) searchView.findViewById(R.id.cancel_button);
        // The header copy hides its cancel button; the dialog's own copy shows it.
        cancelButton.setVisibility(View.GONE);

        listView = (PinnedDividerListView) findViewById(R.id.list);
        listView.setSelector(R.color.kc_li_normal);

        listView.setOnLayoutListener(this);
        listView.addHeader(searchView);
        memberAdapter = new DingdongMemberManagerViewAdapter(this);
        memberAdapter.setDeleteListener(deleteListener);
        listView.setAdapter(memberAdapter);

        // The adapter gets a shallow clone, so adding or removing entries there leaves the members
        // list itself unchanged.
        memberAdapter.setItems((ArrayList<DingdongMemberManagerAdapterItem>) members.clone());
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onStart() {
        super.onStart();
        // With ADJUST_NOTHING the window is neither resized nor panned when the keyboard shows.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the right "complete" button is handled; other views using this listener are
        // ignored.
        if (this.rightButton == v) {
            returnDeletedMembers();
        }
    }

    private void returnDeletedMembers() {
        // With nothing deleted no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (!deletedMembers.isEmpty()) {
            Intent data = new Intent();
            data.putExtra(EXTRA_DELETE_UUID, DingdongHelper.toExchangeData(deletedMembers));
            setResult(Activity.RESULT_OK, data);
        }
        this.finish();
    }

    private void showSearchDialog() {
        // A new dialog is built on each open; only searchAdapter carries over between openings.
        Dialog searchDialog = new Dialog(this);
        searchDialog.setCanceledOnTouchOutside(true);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        searchDialog.setContentView(R.layout.dd_member_manager_search_base);
        // Full width and anchored top-left at 0,0 so the search bar covers the slid-up header
        // area.
        WindowManager.LayoutParams params = searchDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = android.R.style.Animation;
        params.gravity = Gravity.TOP | Gravity.LEFT;

        // 实现透视
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        // Read at open time; if the header has not been laid out yet this is 0 and nothing slides.
        int headerViewHeight = headerView.getHeight();

        // 背景上移动画
        final TranslateAnimation moveUpAnimation = new TranslateAnimation(0,0, 0, -headerViewHeight);
        moveUpAnimation.setDuration(300);
        moveUpAnimation.setFillAfter(true);

        // 页面复位动画
        final TranslateAnimation moveUpPageAnimation = new TranslateAnimation(0,0, -headerViewHeight, 0);
        moveUpPageAnimation.setDuration(300);

        final InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // One listener instance is shared by both animations and receives the dialog, the reset
        // animation and the height.
        MemberListSlideAnimationListener moveUpAnimationListener = new MemberListSlideAnimationListener(this, moveUpAnimation, searchDialog, moveUpPageAnimation, headerViewHeight);

        // 设置动画listener
        moveUpAnimation.setAnimationListener(moveUpAnimationListener);
        moveUpPageAnimation.setAnimationListener(moveUpAnimationListener);

        // 启动动画
        animatedContainer.startAnimation(moveUpAnimation);
        // The dismiss handler gets the same height, the reset animation and the input manager.
        searchDialog.setOnDismissListener(new MemberListDismissListener(this, headerViewHeight, moveUpPageAnimation, im));

        // 搜索输入框
        searchEditText = (EditText) searchDialog.findViewById(R.id.search_input);
        // 设置监听输入框
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        // Moves the cursor to the start and focuses the field; the window's
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard.
        searchEditText.setSelection(0);
        searchEditText.requestFocus();

        // 清除输入内容button
        clearSearchButton = (ImageButton) searchDialog.findViewById(R.id.clear_input_button);
        clearSearchButton.setOnClickListener(new MemberListClearTextListener(this));

        // 右上角取消button
        Button cancelButton = (Button) searchDialog.findViewById(R.id.cancel_button);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new MemberListCancelClickListener(this, searchDialog));

        // 提示
        emptyView = searchDialog.findViewById(R.id.hint);

        // 对话框背景
        dialogBackground = (RelativeLayout) searchDialog.findViewById(R.id.dialog_bg);
        dialogBackground.setOnClickListener(new MemberListDismissClickListener(this, searchDialog));

        // 设置searchList
        searchListView = (XListView) searchDialog.findViewById(R.id.searchList);
        searchListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.widget_dropdown_panel));
        searchListView.setDividerHeight(0);
        // Created and wired to the delete listener only once; later dialogs reuse the same
        // adapter.
        if (searchAdapter == null) {
            searchAdapter = new DingdongMemberManagerSearchViewAdapter(this);
            searchAdapter.setDeleteListener(searchDeleteListener);
        }
        searchListView.setAdapter(searchAdapter);

        // 搜索列表隐藏键盘监听
        searchListView.setOnTouchListener(new MemberListHideKeyboardTouchListener(this, im));
        // 搜索列表点击监听
        searchListView.setOnItemClickListener(new MemberListItemClickListener(this, searchDialog));
    }

    /**
     * Searches the member adapter's current items, not the original members list; must run after
     * showSearchDialog has set the dialog views.
     */
    public void filterMembers(String phrase) {
        // A blank phrase hides the clear button, results and empty hint without touching
        // searchAdapter.
        if (phrase.equals("") || phrase.trim().length() == 0) {
            this.clearSearchButton.setVisibility(View.GONE);
            this.searchListView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }
        else {
            this.clearSearchButton.setVisibility(View.VISIBLE);
            this.searchListView.setVisibility(View.VISIBLE);
            List<DingdongMemberManagerAdapterItem> result = new ArrayList<DingdongMemberManagerAdapterItem>();
            List<DingdongMemberManagerAdapterItem> t = new ArrayList<DingdongMemberManagerAdapterItem>();
            List<DingdongMemberManagerAdapterItem> r = new ArrayList<DingdongMemberManagerAdapterItem>();
            for (DingdongMemberManagerAdapterItem entry : this.memberAdapter.getItems()) {
                if (entry == null) {
                    continue;
                }

                // Remark and name are compared with the phrase as typed, pinyin fields with its
                // lowercase form; each entry lands in at most one bucket, with exact matches
                // first.
                if (entry.remark.equals(phrase) ||
                        entry.name.equals(phrase) ||
                        entry.pinyinInitials.equals(phrase.toLowerCase())  ||
                        entry.pinyin.equals(phrase.toLowerCase())) {
                    result.add(entry);
                }
                else if (entry.remark.indexOf(phrase) == 0 ||
                        entry.name.indexOf(phrase) == 0 ||
                        entry.pinyin.indexOf(phrase.toLowerCase()) == 0 ||
                        entry.pinyinInitials.indexOf(phrase.toLowerCase()) == 0) {
                    t.add(entry);
                }
                else if (entry.remark.indexOf(phrase) > 0 ||
                        entry.name.indexOf(phrase) > 0 ||
                        entry.pinyin.indexOf(phrase.toLowerCase()) > 0 ||
                        entry.pinyinInitials.indexOf(phrase.toLowerCase()) > 0) {
                    r.add(entry);
                }
            }

            // Only prefix matches are sorted by pinyin; exact and inner matches keep adapter
            // order.
            Collections.sort(t, new ItemComparator());
            result.addAll(t);
            result.addAll(r);

            // The empty hint shows only for a non-blank phrase with no matches.
            if (result.isEmpty()) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }
            this.searchAdapter.setItems(result);
        }
    }

    /**
     * 滑动到指定字母
     */
    public void scrollToIndex(String index) {
        // "$" jumps to position 0, where the search header sits.
        if ("$".equals(index)) {
            listView.setSelection(0);
        } else {
            // -1 means the letter has no section, so the list does not move.
            int position = memberAdapter.positionForSection(index);
            if (-1 != position) {
                // Adds the header count, for example a section at 5 with one header selects
                // position 6.
                listView.setSelection(position + listView.getHeaderCount());
            }
        }
    }

    /**
     * 点击到虚拟搜索栏时可激活搜索栏
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP opens the dialog; returning true consumes every event so the fake field
        // does nothing else.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showSearchDialog();
        }
        return true;
    }

    // 实现PinnedDividerListView布局监听接口
    public void onLayout(View view, int left, int top, int right, int bottom) {
        // 列表大于一屏时才开始显示索引
        if (listView.getFirstVisibleIndex() > 0 ||
                listView.getFirstVisibleIndex() == 0 && listView.getChildCount() < memberAdapter.getCount() +listView.getHeaderCount()) {
            indexView.setVisibility(View.VISIBLE);
        }
    }

    class ItemComparator implements Comparator {
        /**
         * compare the pinyin, ignoring case
         */
        public int compare(Object arg0, Object arg1) {
            // Unchecked casts: the comparator only handles member items.
            return this.compareItems((DingdongMemberManagerAdapterItem) arg0, (DingdongMemberManagerAdapterItem) arg1);
        }

        public int compareItems(DingdongMemberManagerAdapterItem a, DingdongMemberManagerAdapterItem b) {
            // Orders by pinyin ignoring case; the sorted entries are ones whose pinyin, name,
            // remark or initials start with the phrase.
            return a.pinyin.compareToIgnoreCase(b.pinyin);
        }
    }

    class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field itself rather than s, and trims it, so leading or trailing spaces do
            // not affect matching.
            String phrase = searchEditText.getText().toString().trim();
            filterMembers(phrase);
        }
    }
}
