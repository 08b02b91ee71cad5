/*
 * Shared constants for approvals: the preferences name, code and state values, Chinese label lists
 * for forms, and a lookup from server result codes to the message shown to the user.
 */
package com.sydatra.business.approval;

public class ApprovalDefine {
	public static final String PREF_NAME = "_approval_pref_";
	
	public static final int MAX_VALUE_10 = 10;
	public static final int KIND_A = 0;
	public static final int KIND_B = 1;
	public static final int KIND_C = 2;
	public static final int KIND_D = 3;
	public static final int KIND_E = 4;
	public static final int KIND_F = 5;
	public static String TAG = "Approval";
	public static final int CODE_C_1 = 1;
	public static final int CODE_Z_NEG1 = -1;
	public static final int CODE_V_0 = 0;
	public static final int CODE_U_NEG1 = -1;
	public static final int CODE_W_1 = 1;
	public static final int CODE_X_2 = 2;
	public static final int CODE_Y_3 = 3;

	/**
	 * Indexed by position: 8 leave kinds (personal, sick, annual, time off in lieu, marriage,
	 * maternity, paternity, other), 5 expense kinds (travel, purchasing, event, hospitality,
	 * other), and morning then afternoon; indexes outside 0-7, 0-4 and 0-1 throw.
	 */
	public static final String[] leaveTypeNames = new String[]{"事假", "病假", "年假", "调休", "婚假", "产假", "陪产假", "其他"};
	public static final String[] expenseTypeNames = new String[]{"差旅经费", "采购经费", "活动经费", "招待经费", "其他"};
	public static final String[] amPmNames = new String[]{"上午", "下午"};
	public static final String[] errorCodes = { "0X80062DB", "0X80062DC", "0X80062DD", "0X80062DE", "0X80062DF", "0X80062E0", "0X80062E1", "0X80062E2" };
	public static final String[] errorCodesExtra = { "0X80062E5", "0X80062E6", "0X80062E7", "0X80062E8", "0X80062E9" };

	public static final int CODE_B_0 = 0;
	public static final int CODE_E_1 = 1;
	public static final int CODE_F_2 = 2;
	public static final int CODE_G_3 = 3;
	public static final int CODE_H_4 = 4;
	public static final int CODE_I_0 = 0;
	public static final int CODE_J_1 = 1;
	public static final int CODE_K_2 = 2;
	public static final int CODE_L_3 = 3;
	public static final int CODE_M_4 = 4;
	public static final int STATE_O_0 = 0;
	public static final int STATE_P_1 = 1;
	public static final int STATE_Q_2 = 2;
	public static final int STATE_R_3 = 3;
	public static final int STATE_S_4 = 4;
	public static final int CODE_N_5 = 5;
	public static final int CODE_D_NEG1 = -1;
	public static final int STATE_T_5 = 5;

	/**
	 * Codes 0 and 7 map to an empty string, and 3, 4, 5 and 11 share the message that the approval
	 * document is missing or already handled. Any code not listed, say 12, falls through to the
	 * default network-error message asking the user to retry later.
	 */
	public static String getErrorMessage(int code) {
		String str = "网络异常，请稍后重试。";
		switch (code) {
		case 0:
			str = "";
			break;
		case 101:
			str = "请勿频繁操作催办";
			break;
		case 3:
			str = "审批单据不存在或已处理";
			break;
		case 4:
			str = "审批单据不存在或已处理";
			break;
		case 5:
			str = "审批单据不存在或已处理";
			break;
		case 9:
			str = "关注人超限，最多支持5个人。";
			break;
		case 8:
			str = "审批人已达上限，不可转交。";
			break;
		case 100:
			str = "催办次数超限";
			break;
		case 13:
			str = "操作频繁，创建失败。";
			break;
		case 10:
			str = "审批消息发送失败，请使用催办提醒审批人。";
			break;
		case 7:
			str = "";
			break;			
		case 6:
			str = "抱歉，你没有操作权限。";
			break;
		case 11:
			str = "审批单据不存在或已处理";
			break;
		case 14:
			str = "监测到恶意请求，创建失败。";
			break;
		case 15:
			str = "内容中含有敏感词，创建失败。";
			break;
		case 16:
			str = "监测到附件存在不安全因素，创建失败。";
			break;
		case 17:
			str = "非法请求，创建失败。";
			break;
		}
		return str;
	}
}
