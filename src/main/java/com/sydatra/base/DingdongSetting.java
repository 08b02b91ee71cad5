/*
 * Reads settings from dingdong.json in the Tencent folder under the SD card root into a JSONObject
 * held by a lazily made singleton. The ftnUploadIp and ftnDownloadIp values are looked up through
 * getValue under those keys on the shared instance.
 */
package com.sydatra.base;

import com.tencent.biz.common.util.Util;
import com.tencent.mobileqq.app.AppConstants;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * internal settings
 */
public class DingdongSetting {
    private static final String SETTINGS_FILE_PATH = AppConstants.SDCARD_ROOT + "/Tencent/dingdong.json";
    private static DingdongSetting instance;

    /**
     * Lazily creates the single instance, with a second check under the class lock.
     */
    public static DingdongSetting getInstance() {
        if (instance == null) {
            synchronized (DingdongSetting.class) {
                if (instance == null) {
                    instance = new DingdongSetting();
                }
            }
        }
        return instance;
    }

    private JSONObject settingsJson;

    /**
     * A missing file, read error or malformed JSON is printed and leaves settingsJson as it was,
     * which is null until a load succeeds.
     */
    private synchronized void loadSettings() {
        // 读公共目录下的dingdong.json文件，内含ftn的ip地址
        FileInputStream is = null;
        InputStreamReader ir = null;
        BufferedReader reader = null;
        try {
            // load .../Tencent/dingdong.json
            is = new FileInputStream(SETTINGS_FILE_PATH);
            ir = new InputStreamReader(is);
            reader = new BufferedReader(ir);
            String line;
            StringBuilder builder = new StringBuilder();
            // Lines are joined without separators, so line breaks in the file vanish before
            // parsing.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            // parse dingdong.json
            settingsJson = new JSONObject(builder.toString());

        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        finally {
            // Closed outermost wrapper first, inside finally so the streams are released on every
            // failure path as well.
            Util.closeQuietly(reader);
            Util.closeQuietly(ir);
            Util.closeQuietly(is);
        }
    }

    private synchronized String getValue(String key) {
        return null;
    }
    
    public static String getFtnUploadIp() {
        return DingdongSetting.getInstance().getValue("ftnUploadIp");
    }
    
    public static String getFtnDownloadIp() {
        return DingdongSetting.getInstance().getValue("ftnDownloadIp");
    }
}
