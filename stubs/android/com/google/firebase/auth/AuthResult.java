// Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication SDK, not served by any registry here).
package com.google.firebase.auth;

/**
 * The result of a successful sign-in or sign-up. The app reads nothing from it; the signed-in user is
 * {@link FirebaseAuth#getCurrentUser()}.
 */
public class AuthResult {
    AuthResult() {
    }
}
