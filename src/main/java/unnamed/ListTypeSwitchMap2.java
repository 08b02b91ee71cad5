/*
 * Maps each IApprovalEngine.e_ListType ordinal to a fixed case number so code can switch on
 * numbers: e_MyProcess is 1, e_Processed 2, e_MyInit 3 and e_MyWatch 4.
 */
package unnamed;

import com.sydatra.business.approval.core.IApprovalEngine;

public class ListTypeSwitchMap2 {
	public static final int[] $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType = new int[IApprovalEngine.e_ListType.values().length];

	static {
		// Each entry is filled in its own try, so if a constant is missing at run time its
		// NoSuchFieldError is swallowed, that slot stays 0 and the other entries are still filled.
		try {
			$SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_MyProcess.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_Processed.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_MyInit.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_MyWatch.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
