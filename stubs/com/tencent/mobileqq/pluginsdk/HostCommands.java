// Plain stand-in for the host messenger's handler of the plug-in's IPC commands (command name
// "dingDongRemoteCmd", inner command in "_inner_cmd_"), answering from what it is given and from
// the host's contact data (HostDirectory). Every answer carries "_result_code_" (0 done, -1 not
// understood). Later news goes to the plug-in as a broadcast of ACTION to its own package, with
// the plug-in's "_notify_type_" (2 office centre and ding replies, 10 / 11 a schedule's discussion
// created / changed) and the host's "reqCode".
//
//  1 a ding was published: kept in publishedDings (the host would post it into the chat).
//  2 may this user create a ding here: "_create_err_msg_" is empty when the group or discussion
//    is known and the user is in it.
//  3 office centre, "_req_code_" 1 fetch the apps (then reqCode 3 hasUpdate), 2 clear the red
//    point, 3 troop flags (then reqCode 6 with "_troop_uin_long_array_", "_troop_FLAG_long_array_").
//  4 create a discussion of "resultRecords", named "discussName" (then reqCode 5).
//  5 the name of "_uin_" (then a broadcast with "_uin_" and "_nick_", when known).
//  6 the head picture of "_uin_": "_head_path_", the file holding it, when the host has one.
// 11 rename discussion "discussRoomId" to "discussName" and add "toUin" (then reqCode 7).
//
// The host also hears the server's pushes (listenForPushes, once a runtime is created): a push
// arrives later on the main thread and, when it is for the account logged in then, goes to the
// plug-in as the same broadcast, its payload as extras (1 ding change, 2 approval change or, with
// reqCode 4, a change of the office centre's notice counts).
package com.tencent.mobileqq.pluginsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.app.HostDirectory;

import cooperation.dingdong.data.OfficeCenterSharedPref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import mqq.app.AppRuntime;

public final class HostCommands {
    public static final String CMD = "dingDongRemoteCmd";
    public static final String ACTION = "mqq.intent.action.DINGDONG_PLUGIN";
    public static final List<Bundle> publishedDings = new ArrayList<Bundle>();
    /** The host's app catalogue, kept where the office centre reads it: the built-in apps and their count texts. */
    static final String CATALOGUE = "{\"appInfo\":["
            + "{\"id\":1800000002,\"name\":\"日程\",\"isSys\":1,\"isShowBriefTips\":1,\"briefTipsTemplate\":\"$num$个新日程\"},"
            + "{\"id\":1800000001,\"name\":\"审批\",\"isSys\":1,\"isShowBriefTips\":1,\"briefTipsTemplate\":\"$num$个待审批\"},"
            + "{\"id\":1800000004,\"name\":\"电话会议\",\"isSys\":1},"
            + "{\"id\":1800000003,\"name\":\"叮咚\",\"isSys\":1}]}";

    private HostCommands() {
    }

    static Bundle handle(Context context, String cmd, Bundle request) {
        Bundle result = new Bundle(request);
        result.putInt("_result_code_", -1);
        if (!CMD.equals(cmd)) {
            return result;
        }
        switch (request.getInt("_inner_cmd_")) {
            case 1:
                synchronized (publishedDings) {
                    publishedDings.add(new Bundle(request));
                }
                break;
            case 2:
                result.putString("_create_err_msg_", createError(request));
                break;
            case 3:
                if (!officeCenter(context, request)) {
                    return result;
                }
                break;
            case 4:
                createDiscussion(context, request);
                break;
            case 5:
                String uin = request.getString("_uin_");
                String nick = uin == null ? null : HostDirectory.nameOf(uin);
                if (nick != null) {
                    Intent intent = news(2, 0);
                    intent.putExtra("_uin_", uin);
                    intent.putExtra("_nick_", nick);
                    send(context, intent);
                }
                break;
            case 6:
                result.putString("_head_path_", HostDirectory.headOf(context, request.getString("_uin_")));
                break;
            case 11:
                modifyDiscussion(context, request);
                break;
            default:
                return result;
        }
        result.putInt("_result_code_", 0);
        return result;
    }

    private static String createError(Bundle request) {
        String source = request.getString("_source_id_");
        String creator = request.getString("_create_uin_");
        HostDirectory.Group group = request.getInt("_source_type_") == 2
                ? HostDirectory.discussion(source) : HostDirectory.troop(source);
        if (group == null) {
            return "找不到该群";
        }
        if (!group.members.containsKey(creator)) {
            return "你不是该群成员";
        }
        return "";
    }

