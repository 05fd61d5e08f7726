/*
 * Runs one operation, chosen by opcode, that places a result in resultRef for a thread waiting on
 * it. Opcode 1 reads the string flag, 2 the double, 3 the boolean and 4 the int; any other value
 * except 0 reads the long. Each read is for the config app id through getEditor and is followed by
 * a notify on resultRef while holding its lock. Opcode 0 instead hands resultRef to a task
 * dispatched with the stored bundle, and does not set or notify it here.
 */
package app.analytics;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceCallTask implements Runnable {
    public final int opcode;
    public final AnalyticsService owner;
    public final AtomicReference resultRef;

    public ServiceCallTask(AnalyticsService analyticsService, AtomicReference atomicReference, int i) {
        this.opcode = i;
        this.owner = analyticsService;
        this.resultRef = atomicReference;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                AnalyticsService analyticsService = this.owner;
                Bundle bundle = analyticsService.getRuntime().bundleHolder.getBundle();
                AnalyticsDispatcher dispatcher = analyticsService.getDispatcher();
                // A missing stored bundle is replaced by an empty one, so the dispatched task
                // never receives null.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Bundle bundle2 = bundle;
                // The dispatcher is started and checked before anything is dispatched.
                dispatcher.ensureStarted();
                dispatcher.checkInitialized();
                dispatcher.dispatch(new androidx.appcompat.view.menu.h_2(dispatcher, this.resultRef, dispatcher.acquireSession(false), bundle2, 9));
                return;
            case 1:
                fetchIntoResult();
                return;
            case 2:
                // notify must be called while holding resultRef's monitor, or it throws
                // IllegalMonitorStateException. The finally wakes a waiter even if the read
                // throws, leaving the reference at its earlier value.
                synchronized (this.resultRef) {
                    try {
                        this.resultRef.set(this.owner.getEditor().getDouble(this.owner.getConfig().getAppId(), AnalyticsFlags.DOUBLE_FLAG));
                    } finally {
                        this.resultRef.notify();
                    }
                }
                return;
            case 3:
                synchronized (this.resultRef) {
                    try {
                        AtomicReference atomicReference = this.resultRef;
                        FlagReader editor = this.owner.getEditor();
                        String appId = this.owner.getConfig().getAppId();
                        atomicReference.set(editor.getBoolean(appId, AnalyticsFlags.BOOLEAN_FLAG));
                    } finally {
                        this.resultRef.notify();
                    }
                }
                return;
            case 4:
                synchronized (this.resultRef) {
                    try {
                        this.resultRef.set(this.owner.getEditor().getInt(this.owner.getConfig().getAppId(), AnalyticsFlags.INT_FLAG));
                    } finally {
                        this.resultRef.notify();
                    }
                }
                return;
            // Any opcode above 4 or below 0 lands here and reads the long flag.
            default:
                synchronized (this.resultRef) {
                    try {
                        AtomicReference atomicReference2 = this.resultRef;
                        FlagReader editor2 = this.owner.getEditor();
                        String appId2 = this.owner.getConfig().getAppId();
                        atomicReference2.set(editor2.getLong(appId2, AnalyticsFlags.LONG_FLAG));
                    } finally {
                        this.resultRef.notify();
                    }
                }
                return;
        }
    }

    /**
     * Same locked read-and-notify as the other flag cases, here for the string flag used by opcode
     * 1.
     */
    private final void fetchIntoResult() {
        synchronized (this.resultRef) {
            try {
                this.resultRef.set(this.owner.getEditor().getString(this.owner.getConfig().getAppId(), AnalyticsFlags.STRING_FLAG));
            } finally {
                this.resultRef.notify();
            }
        }
    }
}
