/*
 * Binds a list of approvals to the rows of an Android list view. A null or empty list gives a
 * single placeholder row; otherwise each approval gets one recycled row. The list type fixed at
 * construction decides which parts of each row are visible and how status codes are shown: creator
 * header, agree/refuse buttons, status text and the approved icon. Each row's click listeners are
 * built with this adapter and can read the operate listener and list type through the static
 * getters, and the agree and refuse buttons carry the bound approval in their tags. Callers set
 * the approvals and then request the refresh themselves, and call release when the adapter is no
 * longer used.
 */
package com.sydatra.business.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydatra.R;
import com.sydatra.adapter.DingdongBaseAdapter;
import com.sydatra.base.DingdongTime;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.activity.ApprovalBaseActivity;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.sydatra.business.approval.widget.ApprovalDisplayNameView;
import com.sydatra.widget.DingdongHeadImageView;

import java.util.List;

import unnamed.SessionsApprovalClickListener;
import unnamed.SessionsItemClickListener;
import unnamed.SessionsApprovalLongClickListener;

public class ApprovalSessionsAdapter extends DingdongBaseAdapter {
    /**
     * Supplies the layout inflater for every row and the display scale used to size margins;
     * release sets it to null.
     */
    private ApprovalBaseActivity activity;
    /**
     * Null and zero-size lists are treated the same way, as the empty state.
     */
    private List<IApproval<?>> approvals;
    private OperateListener operateListener;
    /**
     * Assigned only in the constructor, so every row of one adapter goes through the same branch
     * of the switch in getView and recycled rows never mix layouts.
     */
    private IApprovalEngine.e_ListType listType; // 列表类型

    /**
     * getItemViewType returns only TYPE_EMPTY or TYPE_ITEM, both below the count of 2 from
     * getViewTypeCount, so the list view only hands back a recycled row of the same kind.
     */
    final static int TYPE_EMPTY = 0;
    final static int TYPE_ITEM = 1;
    final static int TYPE_RESERVED = 2;

    /**
     * 空视图创建回调
     */
    public static interface CallBack {

        /**
         * Only called when a creator is set and useDefaultEmpty has been switched to false; it
         * must return a view for the given container.
         */
        public View createView(ViewGroup container);

    }

    public static interface OperateListener {
        public void onAgree(IApproval<?> approval);

        public void onRefuse(IApproval<?> approval);

        /**
         * Carries the adapter's list type along with the key and index, so one listener can serve
         * adapters of several list types.
         */
        public void onItemClick(long dataKey, int index, IApprovalEngine.e_ListType listType);
    }

    private CallBack emptyViewCreator; // 空视图创建器
    /**
     * While true, the built-in empty layout wins even if an emptyViewCreator is set.
     */
    private boolean useDefaultEmpty = true; // 是否使用默认空视图，默认是true,

    /**
     * 供点击监听器获取操作监听器
     */
    public static OperateListener getOperateListener(ApprovalSessionsAdapter adapter) {
        // Static accessors take the adapter explicitly so that the separate click listener
        // classes, which only hold the adapter, can reach its private fields.
        return adapter.operateListener;
    }

    /**
     * 供点击监听器获取列表类型
     */
    public static IApprovalEngine.e_ListType getListType(ApprovalSessionsAdapter adapter) {
        return adapter.listType;
    }

    /**
     * 构造函数
     */
    public ApprovalSessionsAdapter(ApprovalBaseActivity activity, IApprovalEngine.e_ListType type) {
        this.activity = activity;
        this.listType = type;
    }

    /**
     * 设置操作监听器
     */
    public void setOperateListener(OperateListener listener) {
        this.operateListener = listener;
    }

    /**
     * 设置空视图回调
     */
    public void setCallBack(CallBack callBack) {
        this.emptyViewCreator = callBack;
    }


    public void setApprovals(List<IApproval<?>> userCenters) {
        // Keeps the given list reference and does not notify the view, so callers must call
        // notifyDataSetChanged afterwards for the change to show.
        this.approvals = userCenters;
    }

    public boolean isEmpty() {
        return this.approvals == null || this.approvals.size() == 0;
    }

    @Override
    public int getCount() {
        // Reports one row when empty so the placeholder row gets drawn; use getApprovalCount for
        // the real number of approvals.
        return isEmpty() ? 1 : this.approvals.size();
    }

