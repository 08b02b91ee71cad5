package com.sydatra.business.approval.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongThreadService;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.ICommon;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.tencent.common.app.BaseApplicationImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Shared steps of the approval list and detail tests: each account on its own device (a plug-in
 * runtime with its own engine), approvals submitted through the engine as the forms do, the
 * screens, and waiting for the main and database threads.
 */
final class ApprovalHost {
    static final String ME = "10001";
    static final String BOSS = "20002";
    static final String PEER = "20003";

    private static final Map<DingdongAppInterface, IApprovalEngine> engines = new HashMap<DingdongAppInterface, IApprovalEngine>();

    private ApprovalHost() {
    }

    /** The host logs account in on a device of its own, on Wi-Fi; that device is now in use. */
    static DingdongAppInterface login(String account) {
        BaseApplicationImpl app = (BaseApplicationImpl) RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        setEngine(null);
        DingdongAppInterface runtime = new DingdongAppInterface(app, "com.sydatra:dingdong");
        runtime.setAccount(account);
        engines.put(runtime, ApprovalEngine.getInstance(runtime));
        return runtime;
    }

    /** Takes up a device logged in earlier. */
    static void use(DingdongAppInterface runtime) {
        ((BaseApplicationImpl) RuntimeEnvironment.getApplication()).setRuntime(runtime);
        setEngine(engines.get(runtime));
    }

    /** Forgets the devices: the engine is a process-wide singleton the next test must not inherit. */
    static void logoutAll() {
        setEngine(null);
        engines.clear();
    }

    private static void setEngine(IApprovalEngine engine) {
        try {
            Field instance = ApprovalEngine.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, engine == null ? null : new WeakReference<IApprovalEngine>(engine));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper and the database thread until both are quiet. */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            final CountDownLatch done = new CountDownLatch(1);
            DingdongThreadService.postToDbThread(new Runnable() {
                @Override
                public void run() {
                    done.countDown();
                }
            });
            try {
                assertTrue(done.await(5, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The account of runtime submits a common approval as the common form does: reason, detail,
     * one approver and, unless null, one watcher (friends). Returns its server id.
     */
    static String submit(DingdongAppInterface runtime, String reason, String detail, String approver, String watcher) {
        IApproval<ICommon> approval = send(runtime, reason, detail, approver, watcher);
        settle();
        assertTrue(approval.getTitle() != null);
        return approval.getTitle();
    }

    /** As submit, without waiting for the reply: the backend has it when this returns. */
    static IApproval<ICommon> send(DingdongAppInterface runtime, String reason, String detail, String approver, String watcher) {
        IApprovalEngine engine = engines.get(runtime);
        IApproval<ICommon> approval = engine.createCommonApproval();
        ICommon common = approval.getExtra();
        approval.setUrl(ApprovalUtil.encodeTitle(new ApprovalUtil.ApprovalSplitTitle(reason, null, null, null)));
        approval.setTitle(detail);
        common.setNote(reason);
        common.setName(detail);
        member(approval.getInitiator(), approver, 1);
        if (watcher != null) {
            member(approval.getApprover(), watcher, 2);
        }
        engine.processApproval(approval, new IApprovalEngine.IOperatorCallback() {
            @Override
            public void onOperated(int resultCode, String msg, IApproval<?> submitted) {
            }
        });
        return approval;
    }

    private static void member(IMember member, String uin, int userType) {
        member.setUin(uin);
        member.setIndex(1);
        member.setUserType(userType);
        member.setUinType(ApprovalUtil.toApprovalType(0));
        member.setGroupdisc("0");
    }

    static ApprovalSessionsActivity openList() {
        ApprovalSessionsActivity list = Robolectric.buildActivity(ApprovalSessionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApprovalSessionsActivity.class)).setup().get();
        settle();
        return list;
    }

    /** The list view of a tab: R.id.waitmesessions, meinitsessions, meprocedsessions or notifimesessions. */
    static ApprovalSessionsAdapter adapter(Activity list, int listId) {
        Adapter adapter = ((ListView) list.findViewById(listId)).getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (ApprovalSessionsAdapter) adapter;
    }

    /** Server ids of the approvals a tab shows, in order. */
    static List<String> shown(Activity list, int listId) {
        ApprovalSessionsAdapter adapter = adapter(list, listId);
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < adapter.getApprovalCount(); i++) {
            ids.add(((IApproval<?>) adapter.getItem(i)).getTitle());
        }
        return ids;
    }

    static IApproval<?> shownApproval(Activity list, int listId, String serverId) {
        ApprovalSessionsAdapter adapter = adapter(list, listId);
        for (int i = 0; i < adapter.getApprovalCount(); i++) {
            if (serverId.equals(((IApproval<?>) adapter.getItem(i)).getTitle())) {
                return (IApproval<?>) adapter.getItem(i);
            }
        }
        throw new AssertionError(serverId + " not shown");
    }

    /** The host runs the screen activity started for a result, lets act work on it, and hands its result back. */
    static Activity runStartedForResult(Activity activity, int requestCode, ScreenAction act) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity shown = Robolectric.buildActivity(screen, started.intent).setup().get();
        settle();
        if (act != null) {
            act.on(shown);
        }
        ShadowActivity result = Shadows.shadowOf(shown);
        shadow.receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        settle();
        return shown;
    }

    /** Taps the shown view under root whose text is text. */
    static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        view.performClick();
        settle();
    }

    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown views under root, one a line. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        texts(root, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** What the user does on a screen started for a result before it returns. */
    interface ScreenAction {
        void on(Activity screen);
    }
}
