/*
 * Acts as the per-process hub that owns manager objects keyed by an integer type, a lazily built
 * entity manager factory and a list of weakly held exit listeners. Managers come from
 * DingdongComponentFactory, get onEnable when created, and get onDisable in onDestroy. The
 * constructor sizes an LRU cache, creates managers 1 and 2 at once and runs the URL drawable
 * startup step. exitApp asks the live listeners whether exit is allowed, and only when none
 * objects does it notify them all and end the process.
 */
package com.sydatra.app;

import android.os.Bundle;

import com.sydatra.base.DingdongEntityManagerFactory;
import com.sydatra.manager.DingdongBaseManager;
import com.sydatra.util.DingdongComponentFactory;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.app.MemoryManager;
import com.tencent.mobileqq.persistence.EntityManagerFactory;
import com.tencent.mobileqq.startup.step.InitUrlDrawable;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import unnamed.ObjectLruCache;

/**
 * 钉咚App Interface实现
 *
 */
public class DingdongAppInterface extends AppInterface {

    public static final String TAG = "DingdongAppInterface";
    /**
     * Hashtable makes single get and put calls synchronized; getManager also locks on it so its
     * check-then-create step runs as one unit.
     */
    private final Hashtable<Integer, DingdongBaseManager> managers = new Hashtable();
    /**
     * volatile so the double-checked lock in getEntityManagerFactory hands other threads a factory
     * that has already passed verifyAuthentication.
     */
    private volatile DingdongEntityManagerFactory entityManagerFactory;
    /**
     * Weak references let listeners be garbage collected without unregistering; exitApp prunes the
     * cleared entries.
     */
    private final ArrayList<WeakReference<OnAppExitListener>> exitListeners = new ArrayList();

    public DingdongAppInterface(BaseApplicationImpl app, String processName) {
        super(app, processName);
        // The cache size is 3/16 of MemoryManager.a(), multiplied in long so the product cannot
        // overflow int, with a floor of 5242880. For example, 16777216 gives 3145728, so the floor
        // wins, while 67108864 gives 12582912.
        int maxMemory = (int)((long)MemoryManager.a() * 3L / 16L);
        BaseApplicationImpl.a = maxMemory > 5242880?maxMemory:5242880;
        BaseApplicationImpl.a_2 = new ObjectLruCache(this, BaseApplicationImpl.a);
        // Managers 1 and 2 are built eagerly; any other type is built on its first getManager
        // call.
        createManager(1, null);
        createManager(2, null);
        (new InitUrlDrawable()).step();
    }

    public int getAppSetting() {
        return AppSetting.a;
    }

    public EntityManagerFactory getEntityManagerFactory(String account) {
        // The outer check skips locking once the factory exists, and the inner check stops two
        // threads that both saw null from building two factories. The lock is the class object, so
        // it is shared by every instance. The account only matters on the first successful call;
        // later calls return the same factory whatever account they pass.
        if(this.entityManagerFactory == null) {
            synchronized(DingdongEntityManagerFactory.class) {
                if(this.entityManagerFactory == null) {
                    DingdongEntityManagerFactory factory = new DingdongEntityManagerFactory(account);
                    // The field is assigned only after verifyAuthentication returns, so if it
                    // throws, the field stays null and the next call tries again.
                    factory.verifyAuthentication();
                    this.entityManagerFactory = factory;
                }
            }
        }

        return this.entityManagerFactory;
    }

    public BaseApplication getBaseApplication() {
        return this.a;
    }

    public String getCurrentAccount() {
        return this.getAccount();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        // The loop runs over a copy, so the table can be cleared first and onDisable callbacks
        // cannot disturb the iteration.
        Collection values = new ArrayList(this.managers.values());
        this.managers.clear();
        Iterator it = values.iterator();

        while(it.hasNext()) {
            DingdongBaseManager manager = (DingdongBaseManager)it.next();
            manager.onDisable();
        }

        super.onDestroy();
    }

    /**
     * Creation runs under the table lock, so concurrent callers share one instance per type. If
     * the factory yields null for a type, nothing is stored and null is returned. The cast to T is
     * unchecked, so a mismatch shows up as a ClassCastException at the caller.
     */
    public <T extends DingdongBaseManager> T getManager(int type) {
        synchronized(this.managers) {
            if(!this.managers.containsKey(Integer.valueOf(type))) {
                this.createManager(type, (Bundle)null);
            }
        }

        return (T) this.managers.get(Integer.valueOf(type));
    }

    /**
     * Compares by identity against the live referents and returns false if the listener is already
     * registered.
     */
    public boolean addExitListener(OnAppExitListener listener) {
        Iterator iterator = this.exitListeners.iterator();

        while(iterator.hasNext()) {
            WeakReference ref = (WeakReference)iterator.next();
            if(ref.get() == listener) {
                return false;
            }
        }

        return this.exitListeners.add(new WeakReference(listener));
    }

    /**
     * Finds the weak reference whose referent is this listener and removes that reference; returns
     * false when no entry matches.
     */
    public boolean removeExitListener(OnAppExitListener listener) {
        Iterator iterator = this.exitListeners.iterator();

        WeakReference ref;
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            ref = (WeakReference)iterator.next();
        } while(ref.get() != listener);

        return this.exitListeners.remove(ref);
    }

    public void exitApp(boolean ignoreExitException) {
        // Collects a snapshot of the live listeners and removes references whose listener has been
        // collected.
        ArrayList clients = new ArrayList();
        Iterator iterator = this.exitListeners.iterator();

        OnAppExitListener client;
        while(iterator.hasNext()) {
            WeakReference ref = (WeakReference)iterator.next();
            client = (OnAppExitListener)ref.get();
            if(client != null) {
                clients.add(client);
            } else {
                iterator.remove();
            }
        }

        String deniedReason = null;
        // When ignoreExitException is false, the first non-null reason from checkExitAllowed
        // vetoes the exit and the remaining listeners are not asked.
        if(!ignoreExitException) {
            iterator = clients.iterator();

            while(iterator.hasNext()) {
                client = (OnAppExitListener)iterator.next();
                deniedReason = client.checkExitAllowed();
                if(deniedReason != null) {
                    break;
                }
            }
        }

        if(deniedReason != null) {
            QLog.i("DingdongAppInterface", 1, "onReceiveAppExitRequest denied:" + deniedReason);
        } else {
            // Every listener gets onAppExit before System.exit(0) ends the process.
            iterator = clients.iterator();

            while(iterator.hasNext()) {
                client = (OnAppExitListener)iterator.next();
                client.onAppExit();
            }

            System.exit(0);
        }
    }

    /**
     * A null result from the factory is skipped silently; onEnable runs before the manager becomes
     * visible in the table.
     */
    private void createManager(int type, Bundle bundle) {
        DingdongBaseManager manager = DingdongComponentFactory.createManager(this, type);
        if(manager != null) {
            manager.onEnable(bundle);
            this.managers.put(Integer.valueOf(type), manager);
        }
    }

    public interface OnAppExitListener {
        String checkExitAllowed();

        void onAppExit();
    }
}
