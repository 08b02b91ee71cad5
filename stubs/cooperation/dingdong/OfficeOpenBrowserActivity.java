// Plain stand-in for the host messenger's class of this name: the screen that opens an office
// app's web page. Here it only shows the address it was asked to open.
package cooperation.dingdong;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OfficeOpenBrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("url"));
        setContentView(view);
    }
}
