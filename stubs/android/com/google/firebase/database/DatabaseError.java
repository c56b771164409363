// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database SDK, not served by any registry
// here).
package com.google.firebase.database;

/**
 * Why a read or write failed. The in-memory database has no access rules and no network, so nothing fails and
 * none is ever made; the class exists for the listeners' signatures.
 */
public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
