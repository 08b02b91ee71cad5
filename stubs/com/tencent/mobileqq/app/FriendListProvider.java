// Plain stand-in for the host messenger's contact content provider (read-only; its authority is
// the one DingdongAccountManager reads), answering from HostDirectory. Paths, each after the logged-in uin:
// friendlist (selection "uin=?"; columns remark, name), troopname/<troop> (troopname),
// troopmemberinfo/<troop>/<uin> (friendnick, troopnick), discussinfo/<discussion>
// (discussionName), discussmenberinfo/<discussion>/<uin> (inteRemark, memberName). Texts are
// stored scrambled by SecurityUtile, as the host keeps them.
package com.tencent.mobileqq.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tencent.mobileqq.utils.SecurityUtile;

import java.util.List;

public class FriendListProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() < 2) {
            return null;
        }
        String table = path.get(0);
        if ("friendlist".equals(table)) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"uin", "remark", "name"});
            String uin = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : null;
            HostDirectory.Person friend = uin == null ? null : HostDirectory.friend(uin);
            if (friend != null) {
                cursor.addRow(new Object[] {friend.uin, enc(friend.remark), enc(friend.name)});
            }
            return cursor;
        }
        if ("troopname".equals(table) && path.size() >= 3) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"troopuin", "troopname"});
            HostDirectory.Group troop = HostDirectory.troop(path.get(2));
            if (troop != null) {
                cursor.addRow(new Object[] {troop.uin, enc(troop.name)});
            }
            return cursor;
        }
        if ("troopmemberinfo".equals(table) && path.size() >= 4) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"memberuin", "friendnick", "troopnick"});
            HostDirectory.Group troop = HostDirectory.troop(path.get(2));
            HostDirectory.Person member = troop == null ? null : troop.members.get(path.get(3));
            if (member != null) {
                cursor.addRow(new Object[] {member.uin, enc(member.name), enc(member.remark)});
            }
            return cursor;
        }
        if ("discussinfo".equals(table) && path.size() >= 3) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"uin", "discussionName"});
            HostDirectory.Group discussion = HostDirectory.discussion(path.get(2));
            if (discussion != null) {
                cursor.addRow(new Object[] {discussion.uin, enc(discussion.name)});
            }
            return cursor;
        }
        if ("discussmenberinfo".equals(table) && path.size() >= 4) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"memberUin", "inteRemark", "memberName"});
            HostDirectory.Group discussion = HostDirectory.discussion(path.get(2));
            HostDirectory.Person member = discussion == null ? null : discussion.members.get(path.get(3));
            if (member != null) {
                cursor.addRow(new Object[] {member.uin, enc(member.remark), enc(member.name)});
            }
            return cursor;
        }
        return null;
    }

    private static String enc(String text) {
        return SecurityUtile.encode(text);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
