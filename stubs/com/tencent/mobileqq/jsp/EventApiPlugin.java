// Plain stand-in for the host messenger's class of this name: hands an event to the web pages of
// the given domains that listen for it. Here no web page runs, so the event is sent as a local
// broadcast (action ACTION, extras "event", "data", "domains") that a test can receive.
package com.tencent.mobileqq.jsp;

import android.content.Intent;

import com.tencent.common.app.BaseApplicationImpl;

import org.json.JSONObject;

import java.util.ArrayList;

public class EventApiPlugin {
    public static final String ACTION = "com.tencent.mobileqq.jsp.event";

    public static void a(String event, JSONObject data, ArrayList<String> domains, Object webView) {
        dispatchEvent(event, data, domains, webView);
    }

    public static void sendEvent(String event, JSONObject data, ArrayList<String> domains, Object webView) {
        dispatchEvent(event, data, domains, webView);
    }

    public static void dispatchEvent(String event, JSONObject data, ArrayList<String> domains, Object webView) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("event", event);
        intent.putExtra("data", data == null ? null : data.toString());
        intent.putStringArrayListExtra("domains", domains);
        BaseApplicationImpl.getApplication().sendBroadcast(intent);
    }
}
