/*
 * Stand-in for Google's Firebase client (firebase-iid), which cannot be had here: Google's push
 * service and Play services are out of reach, and the real client would never issue a token.
 * Only the members the app calls.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    // One token per run of this install, made once.
    private static final String TOKEN = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return TOKEN;
    }
}
