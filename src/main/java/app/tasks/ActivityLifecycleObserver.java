package app.tasks;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.S_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.q_2;

/**
 * Lifecycle observer whose reaction is chosen by kind: 0 on stop, 1 on destroy, 2 on its first
 * event, anything else on create.
 */
public final class ActivityLifecycleObserver implements o_2 {
   // Selects which of the activity's lifecycle reactions this observer performs.
   public final int kind;
   public final BaseActivity activity;

   public ActivityLifecycleObserver(BaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void a(q_2 owner, k_2 event) {
      switch(this.kind) {
      case 0:
         if (event == k_2.ON_STOP) {
            // peekDecorView never creates the decor view, so an activity that never built its
            // window is skipped rather than inflated here.
            View decorView = null;
            Window window = this.activity.getWindow();
            if (window != null) {
               decorView = window.peekDecorView();
            }

            if (decorView != null) {
               decorView.cancelPendingInputEvents();
            }
         }

         return;
      case 1:
         if (event == k_2.ON_DESTROY) {
            this.activity.mFragments.owner = null;
            // Skipped on a configuration change, where the activity is recreated rather than
            // finished.
            if (!this.activity.isChangingConfigurations()) {
               this.activity.getHostCallbacks().a();
            }

            DecorDrawListener listener = this.activity.decorListener;
            Activity host = listener.activity;
            host.getWindow().getDecorView().removeCallbacks(listener);
            host.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(listener);
         }

         return;
      case 2: {
         BaseActivity activity = this.activity;
         // Takes the store kept across a configuration change, and creates a new one only when
         // none was kept.
         if (activity.viewModelStore == null) {
            NonConfigState state = (NonConfigState)activity.getLastNonConfigurationInstance();
            if (state != null) {
               activity.viewModelStore = state.viewModelStore;
            }

            if (activity.viewModelStore == null) {
               activity.viewModelStore = new S_2();
            }
         }

         activity.mLifecycleRegistry.b(this);
         return;
      }
      default:
         // OnBackInvokedDispatcher exists only from API 33.
         if (event == k_2.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
            BackCallbackHolder holder = this.activity.backCallback;
            OnBackInvokedDispatcher dispatcher = ItemHolder.dispatcherOf((BaseActivity)owner);
            holder.dispatcher = dispatcher;
            holder.updateCallback(holder.group);
         }

         return;
      }
   }
}