    /**
     * 获取有效的审批数目
     */
    public int getApprovalCount() {
        return isEmpty() ? 0 : this.approvals.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the placeholder row, so callers must not assume an approval at position
        // 0.
        return isEmpty() ? null : this.approvals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取视图类型
     */
    @Override
    public int getViewTypeCount() {
        // 两种视图种类，分别是：空视图与会话列表
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        // The placeholder branch ignores convertView and inflates a fresh view each time.
        if (this.isEmpty()) {
            if (this.emptyViewCreator == null) {
                // 空数据显示“空数据”提示页
                v = this.activity.getLayoutInflater().inflate(R.layout.approval_session_empty, parent, false);
            } else {
                // The custom creator is used only when useDefaultEmpty is false; for example,
                // setting a creator alone still shows the default layout.
                v = useDefaultEmpty ? this.activity.getLayoutInflater().inflate(R.layout.approval_session_empty, parent, false) : this.emptyViewCreator.createView(parent);
            }
        } else {
            // 加载该会话界面
            IApproval<?> approval = this.approvals.get(position);

            if (approval == null) {
                return null;
            }
            ItemViewHolder itemHolder = null;
            try {
                // A recycled row keeps its holder in the tag; on a new row every child view is
                // looked up once and stored in the holder.
                if (convertView != null) {
                    v = convertView;
                    itemHolder = (ItemViewHolder) convertView.getTag();
                } else {
                    itemHolder = new ItemViewHolder();
                    v = this.activity.getLayoutInflater().inflate(R.layout.approval_session_item, parent, false);
                    itemHolder.faqiLayout = (RelativeLayout) v.findViewById(R.id.faqilayout);
                    itemHolder.iconView = (DingdongHeadImageView) v.findViewById(R.id.icon);
                    itemHolder.nickView = (ApprovalDisplayNameView) v.findViewById(R.id.nick);
                    itemHolder.typeLabel = (TextView) v.findViewById(R.id.type);
                    itemHolder.typeWrap = (RelativeLayout) v.findViewById(R.id.typewrap);
                    itemHolder.simpleInfo = (TextView) v.findViewById(R.id.simpleinfo);
                    itemHolder.detailLayout = (RelativeLayout) v.findViewById(R.id.detaillayout);
                    itemHolder.detailInfo = (TextView) v.findViewById(R.id.detailinfo);
                    itemHolder.attachmentLogo = (TextView) v.findViewById(R.id.attachmentlogo);
                    itemHolder.baseLayout = (RelativeLayout) v.findViewById(R.id.baselayout);
                    itemHolder.timeView = (TextView) v.findViewById(R.id.time);
                    itemHolder.time2View = (TextView) v.findViewById(R.id.time2);
                    itemHolder.stateView = (ApprovalDisplayNameView) v.findViewById(R.id.state);
                    itemHolder.agreeStateIcon = (ImageView) v.findViewById(R.id.agreestate);
                    itemHolder.opLayout = (RelativeLayout) v.findViewById(R.id.oplayout);
                    itemHolder.agreeButton = (TextView) v.findViewById(R.id.agree);
                    itemHolder.refuseButton = (TextView) v.findViewById(R.id.refuse);
                    itemHolder.spaceView = v.findViewById(R.id.space1);

                    // Listeners are attached only when a row is created, so they must not capture
                    // the approval; the per-bind tags below carry it instead.
                    v.setOnClickListener(new SessionsItemClickListener(this));

                    itemHolder.agreeButton.setOnClickListener(new SessionsApprovalClickListener(this));
                    itemHolder.refuseButton.setOnClickListener(new SessionsApprovalLongClickListener(this));
                    v.setTag(itemHolder);
                }

                // The receive time is divided by 1000 before formatting; for example 1500000
                // becomes 1500.
                String timeStr = DingdongTime.getInstance().formatAbsoluteTime(approval.getRecvTime() / 1000);
                // Both buttons are retagged on every bind, so a recycled row's buttons always
                // point at the approval now shown.
                itemHolder.agreeButton.setTag(approval);
                itemHolder.refuseButton.setTag(approval);
                itemHolder.timeView.setText(timeStr);
                itemHolder.time2View.setText(timeStr);

                itemHolder.detailInfo.setText(approval.getSummary());
                itemHolder.sortTime = approval.getSessionId();
                itemHolder.approvalType = approval.getApprovalType();
                if (approval.hasAttach()) {
                    itemHolder.attachmentLogo.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.attachmentLogo.setVisibility(View.INVISIBLE);
                }

                itemHolder.timeView.setText(timeStr);
                // Approval types 1, 2 and 3 each set their own label text and background resource.
                if (itemHolder.approvalType == 1) {
                    itemHolder.typeLabel.setText("请假");
                    itemHolder.typeWrap.setBackgroundResource(R.drawable.approval_holiday_logotie);
                } else if (itemHolder.approvalType == 2) {
                    itemHolder.typeLabel.setText("通用");
                    itemHolder.typeWrap.setBackgroundResource(R.drawable.approval_common_logotie);
                } else if (itemHolder.approvalType == 3) {
                    itemHolder.typeLabel.setText("报销");
                    itemHolder.typeWrap.setBackgroundResource(R.drawable.approval_expense_logotie);
                }

                String remark = ApprovalUtil.describeApproval(approval.getTitle(), approval.getApprovalType());
                itemHolder.simpleInfo.setText(remark);
                String uinTmp = String.valueOf(approval.getCreator());
                // The creator is looked up among the approval's members by uin string; when that
                // fails, the name views fall back to type code 0 with the raw uin.
                IMember member = approval.getApproverByUin(uinTmp);
                DingdongHeadImageView icon = itemHolder.iconView;
                // These four visibilities are reset before the switch because a recycled row may
                // still carry values set for an earlier approval.
                itemHolder.time2View.setVisibility(View.GONE);
                itemHolder.agreeStateIcon.setVisibility(View.GONE);
                itemHolder.timeView.setVisibility(View.VISIBLE);
                itemHolder.baseLayout.setVisibility(View.VISIBLE);
                // 设置各部分显示
                switch (this.listType) {
                    // This case handles only status 3, which shows the approved icon, and status
                    // 4, which shows the rejected text; every other status shows the unknown-state
                    // text.
                    case e_MyWatch:
                        itemHolder.faqiLayout.setVisibility(View.VISIBLE);
                        itemHolder.opLayout.setVisibility(View.GONE);
                        itemHolder.stateView.setVisibility(View.GONE);
                        icon.setUin(uinTmp);
                        if (3 == approval.getStatus()) {
                            itemHolder.agreeStateIcon.setVisibility(View.VISIBLE);
                        } else if (4 == approval.getStatus()) {
                            itemHolder.stateView.setVisibility(View.VISIBLE);
                            itemHolder.stateView.setText("已驳回");
                        } else {
                            itemHolder.stateView.setVisibility(View.VISIBLE);
                            itemHolder.stateView.setText("未知审批状态");
                        }
                        if (member != null) {
                            itemHolder.nickView.setDisplayName(ApprovalUtil.toTypeCode(member.getUinType()), member.getGroupdisc(), member.getUin(), null, null);
                        } else {
                            itemHolder.nickView.setDisplayName(0, null, uinTmp, null, null);
                        }
                        break;
                    // The creator header is hidden here, and the status view shows either the
                    // approved icon (3), rejected text (4), a wait message naming the current
                    // approver (2), or the unknown-state text.
                    case e_MyInit:
                        itemHolder.faqiLayout.setVisibility(View.GONE);
                        itemHolder.opLayout.setVisibility(View.GONE);
                        itemHolder.stateView.setVisibility(View.VISIBLE);
                        if (3 == approval.getStatus()) {
                            itemHolder.stateView.setVisibility(View.GONE);
                            itemHolder.agreeStateIcon.setVisibility(View.VISIBLE);
                        } else if (4 == approval.getStatus()) {
                            itemHolder.stateView.setText("审批被驳回");
                        } else if (2 == approval.getStatus()) {
                            // The current approver id is turned into a string to find that member;
                            // when it is not found, the wait message falls back to type 0 and the
                            // raw id.
                            IMember member1 = approval.getApproverByUin(String.valueOf(approval.getCurrentApprover()));
                            if (member1 != null) {
                                itemHolder.stateView.setDisplayName(ApprovalUtil.toTypeCode(member1.getUinType()), member1.getGroupdisc(), member1.getUin(), "等待", "审批");
                            } else {
                                itemHolder.stateView.setDisplayName(0, null, String.valueOf(approval.getCurrentApprover()), "等待", "审批");
                            }
                        } else {
                            itemHolder.stateView.setText("未知审批状态");
                        }
                        // 调整简要信息的上边距
                        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) itemHolder.simpleInfo.getLayoutParams();
                        // The scale is multiplied before the cast, so a scale of 2.75
                        // gives 27 pixels.
                        lp1.topMargin = (int) (this.activity.getScale() * 10);
                        // The new layout params are applied and the view invalidated so the
                        // changed top margin takes effect.
                        itemHolder.simpleInfo.setLayoutParams(lp1);
                        itemHolder.simpleInfo.invalidate();
                        break;
                    // Pending items show the creator and the agree/refuse buttons, and move the
                    // time from timeView to time2View while hiding the base layout.
                    case e_MyProcess:
                        // 隐藏基本布局
                        itemHolder.baseLayout.setVisibility(View.GONE);
                        itemHolder.faqiLayout.setVisibility(View.VISIBLE);
                        itemHolder.opLayout.setVisibility(View.VISIBLE);
                        itemHolder.stateView.setVisibility(View.GONE);
                        itemHolder.time2View.setVisibility(View.VISIBLE);
                        itemHolder.timeView.setVisibility(View.GONE);
                        icon.setUin(uinTmp);
                        if (member != null) {
                            itemHolder.nickView.setDisplayName(ApprovalUtil.toTypeCode(member.getUinType()), member.getGroupdisc(), member.getUin(), null, null);
                        } else {
                            itemHolder.nickView.setDisplayName(0, null, uinTmp, null, null);
                        }
                        break;
                    // Status rendering here matches the e_MyInit case, but the creator header and
                    // name are also shown.
                    case e_Processed:
                        itemHolder.faqiLayout.setVisibility(View.VISIBLE);
                        itemHolder.opLayout.setVisibility(View.GONE);
                        itemHolder.stateView.setVisibility(View.VISIBLE);
                        icon.setUin(uinTmp);
                        if (3 == approval.getStatus()) {
                            itemHolder.stateView.setVisibility(View.GONE);
                            itemHolder.agreeStateIcon.setVisibility(View.VISIBLE);
                        } else if (4 == approval.getStatus()) {
                            itemHolder.stateView.setText("已驳回");
                        } else if (2 == approval.getStatus()) {
                            IMember member1 = approval.getApproverByUin(String.valueOf(approval.getCurrentApprover()));
                            if (member1 != null) {
                                itemHolder.stateView.setDisplayName(ApprovalUtil.toTypeCode(member1.getUinType()), member1.getGroupdisc(), member1.getUin(), "等待", "审批");
                            } else {
                                itemHolder.stateView.setDisplayName(0, null, String.valueOf(approval.getCurrentApprover()), "等待", "审批");
                            }
                        } else {
                            itemHolder.stateView.setText("未知审批状态");
                        }
                        if (member != null) {
                            itemHolder.nickView.setDisplayName(ApprovalUtil.toTypeCode(member.getUinType()), member.getGroupdisc(), member.getUin(), null, null);
                        } else {
                            itemHolder.nickView.setDisplayName(0, null, uinTmp, null, null);
                        }
                        break;
                    // Any other list type shows neither the header, the buttons nor the status
                    // view.
                    default:
                        itemHolder.faqiLayout.setVisibility(View.GONE);
                        itemHolder.opLayout.setVisibility(View.GONE);
                        itemHolder.stateView.setVisibility(View.GONE);
                        break;
                }

                // The spacer's right margin follows whether the approved icon ended up visible,
                // which leaves room for the icon.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemHolder.spaceView.getLayoutParams();

                if (itemHolder.agreeStateIcon.getVisibility() == View.VISIBLE) {
                    // The scale is multiplied before the cast, so a scale of 3.0 gives
                    // 168 pixels of right margin.
                    lp.rightMargin = (int) (this.activity.getScale() * 56);
                    itemHolder.spaceView.setLayoutParams(lp);
                    itemHolder.spaceView.invalidate();
                } else {
                    // The margin is reset to 0 for rows recycled from an approved item, and the
                    // params are applied only when the margin actually changes.
                    if (lp.rightMargin != 0) {
                        lp.rightMargin = 0;
                        itemHolder.spaceView.setLayoutParams(lp);
                        itemHolder.spaceView.invalidate();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return v;
    }

    /**
     * 设置是否使用默认的Empty页
     */
    public void setUseDefaultEmpty(boolean useDefaultEmpty) {
        // Redraws immediately so the placeholder row switches between the default layout and the
        // custom view.
        this.useDefaultEmpty = useDefaultEmpty;
        this.notifyDataSetChanged();
    }

    /**
     * Stores a row's child views in its tag so recycled rows skip findViewById; sortTime and
     * approvalType record values of the approval last bound.
     */
    public class ItemViewHolder {
        RelativeLayout faqiLayout;
        DingdongHeadImageView iconView; // 发起人头像
        ApprovalDisplayNameView nickView; // 发起人名称
        TextView typeLabel; // 分类标识
        RelativeLayout typeWrap; // 分类图标
        TextView simpleInfo; // 大概信息
        RelativeLayout detailLayout; // 详细布局
        TextView detailInfo; // 详细信息
        TextView attachmentLogo; // 附件标识
        RelativeLayout baseLayout; // 基本布局
        TextView timeView; // 时间显示
        TextView time2View;
        ApprovalDisplayNameView stateView; // 状态显示
        ImageView agreeStateIcon; // 通过标识
        RelativeLayout opLayout; // 操作布局
        TextView agreeButton; // 通过按钮
        TextView refuseButton; // 驳回按钮
        /**
         * Set from the approval's session id in getView.
         */
        public long sortTime; // 创建时间
        public int approvalType; // 审批类型
        View spaceView; // 留白视图
    }

    @Override
    public void release() {
        // Drops the activity, empty-view creator and listener but keeps the approvals list; the
        // adapter must not be asked for rows afterwards, since getView dereferences the activity.
        this.activity = null;
        this.emptyViewCreator = null;
        this.operateListener = null;
    }

}
