/*
 * Stand-in for Google's Firebase client (firebase-messaging), which cannot be had here: no push
 * messages arrive without Google's service. A plain Android Service with the two callbacks the
 * app overrides.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
