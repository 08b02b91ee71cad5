package com.sydatra.business.approval.core.protohandle;

import android.text.TextUtils;

import com.sydatra.business.approval.ApprovalDefine;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.Accessories;
import com.sydatra.business.approval.core.datacenter.datamodel.Approval;
import com.sydatra.business.approval.core.datacenter.datamodel.ApprovalEntity;
import com.sydatra.business.approval.core.datacenter.datamodel.Common;
import com.sydatra.business.approval.core.datacenter.datamodel.Expense;
import com.sydatra.business.approval.core.datacenter.datamodel.Holiday;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessory;
import com.sydatra.business.approval.core.datacenter.datamodel.IAccessoryDetail;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.IExpenseDetail;
import com.sydatra.business.approval.core.datacenter.datamodel.IHoliday;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.qphone.base.util.QLog;
import com.trunk.Qworkflow.Qworkflow;

import java.util.List;
import java.util.Random;

import tencent.im.oidb.cmd0x4d4.oidb_0x4d4;

public class AppProtoUtils {

    private static final String logTag = "AppProtoUtils" + ApprovalDefine.TAG;

    public static Long generateSessionId(){
        int sessionId = 0;
        long epoch = System.currentTimeMillis() / 1000;//时间戳，秒
        sessionId = (int) epoch;
        Random rand = new Random();
        int randomPart = rand.nextInt();
        randomPart = Math.abs(randomPart);
        return (((long) sessionId) << 32) | randomPart;
    }

    public static Qworkflow.WorkflowBrief buildWorkflowBrief(Approval<?> approval) {
        Qworkflow.WorkflowBrief workflowBInfo = new Qworkflow.WorkflowBrief();
        if (approval.entity.strServerId != null) {
            workflowBInfo.bytes_workflow_id.set(ByteStringMicro.copyFrom(approval.entity.strServerId
                    .getBytes()));
        }
        workflowBInfo.uint64_create_time.set(approval.entity.nCreateTime);//设置申请创建时间(s)
        workflowBInfo.uint32_data_version.set((int)approval.entity.nServerSeq);
        workflowBInfo.uint64_author_uin.set(approval.entity.uCreator);//设置发送该申请的人的uin
        Qworkflow.WorkflowExtendState workflowExtendState = new Qworkflow.WorkflowExtendState();
        workflowExtendState.uint32_read_state.set(approval.entity.bReaded ? 1 : 0);
        workflowBInfo.msg_extend_state.set(workflowExtendState);
        workflowBInfo.uint64_recv_time.set(approval.entity.uRecvTime);//收到该请求的时间(s)
        return workflowBInfo;
    }

