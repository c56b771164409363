// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database SDK, not served by any
// registry here). It reads and writes the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A location in the database. Writes apply at once; completion callbacks and read results come later on the main
 * thread, as with the SDK.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The location at the relative path ("a" or "a/b") below this one.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, append(path, pathString));
    }

    /**
     * A child location with a new unique key that sorts after the keys pushed before it. Nothing is written.
     */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /**
     * Replaces the data here with the value (a Map, String, Boolean, number, or null to remove it).
     */
    public void setValue(Object value) {
        database.write(path, value);
    }

    /**
     * Replaces the data here with the value, then calls the listener with no error and this reference.
     */
    public void setValue(Object value, final CompletionListener listener) {
        database.write(path, value);
        FirebaseDatabase.onMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, DatabaseReference.this);
            }
        });
    }

    /**
     * Replaces each named child (a relative path) with its value, leaving the other children as they are.
     */
    public void updateChildren(Map<String, Object> children) {
        database.update(path, children);
    }

    /**
     * The last part of the path; null for the root.
     */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Reads the data here once and hands it to the listener.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(getKey(), database.read(path));
        FirebaseDatabase.onMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    static List<String> append(List<String> path, String pathString) {
        List<String> result = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Told when a write has been done.
     */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
