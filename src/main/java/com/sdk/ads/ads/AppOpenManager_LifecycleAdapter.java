/*
 * Forwards lifecycle events to an AppOpenManager. Only ON_START, and only when onAny is false,
 * calls onAppMoveToForeground. When a y_2 logger is given, a bit flag kept in its
 * calledMethodKinds map lets that call run at most once per logger.
 */
package com.sdk.ads.ads;

import openads.AppOpenManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.y_2;

import java.util.HashMap;

public class AppOpenManager_LifecycleAdapter {
  public final AppOpenManager receiver;

  public AppOpenManager_LifecycleAdapter(AppOpenManager observer) {
    receiver = observer;
  }

  public final void handleLifecycleEvent(Lifecycle.Event event, boolean onAny,
      y_2 logger) {

    boolean hasLogger = logger != null;
    // Calls flagged onAny return before the event is examined.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Record the call and skip it if it was already delivered
        HashMap calledMethods = logger.calledMethodKinds;
        Integer previous = (Integer) calledMethods.get("onAppMoveToForeground");
        int mask = previous != null ? previous : 0;
        // On the first ON_START, previous is null, so the mask is 0 and 1 is stored. On the
        // second, the mask is 1, alreadyCalled is true, and the call is skipped.
        boolean alreadyCalled = (mask & 1) != 0;
        calledMethods.put("onAppMoveToForeground", mask | 1);
        if (alreadyCalled) {
          return;
        }
      }
      receiver.onAppMoveToForeground();
    }
  }
}
