/*
 * Orders member items by name, ignoring case, through the raw Comparator interface. compare casts
 * both arguments to member items and delegates to compareByName. The second constructor argument
 * is ignored.
 */
package unnamed;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.sydatra.adapter.DingdongMemberManagerAdapterItem;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.Comparator;

/**
 * 成员名称比较器
 */
public class MemberNameComparator implements Comparator {

    final DingdongMemberManagerListActivity activity;

    private MemberNameComparator(DingdongMemberManagerListActivity activity) {
        this.activity = activity;
    }

    public MemberNameComparator(DingdongMemberManagerListActivity activity, MemberListAnimationListener memberListAnimationListener) {
        this(activity);
    }

    @Override
    public int compare(Object object, Object object2) {
        // An argument that is not a member item throws ClassCastException here.
        return compareByName((DingdongMemberManagerAdapterItem) object, (DingdongMemberManagerAdapterItem) object2);
    }

    /**
     * 按名称（忽略大小写）比较两个成员
     *
     * @param obj1 第一个成员
     * @param obj2 第二个成员
     * @return 负整数、零或正整数，分别表示第一个成员的名称小于、等于或大于第二个成员的名称
     */
    public int compareByName(DingdongMemberManagerAdapterItem obj1, DingdongMemberManagerAdapterItem obj2) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSBjDYUiJorOS3y+PzQtpgZST0hwJ11KM8+UaLeF4lK+l42r3v1IuagrsUJsKooGKr5R223hLpeqDMssZo4fGHhp+Jf87qW7uc88RtyK5OG2mFy0nTSpW5LhRSNcBL4TCE2sOEhOsW6iww==");
        // For example, "alice" against "Bob" compares 'a' with 'b' and gives a negative value,
        // while "Bob" against "bob" gives zero. A null name on either side throws
        // NullPointerException.
        return obj1.name.compareToIgnoreCase(obj2.name);
    }

}
