/*
 * Maps each list type's ordinal to a fixed case number for a switch, like InitFirstListTypeMap
 * except that e_MyProcess is 1 and e_MyInit is 2. Each assignment has its own try, so a missing
 * enum constant only leaves its slot at 0.
 */
package unnamed;

import com.sydatra.business.approval.core.IApprovalEngine;

// Switch indices for the list types, starting with e_MyProcess.
public class ProcessFirstListTypeMap
{
    /**
     * Sized by the number of enum constants; a type not listed keeps 0, while
     * e_Processed.ordinal() maps to 3.
     */
    public static final int[] $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType = new int[IApprovalEngine.e_ListType.values().length];

    static
    {
        try
        {
            $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_MyProcess.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_MyInit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_Processed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_MyWatch.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
