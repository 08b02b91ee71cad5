/*
 * Lookup table from list-type enum ordinal to a fixed case number, used by switch statements over
 * e_ListType: e_MyInit is 1, e_MyProcess 2, e_Processed 3 and e_MyWatch 4. Ordinals not set stay
 * 0.
 */
package unnamed;

import com.sydatra.business.approval.core.IApprovalEngine;

public class ListTypeOrderSwitchMap {
    public static final int[] $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType = new int[IApprovalEngine.e_ListType.values().length];

    static {
        // Each constant is set in its own try, so a NoSuchFieldError for one missing constant
        // leaves the others mapped.
        try {
            $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_MyInit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_MyProcess.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_Processed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_MyWatch.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
