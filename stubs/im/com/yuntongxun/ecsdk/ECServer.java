// Stand-in for the yuntongxun IM cloud (no SDK class): users, clients, conversations, groups and messages in memory; tests act as other clients here.
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.im.manager.port.OnUpdateMsgUnreadCountsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ECServer {
    public static final String DEVICE = "device";

    public static class Message {
        public final String from, text;
        public final long time = System.currentTimeMillis();

        Message(String from, String text) {
            this.from = from;
            this.text = text;
        }
    }

    public static class Conversation {
        public final String sessionId;
        public String title, lastText = "";
        public int unread;
        public long time = System.currentTimeMillis();

        Conversation(String sessionId, String title) {
            this.sessionId = sessionId;
            this.title = title;
        }
    }

    public static class Group {
        public final String id, name, owner;
        public final List<String> members = new ArrayList<>();

        Group(String id, String name, String owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
        }
    }

    private static final Map<String, String> names = new HashMap<>();
    private static final Map<String, String> clients = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, Map<String, Conversation>> convs = new HashMap<>();
    private static final Map<String, List<Message>> messages = new HashMap<>();
    private static final Map<String, Group> groups = new LinkedHashMap<>();
    private static final List<OnUpdateMsgUnreadCountsListener> listeners = new CopyOnWriteArrayList<>();
    private static int groupSeq;

    private ECServer() {
    }

    public static synchronized void reset() {
        names.clear();
        clients.clear();
        tokens.clear();
        convs.clear();
        messages.clear();
        groups.clear();
        listeners.clear();
        groupSeq = 0;
        SDKCoreHelper.reset();
    }

    public static void login(String user, String name, String client) {
        String old;
        synchronized (ECServer.class) {
            if (name != null && name.length() > 0) names.put(user, name);
            old = clients.put(user, client);
        }
        if (DEVICE.equals(old) && !DEVICE.equals(client)) SDKCoreHelper.kickedOff(user);
    }

    public static synchronized void logout(String user, String client) {
        if (client.equals(clients.get(user))) clients.remove(user);
    }

    public static synchronized String clientOf(String user) {
        return clients.get(user);
    }

    public static synchronized void putPushToken(String user, String token) {
        tokens.put(user, token);
    }

    public static synchronized String pushToken(String user) {
        return tokens.get(user);
    }

    public static synchronized Group group(String id) {
        return groups.get(id);
    }

    private static Conversation conv(String user, String session) {
        Map<String, Conversation> m = convs.get(user);
        if (m == null) convs.put(user, m = new LinkedHashMap<>());
        Conversation c = m.get(session);
        if (c == null) {
            Group g = groups.get(session);
            String title = g != null ? g.name : names.get(session);
            m.put(session, c = new Conversation(session, title == null ? session : title));
        }
        return c;
    }

    public static Conversation open(String user, String session, String title) {
        Conversation c;
        synchronized (ECServer.class) {
            c = conv(user, session);
            if (title != null && title.length() > 0) c.title = title;
        }
        changed();
        return c;
    }

    public static String createGroup(String owner, String name, List<String> members) {
        Group g;
        synchronized (ECServer.class) {
            g = new Group("g" + (80000001 + groupSeq++), name == null ? "" : name, owner);
            g.members.add(owner);
            for (String m : members) if (!g.members.contains(m)) g.members.add(m);
            groups.put(g.id, g);
            for (String m : g.members) conv(m, g.id);
        }
        changed();
        return g.id;
    }

    private static String key(String a, String b) {
        return groups.containsKey(b) ? b : a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    public static Message send(String from, String to, String text) {
        Message msg = new Message(from, text);
        synchronized (ECServer.class) {
            String k = key(from, to);
            List<Message> list = messages.get(k);
            if (list == null) messages.put(k, list = new ArrayList<>());
            list.add(msg);
            Group g = groups.get(to);
            List<String> sides = new ArrayList<>(g != null ? g.members : Collections.singletonList(to));
            if (!sides.contains(from)) sides.add(from);
            for (String u : sides) {
                Conversation c = conv(u, g != null || !u.equals(to) ? to : from);
                c.lastText = text;
                c.time = msg.time;
                if (!u.equals(from)) c.unread++;
            }
        }
        changed();
        return msg;
    }

    public static synchronized List<Message> messages(String user, String session) {
        List<Message> list = messages.get(key(user, session));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    public static synchronized List<Conversation> conversations(String user) {
        Map<String, Conversation> m = convs.get(user);
        List<Conversation> list = m == null ? new ArrayList<Conversation>() : new ArrayList<>(m.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    public static synchronized int unread(String user) {
        int n = 0;
        for (Conversation c : conversations(user)) n += c.unread;
        return n;
    }

    public static void read(String user, String session) {
        synchronized (ECServer.class) {
            Map<String, Conversation> m = convs.get(user);
            Conversation c = m == null ? null : m.get(session);
            if (c == null || c.unread == 0) return;
            c.unread = 0;
        }
        changed();
    }

    public static void addListener(OnUpdateMsgUnreadCountsListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public static void removeListener(OnUpdateMsgUnreadCountsListener l) {
        listeners.remove(l);
    }

    private static void changed() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (OnUpdateMsgUnreadCountsListener l : listeners) l.OnUpdateMsgUnreadCounts();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
