/*
 * Text watcher for the member search field. After each edit, it reads the field's text, trims
 * surrounding whitespace and passes the result to the activity's member filter. Before and during
 * a change it only logs. The second constructor argument is ignored.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydatra.activity.DingdongMemberManagerListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 搜索TextWatcher
 */
public class SearchTextWatcher2 implements TextWatcher {

    final DingdongMemberManagerListActivity activity;

    private SearchTextWatcher2(DingdongMemberManagerListActivity activity) {
        this.activity = activity;
    }

    public SearchTextWatcher2(DingdongMemberManagerListActivity memberManagerListActivity, MemberListAnimationListener memberListAnimationListener) {
        this(memberManagerListActivity);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSBjDYUiJorOSyZmxrPg/6TSn33JAhA1ElHz3VNXQamaSKE5XWicv6s/tgJGd7DpG4d68PE7ZgyWcS7CGq1gjpVH");
        // The text is read from the activity's search field rather than from the editable passed
        // in, so the filter uses that field's text whichever view this watcher is attached to.
        String search = activity.searchEditText.getText().toString().trim();
        // Because of the trim, "  ann " filters by "ann", and a field holding only spaces filters
        // by the empty string. Emptying the field with the clear-search click handler also ends
        // here when this watcher is attached to the field.
        activity.filterMembers(search);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSBjDYUiJorOSyZmxrPg/6TSn33JAhA1ElFmdZARcU4eySnelInVkPs0sj+q8u//sYIbtRhaeCSv42HghghliG/iernfpJYKI3CeK8D8/jFUvQ==");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "4f4e+v0VCGvvrX5JAROOb2MNhSImis5LZ2FaEKYXSoY8RtyK5OG2mFy0nTSpW5Lhy5eBXokRvSBjDYUiJorOSyZmxrPg/6TSn33JAhA1ElHEyvSxQlk6ki6RXS7NGV8pu6lqDLS8UsZ0AJCRM0wpA3q536SWCiNwH4hwDiE3OpE=");
    }

}
