// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database SDK, not served by any
// registry here).
package com.google.firebase.database;

/**
 * Receives the data read at a location, or the reason the read failed.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
