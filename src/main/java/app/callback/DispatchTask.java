/*
 * Packs a target object, two payload slots (first, second) and an integer code into a Runnable so
 * a call can be posted and run later. The kind field picks which of run()'s eleven branches
 * executes: ten numbered cases plus a default. The constructors fill first, second and code in
 * different argument orders, so each kind expects specific types in specific slots. For kind 7 the
 * Intent sits in first and the callback in second. For kind 6, second holds a copied list of init
 * callbacks and first an optional Throwable. run() casts each slot to the type its branch needs,
 * so pairing a kind with the wrong payload throws ClassCastException when the task runs.
 */
package app.callback;

import activity.ActivityResultRegistry;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.os.Bundle;
import android.view.View;



import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback;

import dispatch.Dispatcher;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import gl.UniformSetter;

import init.InitCallback;

import intent.ResultCallback;

import registry.LaunchEntry;
import registry.ResultRegistry;

import result.ActivityResult;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Runs one of several deferred callbacks, chosen by kind.
public final class DispatchTask implements Runnable {
    /**
     * Not final, so constructors that delegate with this(...) can set it again afterwards. Values
     * 0 to 9 select a case; any other value falls through to the GL uniform branch.
     */
    public int kind;
    public final Object first;
    public final int code;
    public final Object second;

    /**
     * Delegates to the list constructor, which copies the list and leaves first as null. A kind-6
     * run with a code other than 1 therefore calls onFailed(null).
     */
    public DispatchTask(int code, ArrayList arrayList) {
        this(arrayList, code, (Throwable) null);
        this.kind = 6;
    }

    /**
     * Wraps the single callback in a one-element list. The null check runs only after the
     * delegated constructor has already built and copied that list.
     */
    public DispatchTask(InitCallback initCallback, int code) {
        this((List) Arrays.asList(new InitCallback[]{initCallback}), code, (Throwable) null);
        this.kind = 6;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
    }

    /**
     * Argument order here is target, code, payload, kind. The other four-argument constructor
     * takes target, payload, code, kind, and the two must not be mixed up.
     */
    public DispatchTask(Object firstValue, int code, Object secondValue, int kind) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
        this.code = code;
    }

    /**
     * The slots are deliberately crossed, with the Intent in first and the callback in second,
     * because case 7 reads them back in that layout.
     */
    public DispatchTask(Object callback, Intent intent, int resultCode) {
        this.second = callback;
        this.first = intent;
        this.code = resultCode;
        this.kind = 7;
    }

    public DispatchTask(Object firstValue, Object secondValue, int code, int kind) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
        this.code = code;
    }

    /**
     * The list is copied, so later changes to the caller's list do not change what run() iterates.
     * The Throwable is kept in first and handed to each onFailed call.
     */
    public DispatchTask(List list, int code, Throwable th) {
        this.kind = 6;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(list, "initCallbacks cannot be null");
        this.second = new ArrayList(list);
        this.code = code;
        this.first = th;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((RemoteCallback) this.first).onResult(this.code, (Bundle) this.second);
                return;
            case 1:
                // Maps the request code to a registered key, then either delivers the result to a
                // live callback or parks it. An unknown request code does nothing.
                ResultRegistry resultRegistry = (ActivityResultRegistry) this.first;
                Object resultValue = ((ActivityResult) this.second).value;
                String resultKey = (String) resultRegistry.rcToKey.get(this.code);
                if (resultKey != null) {
                    LaunchEntry launchEntry = (LaunchEntry) resultRegistry.launchers.get(resultKey);
                    if (!(launchEntry == null || launchEntry.callback == null)) {
                        // remove returns true only when the key was still pending, so a live
                        // callback receives each pending result at most once. A result for a key
                        // that is not pending is dropped.
                        if (resultRegistry.pendingCallbacks.remove(resultKey)) {
                            launchEntry.callback.onActivityResult(resultValue);
                        }
                        return;
                    }
                    // With no launcher entry, or one without a callback, the pending request is
                    // cleared and the value is stored under the key so it can be collected later.
                    resultRegistry.pendingRequests.remove(resultKey);
                    resultRegistry.pendingResults.put(resultKey, resultValue);
                    return;
                }
                return;
            case 2:
                ((ActivityResultRegistry) this.first).dispatchResult(this.code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.second));
                return;
            case 3:
                ((Dispatcher) this.first).target.dispatch(this.code);
                return;
            case 4:
                String[] permissions = (String[]) this.second;
                Activity activity = (Activity) this.first;
                // Builds the grant results by checking the current state of each permission rather
                // than by prompting. For example, two permissions where only the first is held
                // give [0, -1], that is PERMISSION_GRANTED and PERMISSION_DENIED. The Activity
                // must implement OnRequestPermissionsResultCallback or the cast at the end fails.
                int[] grantResults = new int[permissions.length];
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                int length = permissions.length;
                for (int permissionIndex = 0; permissionIndex < length; permissionIndex++) {
                    grantResults[permissionIndex] = packageManager.checkPermission(permissions[permissionIndex], packageName);
                }
                ((OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(this.code, permissions, grantResults);
                return;
            case 5:
                FontCallback fontCallback = (FontCallback) ((FontCallbackHolder) this.second).callback;
                // A holder whose callback is null makes this branch do nothing.
                if (fontCallback != null) {
                    fontCallback.onFontRetrievalFailed(this.code);
                    return;
                }
                return;
            case 6:
                List list = (List) this.second;
                int size = list.size();
                int resultCode = this.code;
                // Code 1 means success and calls onInitialized on every callback. Any other code
                // calls onFailed with the Throwable from first, which may be null.
                if (resultCode != 1) {
                    for (int callbackIndex = 0; callbackIndex < size; callbackIndex++) {
                        ((InitCallback) list.get(callbackIndex)).onFailed((Throwable) this.first);
                    }
                    return;
                }
                for (int callbackIndex = 0; callbackIndex < size; callbackIndex++) {
                    ((InitCallback) list.get(callbackIndex)).onInitialized();
                }
                return;
            case 7:
                ((ResultCallback) this.second).onResult(this.code, (Intent) this.first);
                return;
            case 8:
                SystemForegroundService systemForegroundService = (SystemForegroundService) this.first;
                // The code is used as the notification id, so posting again with the same code
                // replaces the earlier notification.
                systemForegroundService.notificationManager.notify(this.code, (Notification) this.second);
                return;
            case 9:
                ((BottomSheetBehavior) this.first).settleToState((View) this.second, this.code, false);
                return;
            default:
                // Calls apply() on the setter first, then uploads the point as one vec2 to the
                // uniform location held in code.
                UniformSetter uniformSetter = (UniformSetter) this.first;
                PointF pointF = (PointF) this.second;
                uniformSetter.apply();
                GLES20.glUniform2fv(this.code, 1, new float[]{pointF.x, pointF.y}, 0);
                return;
        }
    }
}
