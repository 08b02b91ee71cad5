// Plain stand-in for the host messenger's class of this name: the screen that opens an office
// app's web page. Here, like the web page screen, it only shows the address in the extra "url".
package cooperation.dingdong;

import com.tencent.mobileqq.activity.QQBrowserActivity;

public class OfficeOpenBrowserActivity extends QQBrowserActivity {
}
