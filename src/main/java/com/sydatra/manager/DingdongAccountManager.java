package com.sydatra.manager;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.MQLruCache;
import android.text.TextUtils;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongMessageDigest;
import com.sydatra.base.DingdongObserver;
import com.tencent.qphone.base.util.QLog;

import unnamed.AccountLoginObserver;

public class DingdongAccountManager extends DingdongObservableManager
{
  private static final String SEPARATOR = "/";
  private static final String TAG = "DingdongAccountManager";
  /**
   * The TYPE_ values are the key prefixes the getters build: getFriendAccount uses 1 and
   * getDiscussMemberAccount uses 5.
   */
  public static final int TYPE_DISCUSS = 3;
  public static final int TYPE_DISCUSS_MEMBER = 5;
  public static final int TYPE_FRIEND = 1;
  public static final int TYPE_TROOP = 2;
  public static final int TYPE_TROOP_MEMBER = 4;
  /**
   * Shared by all five lookups; the type prefix keeps a friend uin and a troop uin with the same
   * digits apart.
   */
  private final MQLruCache<String, AccountData> accountCache;
  private String currentUin;
  private DingdongObserver observer = new AccountLoginObserver(this);

  // Accessor for the helper classes in the unnamed package
  public static MQLruCache getAccountCache(DingdongAccountManager manager)
  {
    return manager.accountCache;
  }

  public DingdongAccountManager(DingdongAppInterface appInterface)
  {
    super(appInterface);
    this.accountCache = new MQLruCache(50);
  }

  @Override
  public void onEnable(Bundle bundle)
  {
    if (!this.enabled)
    {
      // currentUin is read here and goes into every query URI, so a lookup made before onEnable
      // puts the string "null" in the path.
      this.currentUin = this.appInterface.getCurrentAccount();
      this.enabled = true;
      ((DingdongBroadcastManager)this.appInterface.getManager(11)).addObserver(this.observer);
    }
  }

  @Override
  public void onDisable()
  {
    if (this.enabled)
    {
      ((DingdongBroadcastManager)this.appInterface.getManager(11)).removeObserver(this.observer);
      this.enabled = false;
    }
  }

  public AccountData getFriendAccount(String uin)
  {
    String key = String.valueOf(1) + "/" + uin;
    AccountData data = (AccountData)this.accountCache.get(key);
    if (data == null)
    {
      String[] projection = { "remark", "name" };
      String[] selectionArgs = { uin };
      // Asks only for the row whose uin column equals the argument; queryAccount leaves the cursor
      // on its first row, so the column reads below take that row.
      Cursor cursor = queryAccount(Uri.parse("content://qidian.friendlist/friendlist/" + this.currentUin), projection, "uin=?", selectionArgs, null);
      if (cursor != null)
      {
        data = new AccountData();
        data.remark = DingdongMessageDigest.readEncodedColumn(cursor, "remark");
        data.displayName = DingdongMessageDigest.readEncodedColumn(cursor, "name");
        if (!TextUtils.isEmpty(data.displayName))
        {
          // Strip a trailing line break from the name
          int length = data.displayName.length();
          // Strips one trailing '\n', so "Bob\n" becomes "Bob"; a name that is only "\n" (length
          // 1) is kept as it is.
          if ((length > 1) && (data.displayName.charAt(length - 1) == '\n'))
            data.displayName = data.displayName.substring(0, length - 1);
        }
        cursor.close();
        // When both fields are empty the object is still returned, just not cached.
        if ((!TextUtils.isEmpty(data.displayName)) || (!TextUtils.isEmpty(data.remark)))
          this.accountCache.put(key, data);
      }
    }
    return data;
  }

  public AccountData getTroopName(String troopUin)
  {
    String key = String.valueOf(2) + "/" + troopUin;
    AccountData data = (AccountData)this.accountCache.get(key);
    if (data == null)
    {
      // The troop uin is part of the path, so no selection is needed; remark is set to null
      // because only a troop name is read.
      Cursor cursor = queryAccount(Uri.parse("content://qidian.friendlist/troopname/" + this.currentUin + "/" + troopUin), null, null, null, null);
      if (cursor != null)
      {
        data = new AccountData();
        data.displayName = DingdongMessageDigest.readEncodedColumn(cursor, "troopname");
        data.remark = null;
        cursor.close();
        if (!TextUtils.isEmpty(data.displayName))
          this.accountCache.put(key, data);
      }
    }
    return data;
  }

  public AccountData getTroopMemberAccount(String troopUin, String memberUin)
  {
    String key = String.valueOf(4) + "/" + troopUin + "/" + memberUin;
    AccountData data = (AccountData)this.accountCache.get(key);
    if (data == null)
    {
      Cursor cursor = queryAccount(Uri.parse("content://qidian.friendlist/troopmemberinfo/" + this.currentUin + "/" + troopUin + "/" + memberUin), null, null, null, null);
      if (cursor != null)
      {
        data = new AccountData();
        data.displayName = DingdongMessageDigest.readEncodedColumn(cursor, "friendnick");
        data.remark = DingdongMessageDigest.readEncodedColumn(cursor, "troopnick");
        cursor.close();
        if ((!TextUtils.isEmpty(data.displayName)) || (!TextUtils.isEmpty(data.remark)))
          this.accountCache.put(key, data);
      }
    }
    return data;
  }

