package com.sydatra.business.approval.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.sydatra.Host;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.approval.ApprovalUtil;
import com.sydatra.business.approval.adapter.ApprovalSessionsAdapter;
import com.sydatra.business.approval.core.ApprovalEngine;
import com.sydatra.business.approval.core.IApprovalEngine;
import com.sydatra.business.approval.core.datacenter.datamodel.IApproval;
import com.sydatra.business.approval.core.datacenter.datamodel.ICommon;
import com.sydatra.business.approval.core.datacenter.datamodel.IMember;
import com.tencent.common.app.BaseApplicationImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared steps of the approval tests: each account on its own device (a plug-in runtime with
 * its own engine), approvals submitted through the engine as the forms do, and the screens.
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
        setEngine(null);
        DingdongAppInterface runtime = Host.login(account);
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

    /**
     * The account of runtime submits a common approval as the common form does: reason, detail,
     * one approver and, unless null, one watcher (friends). Returns its server id.
     */
    static String submit(DingdongAppInterface runtime, String reason, String detail, String approver, String watcher) {
        IApproval<ICommon> approval = send(runtime, reason, detail, approver, watcher);
        Host.settle();
        assertTrue(approval.getServerId() != null);
        return approval.getServerId();
    }

    /** As submit, without waiting for the reply: the backend has it when this returns. */
    static IApproval<ICommon> send(DingdongAppInterface runtime, String reason, String detail, String approver, String watcher) {
        IApprovalEngine engine = engines.get(runtime);
        IApproval<ICommon> approval = engine.createCommonApproval();
        ICommon common = approval.getExtra();
        approval.setTitle(ApprovalUtil.encodeTitle(new ApprovalUtil.ApprovalSplitTitle(reason, null, null, null)));
        approval.setSummary(detail);
        common.setTitle(reason);
        common.setSummary(detail);
        member(approval.createApprover(), approver, 1);
        if (watcher != null) {
            member(approval.createCcMember(), watcher, 2);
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
        return Host.open(ApprovalSessionsActivity.class, new Intent());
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
            ids.add(((IApproval<?>) adapter.getItem(i)).getServerId());
        }
        return ids;
    }

    static IApproval<?> shownApproval(Activity list, int listId, String serverId) {
        ApprovalSessionsAdapter adapter = adapter(list, listId);
        for (int i = 0; i < adapter.getApprovalCount(); i++) {
            if (serverId.equals(((IApproval<?>) adapter.getItem(i)).getServerId())) {
                return (IApproval<?>) adapter.getItem(i);
            }
        }
        throw new AssertionError(serverId + " not shown");
    }

    /** The host runs the screen activity started for a result, lets act work on it, and hands its result back. */
    static Activity runStartedForResult(Activity activity, int requestCode, ScreenAction act) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Activity shown = Host.show(started.intent);
        if (act != null) {
            act.on(shown);
        }
        Host.handBack(activity, started.intent, shown);
        return shown;
    }

    /** What the user does on a screen started for a result before it returns. */
    interface ScreenAction {
        void on(Activity screen);
    }
}
