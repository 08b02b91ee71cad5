// Plain stand-in for the host messenger's class of this name: the office centre's settings, kept
// in the application's SharedPreferences.
package cooperation.dingdong.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.common.app.BaseApplicationImpl;

public class OfficeCenterSharedPref {
    private static OfficeCenterSharedPref instance;
    private final Context context;
    private final SharedPreferences prefs;

    private OfficeCenterSharedPref(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("office_center", Context.MODE_PRIVATE);
    }

    public static synchronized OfficeCenterSharedPref getInstance() {
        // A new host application (a new process) comes with its own settings.
        if (instance == null || instance.context != BaseApplicationImpl.getApplication()) {
            instance = new OfficeCenterSharedPref(BaseApplicationImpl.getApplication());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
