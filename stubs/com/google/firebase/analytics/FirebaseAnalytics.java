/*
 * One shared instance, whatever the context; events are copied and appended under a lock.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics, which no registry serves. Nothing is sent anywhere: each logged
 * event is kept in loggedEvents, in order, so a caller can read it back.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (loggedEvents) {
            loggedEvents.add(new Pair<>(name, params == null ? null : new Bundle(params)));
        }
    }
}
