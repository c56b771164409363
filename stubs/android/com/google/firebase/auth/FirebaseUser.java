// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication SDK, not served by any registry here).
package com.google.firebase.auth;

/**
 * An account of {@link FirebaseAuth}: its fixed user id and e-mail.
 */
public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
