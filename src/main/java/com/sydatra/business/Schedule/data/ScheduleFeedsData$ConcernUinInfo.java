/*
 * Mutable holder pairing a uin string with a remark and an int kind.
 */
package com.sydatra.business.Schedule.data;

public class ScheduleFeedsData$ConcernUinInfo {
    public int kind;
    public String remark;
    public String uin;

    /**
     * Strings start non-null, remark as "0"; kind keeps Java's default 0.
     */
    public ScheduleFeedsData$ConcernUinInfo() {
        uin = "";
        remark = "0";
    }
}
