// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database SDK). No registry here serves
// firebase-database, and there is no database service to reach, so this class holds the database itself: one tree
// in memory, shared by the whole process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * The database: a tree of plain values. A node is a Map of children (kept in key order), a String, a Boolean, a
 * Long or a Double. As in the service, a node that holds nothing does not exist: writing null or an empty Map
 * removes it, and a parent left empty goes too. Reads hand out copies.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /** Push-key characters in ascending character order, so that keys sort like the times they encode. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private final Random random = new Random();
    private Object root;
    private long lastPushTime;
    private final int[] lastPushRandom = new int[12];

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * A reference to the root of the tree.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /**
     * A copy of the node at the path, or null when there is none.
     */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node, false);
    }

    /**
     * Replaces the node at the path with the value.
     */
    synchronized void write(List<String> path, Object value) {
        root = replace(root, path, 0, stored(value));
    }

    /**
     * Replaces, for each entry, the node at the path plus the entry's key (itself a path) with the entry's value,
     * all in one step.
     */
    synchronized void update(List<String> path, Map<String, Object> children) {
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            write(DatabaseReference.append(path, entry.getKey()), entry.getValue());
        }
    }

    /**
     * A new child key: 8 characters of the current time in milliseconds, then 12 random ones. A key made in the
     * same millisecond as the last one takes the last one's random part plus one, so keys sort in the order they
     * were made.
     */
    synchronized String nextPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        if (now == lastPushTime) {
            int i = lastPushRandom.length - 1;
            while (lastPushRandom[i] == PUSH_CHARS.length() - 1) {
                lastPushRandom[i--] = 0;
            }
            lastPushRandom[i]++;
        } else {
            for (int i = 0; i < lastPushRandom.length; i++) {
                lastPushRandom[i] = random.nextInt(PUSH_CHARS.length());
            }
            lastPushTime = now;
        }
        StringBuilder key = new StringBuilder();
        for (int shift = 42; shift >= 0; shift -= 6) {
            key.append(PUSH_CHARS.charAt((int) (now >>> shift) & 63));
        }
        for (int r : lastPushRandom) {
            key.append(PUSH_CHARS.charAt(r));
        }
        return key.toString();
    }

    /**
     * Runs the callback on the main thread, where the SDK delivers its events.
     */
    static void onMainThread(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /**
     * The node with the path below it replaced by the value; null when nothing is left.
     */
    private static Object replace(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> children = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        String key = path.get(index);
        Object child = replace(children.get(key), path, index + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    /**
     * The value in the tree's own form: Maps become sorted Maps without empty children, whole numbers Long and
     * other numbers Double.
     */
    private static Object stored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte
                    || number == Math.rint(number) && Math.abs(number) <= 1L << 53) {
                return ((Number) value).longValue();
            }
            return number;
        }
        if (value instanceof Map) {
            Map<String, Object> children = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = stored(entry.getValue());
                if (child != null) {
                    children.put(String.valueOf(entry.getKey()), child);
                }
            }
            return children.isEmpty() ? null : children;
        }
        throw new IllegalArgumentException("Cannot store a value of " + value.getClass());
    }

    /**
     * A deep copy of a node: sorted Maps for the tree's own use, HashMaps for the app (as the SDK returns them).
     */
    static Object copy(Object node, boolean forApp) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = forApp ? new HashMap<String, Object>() : new TreeMap<String, Object>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue(), forApp));
        }
        return copy;
    }
}
