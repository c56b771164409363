// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database SDK, not served by any registry
// here).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A copy of the data at one location, taken when it was read.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Whether there was any data here.
     */
    public boolean exists() {
        return value != null;
    }

    /**
     * The data as plain Java: a Map&lt;String, Object&gt; (nested for nested data), String, Boolean, Long or
     * Double; null when there is none. Each call returns a new copy.
     */
    public Object getValue() {
        return FirebaseDatabase.copy(value, true);
    }

    /**
     * The snapshots of the children, in key order. As with the SDK, each iterator() of the returned Iterable starts
     * a new walk from the first child.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /**
     * The last part of the location's path; null for the root.
     */
    public String getKey() {
        return key;
    }

    /**
     * The snapshot of the location at the relative path ("a" or "a/b") below this one.
     */
    public DataSnapshot child(String path) {
        List<String> keys = DatabaseReference.append(new ArrayList<String>(), path);
        Object node = value;
        for (String part : keys) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return new DataSnapshot(keys.isEmpty() ? key : keys.get(keys.size() - 1), node);
    }
}
