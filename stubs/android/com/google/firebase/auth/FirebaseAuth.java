// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication SDK). No registry here serves
// firebase-auth, so this class keeps the accounts the app's callers need in memory instead of at the sign-in service.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * E-mail and password sign-in against accounts kept in memory for the whole process. Creating an account also
 * signs it in, as the service does. The results come as completed Tasks of the served play-services-tasks, so
 * their listeners run later on the main thread.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /** Password and user of each account, by e-mail. */
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final Map<String, FirebaseUser> USERS = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the account and signs it in. Fails when the e-mail is not an address or already has an account.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (PASSWORDS) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Tasks.forException(new Exception("The email address is badly formatted."));
            }
            if (PASSWORDS.containsKey(email)) {
                return Tasks.forException(new Exception("The email address is already in use by another account."));
            }
            FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email);
            PASSWORDS.put(email, password);
            USERS.put(email, user);
            currentUser = user;
        }
        return Tasks.forResult(new AuthResult());
    }

    /**
     * Signs the account in. Fails for an unknown e-mail or a wrong password.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (PASSWORDS) {
            if (!PASSWORDS.containsKey(email)) {
                return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
            }
            if (!PASSWORDS.get(email).equals(password)) {
                return Tasks.forException(new Exception("The password is invalid."));
            }
            currentUser = USERS.get(email);
        }
        return Tasks.forResult(new AuthResult());
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
