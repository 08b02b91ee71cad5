/*
 * A TextView that shows a person's name looked up through the account manager, preferring the
 * account's remark, then its display name, then the caller's default name. setDisplayName stores
 * the display type, owner id and default name and looks the name up again only when one of them
 * changed or on the first call. It then wraps the result in the optional prefix and suffix and
 * sets it as both the text and the content description. The view registers its account observer
 * with manager 3 while attached to a window and removes it on detach. Static accessors read the
 * cached names and affixes, and setResolvedName overwrites the cached result.
 */
package com.sydatra.business.approval.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongObserver;
import com.sydatra.manager.DingdongAccountManager;
import com.tencent.common.app.BaseApplicationImpl;

import unnamed.DisplayNameObserver;

public class ApprovalDisplayNameView extends TextView {
   
	static final String TAG = "ApprovalDisplayNameView";
    private int displayType;
    private String ownerId; // depend on displayType
    private String defaultName;
    private String resolvedName;
    private String suffix;
	private String prefix;
	protected DingdongAppInterface appInterface;
	private boolean hasSubscribed;
	protected Context context;
	private DingdongObserver accountObserver;

    public static String getResolvedName(ApprovalDisplayNameView view)
    {
        return view.resolvedName;
    }

    public static String setResolvedName(ApprovalDisplayNameView view, String resolvedName)
    {
        view.resolvedName = resolvedName;
        return resolvedName;
    }

    public static String getDefaultName(ApprovalDisplayNameView view)
    {
        return view.defaultName;
    }

    public static String getPrefix(ApprovalDisplayNameView view)
    {
        return view.prefix;
    }

    public static String getSuffix(ApprovalDisplayNameView view)
    {
        return view.suffix;
    }

    public ApprovalDisplayNameView(Context context)
    {
        super(context);
        // 65535 marks that no name has been set yet, so the check in setDisplayName always
        // resolves on the first call.
        this.displayType = 65535;
        accountObserver = new DisplayNameObserver(this);
        this.context = context;
        initAppInterface();
    }
    public ApprovalDisplayNameView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.displayType = 65535;
        accountObserver = new DisplayNameObserver(this);
        initAppInterface();
    }

    public ApprovalDisplayNameView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }
    
    private void initAppInterface()
    {
        // The cast assumes the application runtime is a DingdongAppInterface; any other runtime
        // type throws ClassCastException while the view is being constructed.
        appInterface = (DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime();
    }
    
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Registering here and unregistering in onDetachedFromWindow keeps the observer subscribed
        // only while the view is in a window.
        DingdongAccountManager am = (DingdongAccountManager)appInterface.getManager(3);
        am.addObserver(accountObserver);
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        DingdongAccountManager am = (DingdongAccountManager)appInterface.getManager(3);
        am.removeObserver(accountObserver);
    }
    
    /**
     * Type 1 looks the owner up as a troop member and type 2 as a discuss member. Any other type,
     * including 0, uses the friend lookup keyed by the default name alone and ignores ownerId. A
     * null result, or one with empty remark and display name, returns defaultName unchanged, which
     * may be null.
     */
    private String resolveName(int displayType, String ownerId, String defaultName)
    {
        DingdongAccountManager am;
        DingdongAccountManager.AccountData ad;
        am = (DingdongAccountManager)appInterface.getManager(3);
        switch(displayType)
        {
        case 1:
            ad = am.getTroopMemberAccount(ownerId, defaultName);
            break;
        case 2:
            ad = am.getDiscussMemberAccount(ownerId, defaultName);
            break;
        default:
            ad = am.getFriendAccount(defaultName);
            break;
        }
        if(ad != null)
            if(!TextUtils.isEmpty(ad.remark))
            {
                defaultName = ad.remark;
            } else if(!TextUtils.isEmpty(ad.displayName))
            {
                defaultName = ad.displayName;
            }
        return defaultName;
    }
    
    /**
     * Returns true when both are null or when they match ignoring case. For example ("Abc", "aBC")
     * gives true and (null, "") gives false.
     */
    private boolean equalsIgnoreCaseNullable(String lhs, String rhs)
    {
        boolean result = true;
        if(lhs == null) {
            if(rhs!=null) result = false;
        }else if (!lhs.equalsIgnoreCase(rhs)) result = false;
        return result;
    }
    
    public void setDisplayName(int displayType, String ownerId, String defaultName, String prefix, String suffix)
    {
        boolean shouldResolveName;
        label0:
        {
            shouldResolveName = true;
            // Skips the lookup when type, owner and default name all match the last call ignoring
            // case, so repeated binds reuse the cached resolvedName. The prefix and suffix are
            // still reapplied on every call.
            if(65535 == this.displayType || this.displayType != displayType || !equalsIgnoreCaseNullable(this.ownerId, ownerId) || !equalsIgnoreCaseNullable(this.defaultName, defaultName))
                break label0;
            shouldResolveName = false;
        }
        if(shouldResolveName)
        {
            this.displayType = displayType;
            this.ownerId = ownerId;
            this.defaultName = defaultName;
            this.resolvedName = resolveName(displayType, ownerId, defaultName);
            // When the typed lookup gave nothing better than the default (null, or the same text
            // ignoring case), the name is looked up again as a friend through type 0. The type-0
            // guard prevents repeating a friend lookup that has already run.
            if(resolvedName==null || resolvedName.equalsIgnoreCase(this.defaultName))
                if(this.displayType != 0)
                    resolvedName = resolveName(0, null, defaultName);
        }
        this.prefix = prefix;
        this.suffix = suffix;
        // resolvedName is null only when the default itself was null and neither lookup found a
        // name. With prefix "[", name "Ann" and suffix "]" the shown text is "[Ann]".
        defaultName = resolvedName != null ? resolvedName : defaultName;
        if(prefix != null)
            defaultName = this.prefix + defaultName;
        if(suffix != null)
            defaultName = defaultName + this.suffix;
        setText(defaultName);
        setContentDescription(defaultName);
    }
}
