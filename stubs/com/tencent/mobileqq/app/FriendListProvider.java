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
            String uin = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : null;
            HostDirectory.Person friend = uin == null ? null : HostDirectory.friend(uin);
            return rows(new String[] {"uin", "remark", "name"}, friend == null ? null : new Object[] {friend.uin, enc(friend.remark), enc(friend.name)});
        }
        if ("troopname".equals(table) && path.size() >= 3) {
            HostDirectory.Group troop = HostDirectory.troop(path.get(2));
            return rows(new String[] {"troopuin", "troopname"}, troop == null ? null : new Object[] {troop.uin, enc(troop.name)});
        }
        if ("troopmemberinfo".equals(table) && path.size() >= 4) {
            HostDirectory.Group troop = HostDirectory.troop(path.get(2));
            HostDirectory.Person member = troop == null ? null : troop.members.get(path.get(3));
            return rows(new String[] {"memberuin", "friendnick", "troopnick"}, member == null ? null : new Object[] {member.uin, enc(member.name), enc(member.remark)});
        }
        if ("discussinfo".equals(table) && path.size() >= 3) {
            HostDirectory.Group discussion = HostDirectory.discussion(path.get(2));
            return rows(new String[] {"uin", "discussionName"}, discussion == null ? null : new Object[] {discussion.uin, enc(discussion.name)});
        }
        if ("discussmenberinfo".equals(table) && path.size() >= 4) {
            HostDirectory.Group discussion = HostDirectory.discussion(path.get(2));
            HostDirectory.Person member = discussion == null ? null : discussion.members.get(path.get(3));
            return rows(new String[] {"memberUin", "inteRemark", "memberName"}, member == null ? null : new Object[] {member.uin, enc(member.remark), enc(member.name)});
        }
        return null;
    }

    /** A cursor of the columns with the one row, or none when row is null. */
    private static Cursor rows(String[] columns, Object[] row) {
        MatrixCursor cursor = new MatrixCursor(columns);
        if (row != null) {
            cursor.addRow(row);
        }
        return cursor;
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