    private static void applyApproverState(Approval<?> approval, Qworkflow.Workflow workflow,String strLoginUin){
        int i, j;

        if (workflow.rpt_msg_workflow_state_with_approver.get().size() == 0) {
            ApprovalUtil.log(logTag, 2, "setHolidayByContent but content is not body");
        } else {
            IMember member = approval.createApprover();
            member.setUin(String.valueOf(approval.getCreator()));
            member.setUserType(0);
            member.setRecvTime(approval.getCreateTime());
            // approver
            for (i = 0; i < workflow.rpt_msg_workflow_state_with_approver.get().size(); ++i) {
                Qworkflow.WorkflowStateWithApprover workflowStateWithApprover =
                        workflow.rpt_msg_workflow_state_with_approver.get(i);

                List<Qworkflow.Approver> list=workflowStateWithApprover.rpt_msg_approver_list.get();
                for (j = 0; j < list.size(); ++j) {
                    Qworkflow.Approver msg_approver = list.get(j);
                    IMember member1 = approval.createApprover();
                    member1.setIndex(j + 1);
                    member1.setUinType(msg_approver.msg_approver_source.enum_source_type.get());
                    if (3 != member1.getUinType()) {
                        member1.setGroupdisc(String.valueOf(msg_approver.msg_approver_source.uint64_source_code.get()));
                    }
                    member1.setStatus((int)msg_approver.msg_approver_state.uint32_state.get());
                    if (2 == member1.getStatus() && msg_approver.msg_approver_state.bytes_comment.has())
                        approval.setRefuseReason(msg_approver.msg_approver_state.bytes_comment.get()
                                .toStringUtf8());

                    member1.setUin(String.valueOf(msg_approver.uint64_uin.get()));
                    if (member1.getUin().equalsIgnoreCase(strLoginUin)) {
                        member.setGroupdisc(member1.getGroupdisc());
                        member.setUinType(member1.getUinType());
                    }

                    member1.setUserType(1);
                    member1.setRecvTime(msg_approver.uint64_recv_time.get());
                    member1.setOperatTime(msg_approver.msg_approver_state.uint64_approve_time.get());

                    if (0 == member1.getStatus()) {
                        approval.entity.uCurrentApprover = Long.parseLong(member1.getUin());
                        switch (member1.getUinType()) {
                            case 1: {
                                //group 1.0
                                approval.entity.uCurrentApproverSourceType = 1;
                                approval.entity.uCurrentApproverSourceUin =
                                        Long.parseLong(member1.getGroupdisc());
                            }
                            break;
                            case 2: {
                                //discuss 3000
                                approval.entity.uCurrentApproverSourceType = 3000;
                                approval.entity.uCurrentApproverSourceUin =
                                        Long.parseLong(member1.getGroupdisc());
                            }
                            break;
                            case 3: {
                                //normal 0
                                approval.entity.uCurrentApproverSourceType = 0;
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }
            }

            for (i = 0; i < workflow.rpt_msg_observers.get().size(); ++i) {
                Qworkflow.Observer observer = workflow.rpt_msg_observers.get(i);
                IMember member1 = approval.createCcMember();
                member1.setIndex(i + 1);
                member1.setUin(String.valueOf(observer.uint64_uin.get()));
                member1.setUinType(observer.msg_observer_source.enum_source_type.get());
                member1.setUserType(2);
                if (3 != member1.getUinType())
                    member1.setGroupdisc(String.valueOf(observer.msg_observer_source.uint64_source_code.get()));
            }
        }
    }

    private static void parseCommonContent(Approval<Common> approval, Qworkflow.WorkflowContent msg_workflow_content) {
        if (msg_workflow_content.rpt_content_list.size() == 0) {
            ApprovalUtil.log(logTag, 2, "setExpenseByContent but content is not body");
        } else {
            String strTitle=msg_workflow_content.bytes_title.get().toStringUtf8();
            approval.setTitle(strTitle);
            Qworkflow.ContentElement contentElement = msg_workflow_content.rpt_content_list.get(0);
            String strReason1="", strReason2="";
            List<Qworkflow.Text> list=contentElement.rpt_text_list.get();
            for (Qworkflow.Text text : list) {
                if (3 == text.enum_type.get()){
                    strReason1=text.bytes_content.get().toStringUtf8();
                }
                else
                if (0 == text.enum_type.get()){
                    strReason2=text.bytes_content.get().toStringUtf8();
                }
            }

            String name = strReason1 + strReason2;
            approval.setSummary(name);
            msg_workflow_content.rpt_content_list.remove(0);
            approval.content = new Common();
            approval.content.setTitle(strTitle);
            approval.content.setSummary(name);
            List<Qworkflow.ContentElement> list1 = msg_workflow_content.rpt_content_list.get();
            if (null != list1 && list1.size() > 0) {
                for (Qworkflow.ContentElement contentElement1 : list1) {
                    if (contentElement1.rpt_text_list.size() > 0){
                        List<Qworkflow.Text> list2=contentElement1.rpt_text_list.get();
                        for (Qworkflow.Text text : list2) {
                            approval.content.setSummary(text.bytes_content.get().toStringUtf8());
                        }
                    }

                    if (contentElement1.rpt_file_list.size() > 0){
                        IAccessory accessories = approval.content.getAccessories();

                        List<Qworkflow.OrdinaryFile> list2=contentElement1.rpt_file_list.get();
                        for (Qworkflow.OrdinaryFile ordinaryFile : list2) {
                            IAccessoryDetail detail = accessories.getDetail();
                            detail.setSrvUrl(new String(ordinaryFile.bytes_file_name.get().toByteArray()));
                            detail.setFileSize(ordinaryFile.uint32_file_size.get());
                            detail.setMd5(ordinaryFile.bytes_file_md5.get().toByteArray());
                            detail.setSha(ordinaryFile.bytes_file_sha.get().toByteArray());
                            detail.setUuid(ordinaryFile.bytes_file_uuid.get().toByteArray());
                            approval.entity.hasAttach = true;
                        }
                    }
                }
            }
        }
    }

    private static void parseExpenseContent(Approval<Expense> approval, Qworkflow.WorkflowContent msg_workflow_content) {
        if (msg_workflow_content.rpt_content_list.size() == 0) {
            ApprovalUtil.log(logTag, 2, "setExpenseByContent but content is not body");
        } else {
            String strTitle=msg_workflow_content.bytes_title.get().toStringUtf8();
            approval.setTitle(strTitle);
            Qworkflow.ContentElement contentElement = msg_workflow_content.rpt_content_list.get(0);
            String strReason1="", strReason2="";
            List<Qworkflow.Text> list = contentElement.rpt_text_list.get();
            for (Qworkflow.Text text : list) {
                if (3 == text.enum_type.get())
                    strReason1 = text.bytes_content.get().toStringUtf8();
                else if (0 == text.enum_type.get())
                    strReason2 = text.bytes_content.get().toStringUtf8();
            }

            String title = strReason1 + strReason2;
            approval.setSummary(title);
            msg_workflow_content.rpt_content_list.remove(0);

            approval.content = new Expense();
            List<Qworkflow.ContentElement> list1 = msg_workflow_content.rpt_content_list.get();
            for (Qworkflow.ContentElement contentElement1 : list1) {
                if (contentElement1.rpt_file_list.size() > 0) {
                    IAccessory accessories = approval.content.getAccessories();
                    List<Qworkflow.OrdinaryFile> list2 = contentElement1.rpt_file_list.get();
                    for (Qworkflow.OrdinaryFile ordinaryFile : list2){
                            IAccessoryDetail detail = accessories.getDetail();
                            detail.setSrvUrl(new String(ordinaryFile.bytes_file_name.get().toByteArray()));
                            detail.setFileSize(ordinaryFile.uint32_file_size.get());
                            detail.setMd5(ordinaryFile.bytes_file_md5.get().toByteArray());
                            detail.setSha(ordinaryFile.bytes_file_sha.get().toByteArray());
                            detail.setUuid(ordinaryFile.bytes_file_uuid.get().toByteArray());
                            approval.entity.hasAttach = true;
                    }
                }
                if (contentElement1.rpt_text_list.size() > 0) {
                    List<Qworkflow.Text> list2 = contentElement1.rpt_text_list.get();
                    for (Qworkflow.Text text : list2) {
                        IExpenseDetail expenseDetail = approval.content.getExpenseDetail();
                        String firstContent = text.bytes_content.get().toStringUtf8();
                        String[] splitStr = firstContent.split("\u0002");
                        if (splitStr.length < 3) {
                            continue;
                        }

                        try {
                            for (String str : splitStr) {
                                if (str.startsWith("000")) {
                                    expenseDetail.setType(str.substring(3));
                                } else if (str.startsWith("001")) {
                                    expenseDetail.setTime(Long.valueOf(str.substring(3)));
                                } else if (str.startsWith("002")) {
                                    double amount = Double.valueOf(str.substring(3));
                                    expenseDetail.setMoney(amount);
                                    approval.content.total += amount;
                                } else if (str.startsWith("003")) {
                                    expenseDetail.setDetail(str.substring(3));
                                }
                            }
                        } catch (Exception e) {
                            ApprovalUtil.log(logTag, 2, e.toString());
                        }

                        if (QLog.isDevelopLevel()) {
                            QLog.d(logTag, 4, "recv: type[" + expenseDetail.getType()
                                    + "], time[" + expenseDetail.getTime() + "], money[" + expenseDetail.getMoney()
                                    + "], detail[" + expenseDetail.getDetail() + "]");
                        }
                    }
                }
            }
        }
    }

    private static void parseHolidayContent(Approval<Holiday> approval, Qworkflow.WorkflowContent msg_workflow_content) {
        if (msg_workflow_content.rpt_content_list.size() == 0) {
            ApprovalUtil.log(logTag, 2, "setHolidayByContent but content is not body");
        } else {
            String strTitle=msg_workflow_content.bytes_title.get().toStringUtf8();
            approval.setTitle(strTitle);
            Qworkflow.ContentElement contentElement = msg_workflow_content.rpt_content_list.get(0);
            String strReason1 = "", strReason2 = "";
            for (Qworkflow.Text text :contentElement.rpt_text_list.get()) {
                if (3 == text.enum_type.get())
                    strReason1 = text.bytes_content.get().toStringUtf8();
                else if (0 == text.enum_type.get())
                    strReason2 = text.bytes_content.get().toStringUtf8();
            }
            String name = strReason1 + strReason2;
            approval.setSummary(name);
            msg_workflow_content.rpt_content_list.remove(0);

            approval.content = new Holiday();
            List<Qworkflow.ContentElement> list = msg_workflow_content.rpt_content_list.get();
            for (Qworkflow.ContentElement element : list) {
                if (element.rpt_file_list.size() > 0) {
                    List<Qworkflow.OrdinaryFile> list2 = element.rpt_file_list.get();
                    for (Qworkflow.OrdinaryFile ordinaryFile : list2) {
                        IAccessoryDetail detail = approval.content.getAccessories().getDetail();
                        detail.setSrvUrl(new String(ordinaryFile.bytes_file_name.get().toByteArray()));
                        detail.setFileSize(ordinaryFile.uint32_file_size.get());
                        detail.setMd5(ordinaryFile.bytes_file_md5.get().toByteArray());
                        detail.setSha(ordinaryFile.bytes_file_sha.get().toByteArray());
                        detail.setUuid(ordinaryFile.bytes_file_uuid.get().toByteArray());
                        approval.entity.hasAttach = true;
                    }
                }
                if (element.rpt_text_list.size() > 0) {
                    List<Qworkflow.Text> list2 = element.rpt_text_list.get();
                    for (Qworkflow.Text text : list2) {
                        byte[] strInfo = text.bytes_content.get().toByteArray();
                        String firstContent = new String(strInfo);
                        String[] splitStr = firstContent.split("\u0002");
                        IHoliday holiday=approval.content;
                        try {
                            for (String str : splitStr) {
                                if (str.startsWith("000"))
                                    holiday.setBeginTime(Long.valueOf(str.substring(3)));
                                else if (str.startsWith("001"))
                                    holiday.setEndTime(Long.valueOf(str.substring(3)));
                                else if (str.startsWith("002"))
                                    holiday.setType(String.valueOf(str.substring(3)));
                                else if (str.startsWith("003"))
                                    holiday.setDetail(String.valueOf(str.substring(3)));
                                else if (str.startsWith("004"))
                                    holiday.setTotal(Float.valueOf(str.substring(3)));
                                else if (str.startsWith("005"))
                                    holiday.setIncludeWeekend(Boolean.valueOf(str.substring(3)));
                            }
                        } catch (Exception e) {
                            ApprovalUtil.log(logTag, 2, element.toString());
                        }
                    }
                }
            }
        }
    }

    public static void fillHolidayContent(Approval<Holiday> approval, Qworkflow.WorkflowContent msg_workflow_content){
        Holiday holiday = approval.getExtra();
        if (!TextUtils.isEmpty(approval.getTitle()))
            msg_workflow_content.bytes_title.set(ByteStringMicro.copyFromUtf8(approval.getTitle()));
        Qworkflow.ContentElement contentElement = new Qworkflow.ContentElement();

        String strReason = "";
        String strReason1 = approval.getSummary();
        String strReason2 = "";
        if (strReason1.length() > 40) {
            strReason = strReason1.substring(0, 40);
            strReason2 = strReason1.substring(40);
        } else if (strReason1.length() > 0) {
            strReason = strReason1;
        }

        if (!TextUtils.isEmpty(strReason)) {
            Qworkflow.Text text = new Qworkflow.Text();
            text.bytes_content.set(ByteStringMicro.copyFromUtf8(strReason));
            text.enum_type.set(3); // 重要字体显示
            contentElement.rpt_text_list.add(text);
        }
        if (!TextUtils.isEmpty(strReason2)) {
            Qworkflow.Text text = new Qworkflow.Text();
            text.bytes_content.set(ByteStringMicro.copyFromUtf8(strReason2));
            text.enum_type.set(0);//普通字体显示
            contentElement.rpt_text_list.add(text);
        }
        msg_workflow_content.rpt_content_list.add(contentElement);

        Qworkflow.ContentElement contentElement1 = new Qworkflow.ContentElement();
        contentElement1.setHasFlag(true);
        msg_workflow_content.rpt_content_list.add(contentElement1);
        Qworkflow.Text text2 = new Qworkflow.Text();
        text2.setHasFlag(true);
        text2.enum_type.set(0);
        StringBuilder sb = new StringBuilder();
        sb.append("000");
        sb.append(holiday.getBeginTime());
        sb.append('\u0002');

        sb.append("001");
        sb.append(holiday.getEndTime());
        sb.append('\u0002');

        sb.append("002");
        sb.append(holiday.getType());
        sb.append('\u0002');

        sb.append("003");
        sb.append(holiday.getDetail());
        sb.append('\u0002');

        sb.append("004");
        sb.append(holiday.getTotal());
        sb.append('\u0002');

        sb.append("005");
        sb.append(holiday.isIncludeWeekend());
        sb.append('\u0002');

        text2.bytes_content.set(ByteStringMicro.copyFromUtf8(sb.toString()));
        contentElement1.rpt_text_list.add(text2);

        List<IAccessoryDetail> detailList = ((Accessories)holiday.getAccessories()).getDetails();
        if (null != detailList) {
            for (IAccessoryDetail detail : detailList) {
                Qworkflow.OrdinaryFile ordinaryFile = new Qworkflow.OrdinaryFile();
                ordinaryFile.setHasFlag(true);
                if (null != detail.getMd5() && detail.getMd5().length > 0) {
                    ordinaryFile.bytes_file_md5.set(ByteStringMicro.copyFrom(detail.getMd5()));
                }
                // file name
                if (null != detail.getSrvUrl() && detail.getSrvUrl().length() > 0) {
                    ordinaryFile.bytes_file_name.set(ByteStringMicro.copyFromUtf8(detail.getSrvUrl()));
                }
                // sha
                if (null != detail.getSha() && detail.getSha().length > 0) {
                    ordinaryFile.bytes_file_sha.set(ByteStringMicro.copyFrom(detail.getSha()));
                }
                if (!TextUtils.isEmpty(detail.getFileName()))
                    ordinaryFile.bytes_file_url.set(ByteStringMicro.copyFromUtf8(detail.getFileName()));
                // uuid
                if (null != detail.getUuid() && detail.getUuid().length > 0) {
                    ordinaryFile.bytes_file_uuid.set(ByteStringMicro.copyFrom(detail.getUuid()));
                }
                ordinaryFile.uint32_file_size.set((int)detail.getFileSize());
                contentElement1.rpt_file_list.add(ordinaryFile);
            }
        }
    }

    public static void fillExpenseContent(Approval<Expense> approval, Qworkflow.WorkflowContent msg_workflow_content){
        Expense expense = approval.getExtra();
        msg_workflow_content.bytes_title.set(ByteStringMicro.copyFromUtf8(String.valueOf(approval.getTitle())));
        Qworkflow.ContentElement contentElement = new Qworkflow.ContentElement();

        String strReason = "";
        String strReason1 = approval.getSummary();
        String strReason2 = "";
        if (strReason1.length() > 40) {
            strReason = strReason1.substring(0, 40);
            strReason2 = strReason1.substring(40);
        } else if (strReason1.length() > 0) {
            strReason = strReason1;
        }

        if (!TextUtils.isEmpty(strReason)) {
            Qworkflow.Text text = new Qworkflow.Text();
            text.bytes_content.set(ByteStringMicro.copyFromUtf8(strReason));
            text.enum_type.set(3); // 重要字体显示
            contentElement.rpt_text_list.add(text);
        }
        if (!TextUtils.isEmpty(strReason2)) {
            Qworkflow.Text text = new Qworkflow.Text();
            text.bytes_content.set(ByteStringMicro.copyFromUtf8(strReason2));
            text.enum_type.set(0);//普通字体显示
            contentElement.rpt_text_list.add(text);
        }
        msg_workflow_content.rpt_content_list.add(contentElement);

        Qworkflow.ContentElement contentElement1 = new Qworkflow.ContentElement();
        List<IAccessoryDetail> detailList = expense.getAccessories().getDetails();
        List<IExpenseDetail> expenseDetailList = expense.getExpenseDetails();
        for (IExpenseDetail expenseDetail : expenseDetailList) {
            if (QLog.isDevelopLevel()) {
                QLog.d(logTag, 4, "build: type[" + expenseDetail.getType()
                        + "], time[" + expenseDetail.getTime() + "], money[" + expenseDetail.getMoney()
                        + "], detail[" + expenseDetail.getDetail() + "]");
            }

            StringBuilder sb = new StringBuilder();
            sb.append("000");
            sb.append(expenseDetail.getType());
            sb.append('\u0002');

            sb.append("001");
            sb.append(expenseDetail.getTime());
            sb.append('\u0002');

            sb.append("002");
            sb.append(expenseDetail.getMoney());
            sb.append('\u0002');

            sb.append("003");
            sb.append(expenseDetail.getDetail());
            sb.append('\u0002');

            Qworkflow.Text text2 = new Qworkflow.Text();
            text2.enum_type.set(0);
            text2.bytes_content.set(ByteStringMicro.copyFromUtf8(sb.toString()));
            contentElement1.rpt_text_list.add(text2);
        }

        for (IAccessoryDetail detail : detailList) {
            Qworkflow.OrdinaryFile ordinaryFile = new Qworkflow.OrdinaryFile();
            ordinaryFile.bytes_file_md5.set(ByteStringMicro.copyFrom(detail.getMd5()));
            // file name
            ordinaryFile.bytes_file_name.set(ByteStringMicro.copyFromUtf8(detail.getSrvUrl()));
            // sha
            ordinaryFile.bytes_file_sha.set(ByteStringMicro.copyFrom(detail.getSha()));
            if (!TextUtils.isEmpty(detail.getFileName()))
                ordinaryFile.bytes_file_url.set(ByteStringMicro.copyFromUtf8(detail.getFileName()));
            // uuid
            ordinaryFile.bytes_file_uuid.set(ByteStringMicro.copyFrom(detail.getUuid()));
            ordinaryFile.uint32_file_size.set((int)detail.getFileSize());
            contentElement1.rpt_file_list.add(ordinaryFile);
        }

        msg_workflow_content.rpt_content_list.add(contentElement1);
    }

    public static void fillCommonContent(Approval<Common> approval, Qworkflow.WorkflowContent msg_workflow_content){
        Common common = approval.getExtra();
        msg_workflow_content.bytes_title.set(ByteStringMicro.copyFromUtf8(String.valueOf(approval.getTitle())));
        Qworkflow.ContentElement contentElement = new Qworkflow.ContentElement();

        String strReason = "";
        String strReason1 = approval.getSummary();
        String strReason2 = "";
        if (strReason1.length() > 40) {
            strReason = strReason1.substring(0, 40);
            strReason2 = strReason1.substring(40);
        } else if (strReason1.length() > 0) {
            strReason = strReason1;
        }

        if (!TextUtils.isEmpty(strReason)) {
            Qworkflow.Text text = new Qworkflow.Text();
            text.bytes_content.set(ByteStringMicro.copyFromUtf8(strReason));
            text.enum_type.set(3); // 重要字体显示
            contentElement.rpt_text_list.add(text);
        }
        if (!TextUtils.isEmpty(strReason2)) {
            Qworkflow.Text text = new Qworkflow.Text();
            text.bytes_content.set(ByteStringMicro.copyFromUtf8(strReason2));
            text.enum_type.set(0);//普通字体显示
            contentElement.rpt_text_list.add(text);
        }
        msg_workflow_content.rpt_content_list.add(contentElement);

        Qworkflow.ContentElement contentElement1 = new Qworkflow.ContentElement();
        List<IAccessoryDetail> detailList = common.getAccessories().getDetails();
        for (IAccessoryDetail detail : detailList) {
            Qworkflow.OrdinaryFile ordinaryFile = new Qworkflow.OrdinaryFile();
            ordinaryFile.bytes_file_md5.set(ByteStringMicro.copyFrom(detail.getMd5()));
            // file name
            ordinaryFile.bytes_file_name.set(ByteStringMicro.copyFromUtf8(detail.getSrvUrl()));
            // sha
            ordinaryFile.bytes_file_sha.set(ByteStringMicro.copyFrom(detail.getSha()));
            if (!TextUtils.isEmpty(detail.getFileName()))
                ordinaryFile.bytes_file_url.set(ByteStringMicro.copyFromUtf8(detail.getFileName()));
            // uuid
            ordinaryFile.bytes_file_uuid.set(ByteStringMicro.copyFrom(detail.getUuid()));
            ordinaryFile.uint32_file_size.set((int)detail.getFileSize());
            contentElement1.rpt_file_list.add(ordinaryFile);
        }

        msg_workflow_content.rpt_content_list.add(contentElement1);
    }

    public static Qworkflow.Workflow buildWorkflow(IApproval<?> iap) {
        Qworkflow.Workflow workflow = new Qworkflow.Workflow();
        workflow.setHasFlag(true);
        ApprovalEntity approval = ((Approval) iap).entity;

        if (!TextUtils.isEmpty(approval.strServerId)) {
            byte[] bytId = approval.strServerId.getBytes();
            workflow.bytes_workflow_id.set(ByteStringMicro.copyFrom(bytId));
        }
        workflow.uint64_author_uin.set(approval.uCreator);
        workflow.uint32_main_type.set(100);
        workflow.uint32_sub_type.set(approval.nExtType);
        workflow.uint64_create_time.set(approval.nCreateTime);
        Qworkflow.WorkflowState workflowState = new Qworkflow.WorkflowState();
        workflowState.uint32_state_num.set(1); // 最初始状态 待审批
        workflow.msg_current_state.set(workflowState);

        boolean bOK = true;
        Qworkflow.WorkflowContent workflowContent = new Qworkflow.WorkflowContent();
        if (!TextUtils.isEmpty(approval.strTitle)) {
            workflowContent.bytes_title.set(ByteStringMicro.copyFrom(approval.strTitle.getBytes()));
        }
        switch (approval.nExtType) {
            case 1: {// 请假
                fillHolidayContent((Approval <Holiday>)iap,workflowContent);
                break;
            }
            case 2: {// 无钱报销单
                fillCommonContent((Approval <Common>)iap,workflowContent);
                break;
            }
            case 3: {// 日常报销
                fillExpenseContent((Approval <Expense>)iap,workflowContent);
                break;
            }
            default:
                bOK = false;
                break;
        }


        workflow.msg_workflow_content.set(workflowContent);

        Qworkflow.WorkflowStateWithApprover workflowStateWithApprover =
                new Qworkflow.WorkflowStateWithApprover();
        workflow.rpt_msg_workflow_state_with_approver.add(workflowStateWithApprover);
        Qworkflow.WorkflowState workflowState1 = new Qworkflow.WorkflowState();
        workflowState1.setHasFlag(true);
        workflowState1.uint32_state_num.set(2); // 审批者状态 待审批
        workflowStateWithApprover.msg_workflow_state.set(workflowState1);
        List<IMember> memberList = iap.getApprovers((IApprovalEngine.IGetMemberList) null);
        if (null != memberList) {
            for (IMember member : memberList) { // 审批者
                if (String.valueOf(iap.getCreator()).equalsIgnoreCase(member.getUin())) {
                    continue;
                }
                Qworkflow.Approver approver = new Qworkflow.Approver();
                approver.setHasFlag(true);
                Qworkflow.UserSource userSource = new Qworkflow.UserSource();
                userSource.setHasFlag(true);
                userSource.enum_source_type.set(member.getUinType());
                userSource.uint64_source_code.set(Long.parseLong(member.getGroupdisc()));
                approver.msg_approver_source.set(userSource);

                Qworkflow.ApproverState approverState = new Qworkflow.ApproverState();
                approverState.setHasFlag(true);
                approverState.uint32_state.set(0); // 待审批
                approver.uint64_uin.set(Long.parseLong(member.getUin()));
                approver.msg_approver_state.set(approverState);
                approver.msg_approver_source.set(userSource);

                workflowStateWithApprover.rpt_msg_approver_list.add(approver);
                workflowStateWithApprover.setHasFlag(true);
            }
        }
        memberList = iap.getCcMembers((IApprovalEngine.IGetMemberList) null);
        if (null != memberList) {
            for (IMember member : memberList) {
                Qworkflow.Observer observer = new Qworkflow.Observer();
                observer.setHasFlag(true);
                Qworkflow.UserSource userSource = new Qworkflow.UserSource();
                userSource.setHasFlag(true);
                userSource.enum_source_type.set(member.getUinType());
                userSource.uint64_source_code.set(Long.parseLong(member.getGroupdisc()));
                observer.uint64_uin.set(Long.parseLong(member.getUin()));
                observer.msg_observer_source.set(userSource);
                observer.msg_observer_source.setHasFlag(true);
                workflow.rpt_msg_observers.add(observer);
            }
        }
        workflow.msg_workflow_extend_state.setHasFlag(true);
        workflow.msg_workflow_extend_state.uint32_read_state.set(0);
        workflow.msg_workflow_extend_state.uint32_read_state.setHasFlag(true);
        return bOK ? workflow : null;
    }


    public static Approval<?> buildApproval(Qworkflow.Workflow workflow_info,String strLoginUin) {
        Approval<?> approval = null;
        if (!workflow_info.has() || 100 != workflow_info.uint32_main_type.get()) {
            if (QLog.isColorLevel()) {
                ApprovalUtil.log(logTag, 2, "getApprovalByWorkflow data error!");
            }
        } else {
            switch (workflow_info.uint32_sub_type.get()) {
                case 1: {// 请假
                    approval = new Approval<>();
                    approval.entity = new ApprovalEntity();
                    approval.entity.nExtType = 1;
                    parseHolidayContent(
                            (Approval<Holiday>)approval,
                            workflow_info.msg_workflow_content.get());
                }
                break;
                case 2: {// 无钱报销单
                    approval = new Approval<>();
                    approval.entity = new ApprovalEntity();
                    approval.entity.nExtType = 2;
                    parseCommonContent(
                            (Approval<Common>)approval,
                            workflow_info.msg_workflow_content.get());
                }
                break;
                case 3: {// 日常报销
                    approval = new Approval<>();
                    approval.entity = new ApprovalEntity();
                    approval.entity.nExtType = 3;
                    parseExpenseContent(
                            (Approval<Expense>)approval,
                            workflow_info.msg_workflow_content.get());
                }
                break;
                default:
                    ApprovalUtil.log(logTag, 2,
                            "!!!!!!!!!!!!!!!!!!!!unknow subType!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    return approval;
            }
            approval.entity.nSessionId = generateSessionId();
            approval.entity.bReaded = workflow_info.msg_workflow_extend_state.uint32_read_state.get() == 1;
            approval.entity.nCreateTime = (long) workflow_info.uint64_create_time.get();
            approval.entity.nServerSeq = (long)workflow_info.uint32_data_version.get();
            approval.entity.uCreator = (long) workflow_info.uint64_author_uin.get();
            approval.entity.nStatus = workflow_info.msg_current_state.uint32_state_num.get();
            approval.entity.strTitle = new String(workflow_info.msg_workflow_content
                    .bytes_title.get().toByteArray());
            approval.entity.nServerSeq = workflow_info.uint32_data_version.get();
            approval.entity.strServerId = workflow_info.bytes_workflow_id.get().toStringUtf8();
            approval.entity.uRecvTime = (long) workflow_info.uint64_recv_time.get();
            applyApproverState(approval,workflow_info,strLoginUin);
        }
        return approval;
    }

    // 更新审批状态
    public static oidb_0x4d4.UpdateApproverProcessState buildProcessStateUpdate(Approval<?> approval, int processState, String strReason) {
        oidb_0x4d4.UpdateApproverProcessState approval1 = new oidb_0x4d4.UpdateApproverProcessState();
        approval1.bytes_workflow_id.set(ByteStringMicro.copyFrom(approval.entity.strServerId.getBytes()));
        approval1.uint32_data_version.set((int)approval.entity.nServerSeq);
        Qworkflow.ApproverState approverState = new Qworkflow.ApproverState();
        int nState = -1;
        switch (processState) {
            case 0: { // 审批通过
                nState = 1;
            }
            break;
            case 1: { // 审批驳回
                nState = 2;
                if (!TextUtils.isEmpty(strReason))
                    approverState.bytes_comment.set(ByteStringMicro.copyFrom(strReason.getBytes()));
            }
            break;
            default:
                if (QLog.isDevelopLevel()) { // 不可能执行到此，否则调用端逻辑错误
                    throw new NullPointerException();
                }
                break;
        }
        approverState.uint32_state.set(nState);
        approval1.msg_approver_state.set(approverState);
        return approval1;
    }

    public static oidb_0x4d4.UpdateApproverListOfState buildApproverListUpdate(Approval<?> approval, int emSourceType,
                                                                               long groupUin, long addUin) {
        oidb_0x4d4.UpdateApproverListOfState approverListOfState = new oidb_0x4d4.UpdateApproverListOfState();
        approverListOfState.bytes_workflow_id.set(ByteStringMicro.copyFrom(approval.entity.strServerId
                .getBytes()));
        approverListOfState.uint32_data_version.set((int)approval.entity.nServerSeq);

        oidb_0x4d4.ApproverChangeInState approverChangeInState = new oidb_0x4d4.ApproverChangeInState();
        oidb_0x4d4.ApproverChange approverChange = new oidb_0x4d4.ApproverChange();
        approverChange.enum_change_type.set(1);
        Qworkflow.Approver approver = new Qworkflow.Approver();
        Qworkflow.UserSource userSource = new Qworkflow.UserSource();
        if (emSourceType == 0) { // normal
            userSource.enum_source_type.set(3);
        } else if (emSourceType == 3000) {
            // discuss
            userSource.enum_source_type.set(2);
        } else if (emSourceType == 1) { // group
            userSource.enum_source_type.set(1);
        }

        userSource.uint64_source_code.set(groupUin);
        approver.msg_approver_source.set(userSource);
        approver.uint64_uin.set(addUin);

        approverChange.msg_approver.set(approver);
        approverChangeInState.rpt_msg_approver_change_list.add(approverChange);
        approverListOfState.rpt_msg_state_approver_change_list.add(approverChangeInState);
        return approverListOfState;
    }
}
