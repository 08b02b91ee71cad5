// Plain stand-in for the host messenger's contact data: friends, groups (troops) with their
// members and flags, and discussions with their members, kept in memory. It starts with a few
// entries; a test or the example may add more. Read by FriendListProvider and by the host's
// answers to the plug-in's IPC commands. Each starting contact has a head picture: a plain one of
// its own colour, heads/<uin>.png beside this file.
package com.tencent.mobileqq.app;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HostDirectory {
    /** A friend, or a member of a group or discussion. */
    public static final class Person {
        public final String uin;
        public final String name;
        public final String remark;

        public Person(String uin, String name, String remark) {
            this.uin = uin;
            this.name = name;
            this.remark = remark;
        }
    }

    /** A group (troop) or a discussion and its members. */
    public static final class Group {
        public final String uin;
        public String name;
        public long flag;
        public final Map<String, Person> members = new LinkedHashMap<String, Person>();

        Group(String uin, String name) {
            this.uin = uin;
            this.name = name;
        }
    }

    private static final Map<String, Person> friends = new LinkedHashMap<String, Person>();
    private static final Map<String, Group> troops = new HashMap<String, Group>();
    private static final Map<String, Group> discussions = new HashMap<String, Group>();
    private static long nextDiscussionUin = 30002L;

    static {
        addFriend("10001", "张三", "");
        addFriend("10002", "李四", "");
        addFriend("10003", "王五", "");
        addTroopMember(addTroop("20001", "项目组", 0L).uin, "10001", "张三", "");
        addTroopMember("20001", "10002", "李四", "组长");
        addTroopMember("20001", "10003", "王五", "");
        addDiscussionMember(addDiscussion("30001", "周会").uin, "10001", "张三", "");
        addDiscussionMember("30001", "10002", "李四", "");
    }

    private HostDirectory() {
    }

    public static synchronized void addFriend(String uin, String name, String remark) {
        friends.put(uin, new Person(uin, name, remark));
    }

    public static synchronized Person friend(String uin) {
        return friends.get(uin);
    }

    public static synchronized Group addTroop(String uin, String name, long flag) {
        Group troop = new Group(uin, name);
        troop.flag = flag;
        troops.put(uin, troop);
        return troop;
    }

    public static synchronized Group troop(String uin) {
        return troops.get(uin);
    }

    public static synchronized void addTroopMember(String troopUin, String uin, String nick, String troopNick) {
        troops.get(troopUin).members.put(uin, new Person(uin, nick, troopNick));
    }

    public static synchronized Group addDiscussion(String uin, String name) {
        Group discussion = new Group(uin, name);
        discussions.put(uin, discussion);
        return discussion;
    }

    public static synchronized Group discussion(String uin) {
        return discussions.get(uin);
    }

    public static synchronized void addDiscussionMember(String discussionUin, String uin, String name, String remark) {
        discussions.get(discussionUin).members.put(uin, new Person(uin, name, remark));
    }

    /** A new discussion of the given people, named as given or after its first members. */
    public static synchronized Group createDiscussion(String name, List<Person> members) {
        List<String> names = new ArrayList<String>();
        for (Person p : members) {
            if (names.size() < 3) {
                names.add(p.name != null ? p.name : p.uin);
            }
        }
        String uin = String.valueOf(nextDiscussionUin++);
        Group discussion = addDiscussion(uin, name != null && name.length() > 0 ? name : join(names, "、"));
        for (Person p : members) {
            discussion.members.put(p.uin, p);
        }
        return discussion;
    }

    /** The best known name of a uin: friend name, else its name in any group or discussion. */
    public static synchronized String nameOf(String uin) {
        Person friend = friends.get(uin);
        if (friend != null) {
            return friend.name;
        }
        for (Group g : troops.values()) {
            if (g.members.containsKey(uin)) {
                return g.members.get(uin).name;
            }
        }
        for (Group g : discussions.values()) {
            if (g.members.containsKey(uin)) {
                return g.members.get(uin).name;
            }
        }
        return null;
    }

    /** The file in the host's storage holding the head picture of uin; null when it has none. */
    public static synchronized String headOf(Context context, String uin) {
        File file = new File(context.getFilesDir(), "head_" + uin + ".png");
        if (!file.exists()) {
            InputStream picture = HostDirectory.class.getResourceAsStream("heads/" + uin + ".png");
            if (picture == null) {
                return null;
            }
            try {
                Files.copy(picture, file.toPath());
                picture.close();
            } catch (IOException e) {
                return null;
            }
        }
        return file.getPath();
    }

    private static String join(List<String> parts, String separator) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            out.append(out.length() == 0 ? "" : separator).append(part);
        }
        return out.toString();
    }
}
