// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging SDK). No registry here serves
// firebase-messaging, and there is no push service to reach, so this class only records the subscriptions.
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

/**
 * Topic subscriptions of this process.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = new HashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
