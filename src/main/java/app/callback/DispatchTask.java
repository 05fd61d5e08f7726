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
     * Selects the branch in run(). first, second and code are cast according to kind, so a
     * mismatched constructor call fails with ClassCastException.
     */
    public int kind;
    public final Object first;
    public final int code;
    public final Object second;

    public DispatchTask(int i, ArrayList arrayList) {
        this(arrayList, i, (Throwable) null);
        this.kind = 6;
    }

    public DispatchTask(InitCallback initCallback, int i) {
        this((List) Arrays.asList(new InitCallback[]{initCallback}), i, (Throwable) null);
        this.kind = 6;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
    }

    public DispatchTask(Object obj, int i, Object obj2, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.code = i;
    }

    /**
     * Kind 7 stores the callback in second and the intent in first.
     */
    public DispatchTask(Object obj, Intent intent, int resultCode) {
        this.second = obj;
        this.first = intent;
        this.code = resultCode;
        this.kind = 7;
    }

    public DispatchTask(Object obj, Object obj2, int i, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.code = i;
    }

    public DispatchTask(List list, int i, Throwable th) {
        this.kind = 6;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(list, "initCallbacks cannot be null");
        // Copies the list, so later changes to the caller's list don't affect this dispatch.
        this.second = new ArrayList(list);
        this.code = i;
        this.first = th;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((RemoteCallback) this.first).onResult(this.code, (Bundle) this.second);
                return;
            case 1:
                ResultRegistry resultRegistry = (ActivityResultRegistry) this.first;
                Object obj = ((ActivityResult) this.second).value;
                // An unknown request code is dropped. With a live callback, the result is
                // delivered only if the key is still pending. With no callback, it is kept in
                // pendingResults for later delivery.
                String str = (String) resultRegistry.rcToKey.get(this.code);
                if (str != null) {
                    LaunchEntry launchEntry = (LaunchEntry) resultRegistry.launchers.get(str);
                    if (!(launchEntry == null || launchEntry.callback == null)) {
                        if (resultRegistry.pendingCallbacks.remove(str)) {
                            launchEntry.callback.onActivityResult(obj);
                        }
                        return;
                    }
                    resultRegistry.pendingRequests.remove(str);
                    resultRegistry.pendingResults.put(str, obj);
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
                String[] strArr = (String[]) this.second;
                Activity activity = (Activity) this.first;
                // Results come from the current grant state of each permission, not from a user
                // prompt.
                int[] iArr = new int[strArr.length];
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                int length = strArr.length;
                for (int i = 0; i < length; i++) {
                    iArr[i] = packageManager.checkPermission(strArr[i], packageName);
                }
                ((OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(this.code, strArr, iArr);
                return;
            case 5:
                FontCallback fontCallback = (FontCallback) ((FontCallbackHolder) this.second).callback;
                if (fontCallback != null) {
                    fontCallback.onFontRetrievalFailed(this.code);
                    return;
                }
                return;
            case 6:
                List list = (List) this.second;
                int size = list.size();
                int i2 = this.code;
                // Code 1 means success. Any other code fails every callback with the stored
                // Throwable, which may be null.
                if (i2 != 1) {
                    for (int i3 = 0; i3 < size; i3++) {
                        ((InitCallback) list.get(i3)).onFailed((Throwable) this.first);
                    }
                    return;
                }
                for (int j = 0; j < size; j++) {
                    ((InitCallback) list.get(j)).onInitialized();
                }
                return;
            case 7:
                ((ResultCallback) this.second).onResult(this.code, (Intent) this.first);
                return;
            case 8:
                SystemForegroundService systemForegroundService = (SystemForegroundService) this.first;
                systemForegroundService.notificationManager.notify(this.code, (Notification) this.second);
                return;
            case 9:
                ((BottomSheetBehavior) this.first).settleToState((View) this.second, this.code, false);
                return;
            default:
                UniformSetter uniformSetter = (UniformSetter) this.first;
                PointF pointF = (PointF) this.second;
                uniformSetter.apply();
                // Uploads the point as a vec2 to the uniform location held in code, after apply()
                // runs.
                GLES20.glUniform2fv(this.code, 1, new float[]{pointF.x, pointF.y}, 0);
                return;
        }
    }
}