  public AccountData getDiscussAccount(String discussUin)
  {
    String key = String.valueOf(3) + "/" + discussUin;
    AccountData data = (AccountData)this.accountCache.get(key);
    if (data == null)
    {
      Cursor cursor = queryAccount(Uri.parse("content://qidian.friendlist/discussinfo/" + this.currentUin + "/" + discussUin), null, null, null, null);
      if (cursor != null)
      {
        data = new AccountData();
        data.displayName = DingdongMessageDigest.readEncodedColumn(cursor, "discussionName");
        cursor.close();
        // remark is never set here and stays null, so caching depends on discussionName alone.
        if ((!TextUtils.isEmpty(data.displayName)) || (!TextUtils.isEmpty(data.remark)))
          this.accountCache.put(key, data);
      }
    }
    return data;
  }

  public AccountData getDiscussMemberAccount(String discussUin, String memberUin)
  {
    String key = String.valueOf(5) + "/" + discussUin + "/" + memberUin;
    AccountData data = (AccountData)this.accountCache.get(key);
    if (data == null)
    {
      Cursor cursor = queryAccount(Uri.parse("content://qidian.friendlist/discussmenberinfo/" + this.currentUin + "/" + discussUin + "/" + memberUin), null, null, null, null);
      if (cursor != null)
      {
        data = new AccountData();
        data.remark = DingdongMessageDigest.readEncodedColumn(cursor, "inteRemark");
        data.displayName = DingdongMessageDigest.readEncodedColumn(cursor, "memberName");
        cursor.close();
        if ((!TextUtils.isEmpty(data.displayName)) || (!TextUtils.isEmpty(data.remark)))
          this.accountCache.put(key, data);
      }
    }
    return data;
  }

  // Returns a cursor positioned on the first row, or null when nothing was found
  private Cursor queryAccount(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    Cursor cursor = null;
    try
    {
      // Exceptions from the query or the cursor checks are caught and logged below, so they never
      // reach callers.
      cursor = this.appInterface.getBaseApplication().getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
      if (cursor == null)
      {
        if (QLog.isColorLevel())
          QLog.i("DingdongAccountManager", 2, "queryAccountData[" + uri.toString() + "]:cursor=null.");
      }
      else if ((cursor.getCount() == 0) || (!cursor.moveToFirst()))
      {
        // An empty result or a failed move to the first row closes the cursor and yields null, so
        // a non-null result is on a readable row and the caller must close it.
        if (QLog.isColorLevel())
          QLog.e("DingdongAccountManager", 2, "queryAccountData[" + uri.toString() + "]:cursor.count=0.");
        cursor.close();
        cursor = null;
      }
    }
    catch (Exception ex)
    {
      if (QLog.isColorLevel())
        QLog.e("DingdongAccountManager", 2, "queryAccountData(" + uri.toString() + "]:error=" + ex.getMessage());
      ex.printStackTrace();
    }
    return cursor;
  }

  public AccountData getAccountOrFetch(String uin)
  {
    // Local data is returned when it has a remark or a name; otherwise the host is asked.
    AccountData data = getFriendAccount(uin);
    if (data != null)
    {
      if (!TextUtils.isEmpty(data.remark))
        return data;
      if (!TextUtils.isEmpty(data.displayName))
        return data;
    }
    Bundle bundle = new Bundle();
    // Inner command 5 with the uin, sent through manager 2 with 2000L and no callback, so no reply
    // comes back to this method.
    bundle.putInt("_inner_cmd_", 5);
    bundle.putString("_uin_", uin);
    if (!((DingdongIpcManager)this.appInterface.getManager(2)).sendAsync(bundle, 2000L, null))
      QLog.e("DingdongAccountManager", 1, "ipcManager.sendAsync error.");
    // Returns at once with the local result, which may be null or have only empty fields; a name
    // from the host arrives later.
    return data;
  }

  /**
   * Keeps the name the host sent for a uin (its reply to inner command 5) and tells the views
   * showing that uin.
   */
  public void addAccount(String uin, String nick)
  {
    AccountData data = new AccountData();
    data.displayName = nick;
    // Stored under the friend key ("1/" + uin), so the next getFriendAccount for that uin finds it
    // without a query; remark stays null.
    this.accountCache.put(String.valueOf(1) + "/" + uin, data);
    // Observers are notified with the uin and the new name.
    dispatchWithArg(uin, nick);
  }

  public class AccountData
  {
    public String displayName;
    public String remark;

    public AccountData()
    {
    }
  }
}
