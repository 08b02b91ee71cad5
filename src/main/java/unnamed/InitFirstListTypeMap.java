/*
 * Maps each list type's ordinal to a fixed case number so a switch can use small constants. Each
 * assignment sits in its own try, so a list type missing from the enum at run time only leaves its
 * slot at 0 instead of failing class setup.
 */
package unnamed;

import com.sydatra.business.approval.core.IApprovalEngine;

// Switch indices for the list types, starting with e_MyInit.
public class InitFirstListTypeMap
{
    /**
     * Sized by the number of enum constants; a type not listed keeps 0, while e_MyWatch.ordinal()
     * maps to 4.
     */
    public static final int[] $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType = new int[IApprovalEngine.e_ListType.values().length];

    static
    {
        try
        {
            $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_MyInit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$dingdong$business$approval$core$IApprovalEngine$e_ListType[IApprovalEngine.e_ListType.e_MyProcess.ordinal()] = 2;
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
