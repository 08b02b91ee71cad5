// Plain stand-in for the host messenger's class of this name: the base of a plug-in's screens.
// Here a plug-in screen runs as an Activity of its own, so the "outer" (host) Activity is itself;
// the runtime is the one the host application holds. Screens use the immersive title bar.
package cooperation.plugin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.common.app.BaseApplicationImpl;

import mqq.app.AppRuntime;

public class PluginBaseActivity extends Activity {
    public AppRuntime app;
    protected boolean immersiveEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = BaseApplicationImpl.getApplication().getRuntime();
        super.onCreate(savedInstanceState);
    }

    public AppRuntime getAppRuntime() {
        if (app == null) {
            app = BaseApplicationImpl.getApplication().getRuntime();
        }
        return app;
    }

    public Activity getOutActivity() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public Activity getHostActivity() {
        return this;
    }
}