    private static boolean officeCenter(Context context, Bundle request) {
        switch (request.getInt("_req_code_")) {
            case 1: {
                OfficeCenterSharedPref pref = OfficeCenterSharedPref.getInstance();
                if (pref.getString("officecenter_apps_list_txt", null) == null) {
                    pref.putString("officecenter_apps_list_txt", CATALOGUE);
                }
                Intent intent = news(2, 3);
                intent.putExtra("hasUpdate", true);
                send(context, intent);
                return true;
            }
            case 2:
                return true;
            case 3: {
                long[] troops = request.getLongArray("_troop_uin_long_array_");
                if (troops == null) {
                    return false;
                }
                long[] flags = new long[troops.length];
                for (int i = 0; i < troops.length; i++) {
                    HostDirectory.Group troop = HostDirectory.troop(String.valueOf(troops[i]));
                    flags[i] = troop == null ? 0L : troop.flag;
                }
                Intent intent = news(2, 6);
                intent.putExtra("_troop_uin_long_array_", troops);
                intent.putExtra("_troop_FLAG_long_array_", flags);
                send(context, intent);
                return true;
            }
            default:
                return false;
        }
    }

    private static void createDiscussion(Context context, Bundle request) {
        ArrayList<ResultRecord> records = request.getParcelableArrayList("resultRecords");
        List<HostDirectory.Person> members = new ArrayList<HostDirectory.Person>();
        if (records != null) {
            for (ResultRecord record : records) {
                String name = record.name != null ? record.name : HostDirectory.nameOf(record.uin);
                members.add(new HostDirectory.Person(record.uin, name, ""));
            }
        }
        // the user who creates a discussion is in it
        String creator = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        if (!members.isEmpty()) {
            members.add(new HostDirectory.Person(creator, HostDirectory.nameOf(creator), ""));
        }
        int form = request.getInt("discuss_create_form");
        Intent intent = news(form == 1 ? 10 : 2, 5);
        intent.putExtra("isSuccess", !members.isEmpty());
        if (!members.isEmpty()) {
            HostDirectory.Group discussion = HostDirectory.createDiscussion(request.getString("discussName"), members);
            intent.putExtra("roomId", Long.parseLong(discussion.uin));
            intent.putExtra("discussName", discussion.name);
        }
        intent.putExtra("createdFlag", form);
        intent.putExtra("discuss_create_reason", request.getInt("discuss_create_reason"));
        send(context, intent);
    }

    private static void modifyDiscussion(Context context, Bundle request) {
        String roomId = request.getString("discussRoomId");
        HostDirectory.Group discussion = roomId == null ? null : HostDirectory.discussion(roomId);
        Intent intent = news(11, 7);
        intent.putExtra("isSuccess", discussion != null);
        if (discussion != null) {
            String name = request.getString("discussName");
            if (name != null && name.length() > 0) {
                discussion.name = name;
            }
            String toUin = request.getString("toUin");
            if (toUin != null && toUin.length() > 0 && !discussion.members.containsKey(toUin)) {
                discussion.members.put(toUin, new HostDirectory.Person(toUin, HostDirectory.nameOf(toUin), ""));
            }
            intent.putExtra("roomId", Long.parseLong(discussion.uin));
            intent.putExtra("discussName", discussion.name);
        }
        send(context, intent);
    }

    private static Intent news(int notifyType, int reqCode) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("_notify_type_", notifyType);
        if (reqCode != 0) {
            intent.putExtra("reqCode", reqCode);
        }
        return intent;
    }

    public static void listenForPushes() {
        Backend.addPushListener(PushForwarder.INSTANCE);
    }

    static final class PushForwarder implements Backend.PushListener {
        static final PushForwarder INSTANCE = new PushForwarder();

        @Override
        public void onPush(long uin, Map<String, Object> payload) {
            new Handler(Looper.getMainLooper()).post(new Push(uin, payload));
        }
    }

    static final class Push implements Runnable {
        private final long uin;
        private final Map<String, Object> payload;

        Push(long uin, Map<String, Object> payload) {
            this.uin = uin;
            this.payload = payload;
        }

        @Override
        public void run() {
            BaseApplicationImpl app = BaseApplicationImpl.getApplication();
            AppRuntime runtime = app == null ? null : app.getRuntime();
            if (runtime == null || !String.valueOf(uin).equals(runtime.getAccount())) {
                return;
            }
            Intent intent = new Intent(ACTION);
            for (Map.Entry<String, Object> extra : payload.entrySet()) {
                if (extra.getValue() instanceof Integer) {
                    intent.putExtra(extra.getKey(), ((Integer) extra.getValue()).intValue());
                } else if (extra.getValue() instanceof Boolean) {
                    intent.putExtra(extra.getKey(), ((Boolean) extra.getValue()).booleanValue());
                } else {
                    intent.putExtra(extra.getKey(), String.valueOf(extra.getValue()));
                }
            }
            send(app, intent);
        }
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
