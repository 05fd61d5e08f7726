package app.analytics;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.os.Build;
import android.os.RemoteException;
import android.util.SparseArray;
import android.widget.Toast;

import base.TaskExecutor;
import base.ValueHolder;
import com.google.android.gms.internal.ads.mM;
import com.google.android.gms.internal.measurement.H4_2;
import com.google.android.gms.internal.measurement.K4_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.waweb.WAOTPWebActivity;
import com.waweb.WAWebActivity;
import context.EmptyContext;
import coroutines.CoroutineErrors;
import dispatch.BoundedDispatcher;
import events.EventInterceptor;
import handlers.ResultHandler;
import render.GlRenderer;
import results.ResultItem;
import session.SessionComponent;
import shader.GlEffect;
import strings.ToStringBuilder;
import tasks.CancelListener;
import tasks.CompletionListener;
import tasks.ContinuationTask;
import tasks.DefaultExecutors;
import tasks.Deferred;
import tasks.DeferredImpl;
import tasks.ErrorListener;
import tasks.ListenerEntry;
import tasks.SuccessContinuation;
import tasks.SuccessListener;
import com.google.android.gms.common.util.DefaultClock;
import util.Checks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Runnable that performs one of several queued operations, selected by its type. */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run and fixes which classes target and payload must be. A mismatch
     * fails with ClassCastException.
     */
    public final int type;
    /**
     * Not final, because the default branch replaces it with each next queued Runnable.
     */
    public Object payload;

    public final Object target;

    /**
     * Argument order differs from the (payload, target, type) constructor. Swapping the two calls
     * puts the objects in the wrong fields.
     */
    public DispatchTask(Object target, int type, Object payload) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Type 8 only. When run, this adds runnable to the controller's pending list.
     */
    public DispatchTask(UploadController controller, Runnable runnable) {
        this.type = 8;
        this.payload = controller;
        this.target = runnable;
    }

    public DispatchTask(Object payload, Object target, int type) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 12:
                // The listener is read under the source's lock. A null listener means nothing is
                // called.
                synchronized (((ListenerEntry) this.target).source) {
                    Object listener = ((ListenerEntry) this.target).listener;
                    if (listener != null) {
                        ((CompletionListener) listener).onComplete(((Deferred) this.payload));
                    }
                    return;
                }
            case 13:
                synchronized (((ListenerEntry) this.target).source) {
                    Object listener = ((ListenerEntry) this.target).listener;
                    if (listener != null) {
                        ErrorListener errorListener = ((ErrorListener) listener);
                        Exception error = ((Deferred) this.payload).getError();
                        // getError must be non-null here, or checkNotNull throws.
                        Checks.checkNotNull(error);
                        errorListener.onError(error);
                    }
                    return;
                }
            case 14:
                synchronized (((ListenerEntry) this.target).source) {
                    Object listener = ((ListenerEntry) this.target).listener;
                    if (listener != null) {
                        ((SuccessListener) listener).onSuccess((((Deferred) this.payload).getValue()));
                    }
                    return;
                }
            case 15: {
                DeferredImpl next;
                try {
                    next = ((SuccessContinuation) ((ListenerEntry) this.target).source).applyOnSuccess((((Deferred) this.payload).getValue()));
                } catch (final RuntimeExecutionException runtimeExecutionException) {
                    // A wrapped Exception is unwrapped so listeners see the real cause. A wrapped
                    // Error is passed with its wrapper.
                    if (runtimeExecutionException.getCause() instanceof Exception) {
                        ((ListenerEntry) this.target).onError((Exception) runtimeExecutionException.getCause());
                    } else {
                        ((ListenerEntry) this.target).onError((runtimeExecutionException));
                    }
                    return;
                } catch (CancellationException cancellation) {
                    ((ListenerEntry) this.target).onCanceled();
                    return;
                } catch (final Exception exception) {
                    ((ListenerEntry) this.target).onError((exception));
                    return;
                }
                if (next == null) {
                    ((ListenerEntry) this.target).onError((new NullPointerException("Continuation returned null")));
                    return;
                }
                // This entry is chained onto the returned task as success, failure and cancel
                // listener on the immediate executor. flushIfComplete after each enqueue delivers
                // at once if next is already done.
                ListenerEntry entry = ((ListenerEntry) this.target);
                TaskExecutor executor = DefaultExecutors.immediate;
                ListenerEntry successEntry = new ListenerEntry(executor, ((SuccessListener) entry));
                next.listeners.enqueue(successEntry);
                next.flushIfComplete();
                next.addFailureListener(executor, (ListenerEntry) this.target);
                ListenerEntry cancelTarget = ((ListenerEntry) this.target);
                ListenerEntry cancelEntry = new ListenerEntry(executor, ((CancelListener) cancelTarget));
                next.listeners.enqueue(cancelEntry);
                next.flushIfComplete();
                return;
            }
            case 16:
                // Exceptions are stored as they are. Any other Throwable is wrapped in
                // RuntimeException so setException always gets an Exception.
                try {
                    ((DeferredImpl) this.payload).setResult(((Callable) this.target).call());
                    return;
                } catch (Exception exception) {
                    ((DeferredImpl) this.payload).setException((exception));
                    return;
                } catch (Throwable throwable) {
                    ((DeferredImpl) this.payload).setException((new RuntimeException(throwable)));
                    return;
                }
            case 17: {
                // Every failure path reports and returns before any trigger state changes. An
                // ExecutionException is reported by its cause, not the wrapper.
                try {
                    Futures.getDone((Future) this.payload);
                } catch (ExecutionException executionException) {
                    ((TriggerCallback) this.target).onFailure(executionException.getCause());
                    return;
                } catch (RuntimeException runtimeException) {
                    ((TriggerCallback) this.target).onFailure((runtimeException));
                    return;
                } catch (Error error) {
                    ((TriggerCallback) this.target).onFailure((error));
                    return;
                }
                TriggerCallback callback = (TriggerCallback) this.target;
                ((AnalyticsFrontend) callback.frontend).checkOnWorkerThread();
                // Saved timestamps are what type 1 compares against, so this trigger is not queued
                // again unless a newer timestamp arrives. With the flag off, nothing is saved.
                if (((AnalyticsFrontend) (callback.frontend)).getConfig().isEnabled(null, AnalyticsFlags.TRIGGER_URI_ENABLED)) {
                    SparseArray timestamps = ((AnalyticsFrontend) (callback.frontend)).getSessionStore().getTriggerTimestamps();
                    TriggerUri trigger = (TriggerUri) callback.trigger;
                    timestamps.put(trigger.id, trigger.timestamp);
                    ((AnalyticsFrontend) (callback.frontend)).getSessionStore().saveTriggerTimestamps(timestamps);
                    AnalyticsFrontend frontend = (AnalyticsFrontend) callback.frontend;
                    frontend.triggerInProgress = false;
                    frontend.triggerState = 1;
                    AnalyticsLogger logger = frontend.getLogger();
                    String uri = ((TriggerUri) callback.trigger).uri;
                    logger.debug.logValue((uri), "Successfully registered trigger URI");
                    ((AnalyticsFrontend) (callback.frontend)).processTriggers();
                } else {
                    AnalyticsFrontend frontend = (AnalyticsFrontend) callback.frontend;
                    frontend.triggerInProgress = false;
                    frontend.processTriggers();
                    AnalyticsLogger logger = ((AnalyticsFrontend) (callback.frontend)).getLogger();
                    String uri = ((TriggerUri) callback.trigger).uri;
                    logger.debug.logValue((uri), "registerTriggerAsync ran. uri");
                }
                return;
            }
            case 18:
                ResultHandler.deliver(((ResultHandler) this.target), (ResultItem) this.payload);
                return;
            case 19:
                // Toast needs a thread with a Looper, so types 19 and 20 must run on one.
                Toast.makeText((WAOTPWebActivity) this.target, (String) this.payload, Toast.LENGTH_SHORT).show();
                return;
            case 20:
                Toast.makeText((WAWebActivity) this.target, (String) this.payload, Toast.LENGTH_SHORT).show();
                return;
            case 21: {
                // Must run on the GL thread with its context current. The old effect is released
                // before the new one is initialised.
                GlEffect previous = ((GlRenderer) this.target).effect;
                ((GlRenderer) this.target).effect = ((GlEffect) this.payload);
                if (previous != null) {
                    previous.release();
                }
                ((GlRenderer) this.target).effect.init();
                GLES20.glUseProgram((((GlRenderer) this.target).effect.programId));
                ((GlRenderer) this.target).effect.setSize((((GlRenderer) this.target).width), (((GlRenderer) this.target).height));
                return;
            }
            case 7: {
                ServiceClient client = ((ServiceConnectionHandler) this.target).client;
                ComponentName component = (ComponentName) this.payload;
                client.checkOnWorkerThread();

                // Acts only if a service was held. A repeated disconnect finds null and does not
                // reconnect again.
                if (client.service != null) {
                    client.service = null;
                    client.getLogger().verbose.logValue(component, "Disconnected from device MeasurementService");
                    client.checkOnWorkerThread();
                    client.connect();
                }

                return;
            }
            case 8: {
                ((UploadController) this.payload).startOperation();
                UploadController controller = ((UploadController) this.payload);
                Runnable runnable = ((Runnable) this.target);
                controller.getScheduler().checkOnWorkerThread();
                if (controller.pendingRunnables == null) {
                    controller.pendingRunnables = new ArrayList<>();
                }
                controller.pendingRunnables.add(runnable);
                ((UploadController) this.payload).finishOperation();
                return;
            }
            case 9: {
                UploadController controller = ((UploadController) this.target);
                // Components are created, initialised and attached in this order. A count mismatch
                // is only logged, and initialized is set regardless.
                controller.getScheduler().checkOnWorkerThread();
                controller.monitor = new UploadMonitor(controller);
                MeasurementDatabase store = new MeasurementDatabase(controller);
                store.initialize();
                controller.store = store;
                FlagReader editorCallback = controller.getEditorCallback();
                UploadEnvironment environment = controller.environment;
                Checks.checkNotNull(environment);
                editorCallback.environment = (environment);
                UploadSession session = new UploadSession(controller);
                session.initialize();
                controller.session = session;
                UploadPolicy policy = new UploadPolicy(controller);
                policy.initialize();
                controller.policy = policy;
                UploadQueue queue = new UploadQueue(controller);
                queue.initialize();
                controller.queue = queue;
                UploadReporter reporter = new UploadReporter(controller);
                reporter.initialize();
                controller.reporter = reporter;
                controller.network = new UploadNetwork(controller);
                if (controller.componentCount != controller.initializedCount) {
                    AnalyticsLogger logger = controller.getLogger();
                    Integer componentCount = ((Integer) controller.componentCount);
                    Integer initializedCount = ((Integer) controller.initializedCount);
                    logger.error.logValues(componentCount, "Not all upload components initialized", initializedCount);
                }

                controller.initialized = true;
                UploadController current = ((UploadController) this.target);
                current.getScheduler().checkOnWorkerThread();
                MeasurementDatabase currentStore = current.store;
                UploadController.checkComponent(currentStore);
                currentStore.cleanUp();
                // Set only while still 0, so a restart keeps the first start time.
                if (current.session.startTime.a() == 0L) {
                    mM startTime = current.session.startTime;
                    ((DefaultClock) current.getClock()).getClass();
                    startTime.b(System.currentTimeMillis());
                }

                current.startUpload();
                return;
            }
            case 10:
                // A canceled source cancels the result without calling the continuation.
                if (((DeferredImpl) this.payload).canceled) {
                    ((ContinuationTask) this.target).result.markCanceled();
                } else {
                    Object value;
                    try {
                        value = ((ContinuationTask) this.target).continuation.apply((Deferred) this.payload);
                    } catch (RuntimeExecutionException runtimeExecutionException) {
                        if (runtimeExecutionException.getCause() instanceof Exception) {
                            ((ContinuationTask) this.target).result.setException((Exception) (runtimeExecutionException.getCause()));
                        } else {
                            ((ContinuationTask) this.target).result.setException((runtimeExecutionException));
                        }
                        return;
                    } catch (Exception exception) {
                        ((ContinuationTask) this.target).result.setException((exception));
                        return;
                    }
                    ((ContinuationTask) this.target).result.setResult(value);
                }
                return;
            case 11: {
                Deferred next;
                try {
                    // The continuation must return a DeferredImpl because of the cast below. A
                    // null return is reported to the target as a NullPointerException.
                    next = (Deferred) ((ContinuationTask) this.target).continuation.apply((Deferred) this.payload);
                } catch (RuntimeExecutionException runtimeExecutionException) {
                    if (runtimeExecutionException.getCause() instanceof Exception) {
                        ((ContinuationTask) this.target).result.setException((Exception) (runtimeExecutionException.getCause()));
                    } else {
                        ((ContinuationTask) this.target).result.setException((runtimeExecutionException));
                    }
                    return;
                } catch (Exception exception) {
                    ((ContinuationTask) this.target).result.setException((exception));
                    return;
                }
                if (next == null) {
                    ((ContinuationTask) this.target).onError((new NullPointerException("Continuation returned null")));
                } else {
                    ContinuationTask task = ((ContinuationTask) this.target);
                    TaskExecutor executor = DefaultExecutors.immediate;
                    DeferredImpl nextImpl = ((DeferredImpl) next);
                    ListenerEntry successEntry = new ListenerEntry(executor, ((SuccessListener) task));
                    nextImpl.listeners.enqueue(successEntry);
                    nextImpl.flushIfComplete();
                    next.addFailureListener(executor, (ContinuationTask) this.target);
                    ContinuationTask cancelTarget = ((ContinuationTask) this.target);
                    ListenerEntry cancelEntry = new ListenerEntry(executor, ((CancelListener) cancelTarget));
                    nextImpl.listeners.enqueue(cancelEntry);
                    nextImpl.flushIfComplete();
                }
                return;
            }
            case 0: {
                AnalyticsFrontend frontend = ((AppMeasurementDynamiteService) this.target).x.frontend;
                AppMeasurementRuntime.requireActive(frontend);
                EventInterceptor interceptor = ((EventInterceptor) this.payload);
                frontend.checkOnWorkerThread();
                frontend.checkInitialized();

                // The same instance or null may always be set. A different one is accepted only
                // when none is set; otherwise checkState throws.
                if (interceptor != null && interceptor != frontend.eventInterceptor) {
                    boolean unset = (frontend.eventInterceptor == null);
                    Checks.checkState("EventInterceptor already set.", unset);
                }
                frontend.eventInterceptor = interceptor;

                return;
            }
            case 1: {
                AnalyticsFrontend frontend = (AnalyticsFrontend) this.payload;
                List<TriggerUri> triggers = ((List<TriggerUri>) this.target);
                frontend.checkOnWorkerThread();
                // Below SDK 30 the list is dropped and nothing is processed.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray timestamps = frontend.getSessionStore().getTriggerTimestamps();
                    for (TriggerUri trigger : triggers) {
                        // Queued when the id is new or its stored time is older. With stored 100,
                        // incoming 100 is skipped and 101 is queued.
                        if (!timestamps.contains(trigger.id) || (Long) timestamps.get(trigger.id) < trigger.timestamp) {
                            frontend.getPendingTriggers().add(trigger);
                        }
                    }
                    frontend.processTriggers();
                }

                return;
            }
            case 2: {
                AnalyticsFrontend frontend = (AnalyticsFrontend) this.payload;
                String value = ((String) this.target);
                AppConfig evaluator = frontend.getEvaluator();
                String previous = evaluator.storedValue;
                // A first value (previous null) never resets. "a" to "b" resets; "a" to "a" does
                // not.
                boolean changed = !(previous == null || previous.equals(value));
                evaluator.storedValue = value;
                if (changed) {
                    frontend.getEvaluator().reset();
                }

                return;
            }
            case 3: {
                SessionComponent sessionComponent = ((AnalyticsFrontend) (this.target)).getSessionComponent();
                ((K4_2) H4_2.flags.get()).getClass();
                Long sessionId;
                // An id is sent only when the flag is on, analytics storage consent is granted,
                // the session has not timed out and the stored id is non-zero. Every other path
                // sends null.
                if (sessionComponent.getConfig().isEnabled(null, AnalyticsFlags.SESSION_ID_ENABLED)) {
                    if (!sessionComponent.getSessionStore().getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        sessionComponent.getLogger().warn.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        SessionStore store = sessionComponent.getSessionStore();
                        ((DefaultClock) sessionComponent.getClock()).getClass();
                        if (!store.isSessionTimedOut(System.currentTimeMillis()) && sessionComponent.getSessionStore().sessionId.a() != 0L) {
                            sessionId = sessionComponent.getSessionStore().sessionId.a();
                        } else {
                            sessionId = null;
                        }

                    }
                } else {
                    sessionComponent.getLogger().warn.log("getSessionId has been disabled.");
                    sessionId = null;
                }

                if (sessionId != null) {
                    MeasurementUtils utils = ((AppMeasurementRuntime) ((AnalyticsFrontend) this.target).host).utils;
                    AppMeasurementRuntime.requireInitialized(utils);
                    utils.sendLong(((com.google.android.gms.internal.measurement.V_2) this.payload), sessionId);
                    return;
                }
                try {
                    ((com.google.android.gms.internal.measurement.V_2) this.payload).receiveBundle(null);
                } catch (RemoteException remoteException) {
                    AnalyticsLogger logger = ((AppMeasurementRuntime) ((AnalyticsFrontend) this.target).host).logger;
                    AppMeasurementRuntime.requireCreated(logger);
                    logger.error.logValue(remoteException, "getSessionId failed with exception");
                }

                return;
            }
            case 4: {
                SessionStore store = ((AnalyticsFrontend) this.target).getSessionStore();
                DmaConsentSettings proposed = (DmaConsentSettings) this.payload;
                store.checkOnWorkerThread();
                store.checkOnWorkerThread();
                DmaConsentSettings current = DmaConsentSettings.parse(store.getPrefs().getString("dma_consent_settings", null));
                // Proposed settings are saved only when canOverride ranks their source over the
                // stored one. Otherwise they are only logged. apply() writes asynchronously.
                if (ConsentPrecedence.canOverride(proposed.source, current.source)) {
                    SharedPreferences.Editor editor = store.getPrefs().edit();
                    editor.putString("dma_consent_settings", proposed.serialized);
                    editor.apply();
                    AnalyticsLogger logger = ((AnalyticsFrontend) this.target).getLogger();
                    DmaConsentSettings consent = (DmaConsentSettings) this.payload;
                    logger.verbose.logValue(consent, "Setting DMA consent. consent");
                    if (((AnalyticsFrontend) this.target).getConfig()
                            .isEnabled(null, AnalyticsFlags.DMA_CONSENT_SERVICE)) {
                        ServiceClient client = ((AnalyticsFrontend) this.target).getServiceClient();
                        client.checkOnWorkerThread();
                        client.checkInitialized();
                        // A remote service below version 241200 gets a full refresh instead of the
                        // direct call.
                        if (client.usesRemoteService() && client.getUtils().getServiceVersion() < 241200) {
                            ((AnalyticsFrontend) this.target).getServiceClient().refresh(false);
                        } else {
                            client = ((AnalyticsFrontend) this.target).getServiceClient();
                            client.checkOnWorkerThread();
                            client.checkInitialized();
                            client.runOnService(new ServiceCall(client, 0));
                        }
                    } else {
                        ((AnalyticsFrontend) this.target).getServiceClient().refresh(false);
                    }
                } else {
                    AnalyticsLogger logger = ((AnalyticsFrontend) this.target).getLogger();
                    Integer source = ((DmaConsentSettings) this.payload).source;
                    logger.notice.logValue(source, "Lower precedence consent source ignored, proposed source");
                }

                return;
            }
            case 5:
                ((AnalyticsFrontend) this.target).updateEnabled(((Boolean) this.payload), true);
                return;
            case 6: {
                ServiceClient client = ((ServiceClient) this.target);
                MeasurementServiceBinder service = client.service;
                // With no service, nothing is sent and afterServiceCall is skipped.
                if (service == null) {
                    client.getLogger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    Object screen = this.payload;
                    // A null screen sends id 0 and null names, still with the package name.
                    if (((ScreenInfo) screen) == null) {
                        service.setCurrentScreen(0L, null, null, ((ServiceClient) this.target).getContext().getPackageName());
                    } else {
                        service.setCurrentScreen(((ScreenInfo) screen).id, ((ScreenInfo) screen).name, ((ScreenInfo) screen).className,
                              ((ServiceClient) this.target).getContext()
                                    .getPackageName());
                    }

                    ((ServiceClient) this.target).afterServiceCall();
                    return;
                } catch (RemoteException remoteException) {
                    ((ServiceClient) this.target).getLogger().error.logValue(remoteException, "Failed to send current screen to the service");
                }

                return;
            }
            // Runs payload, then drains the dispatcher's queue on this thread. A task's error goes
            // to the handler and the loop continues.
            default:
                int i = 0;
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable e) {
                        CoroutineErrors.handleException(EmptyContext.INSTANCE, e);
                    }

                    Runnable next = ((BoundedDispatcher) this.target).nextTask();
                    if (next == null) {
                        break;
                    }
                    payload = next;

                    int count = i + 1;
                    i = count;
                    // After 16 tasks, this re-dispatches itself with the next Runnable as payload
                    // so one run cannot hold the thread. With 20 queued, 16 run here and the 17th
                    // starts the new dispatch. If no dispatch is needed, it keeps running and
                    // checks again after each task.
                    if (count >= 16) {
                        i = count;
                        if (((BoundedDispatcher) this.target).delegate.isDispatchNeeded()) {
                            ((BoundedDispatcher) this.target).delegate.dispatch((BoundedDispatcher) this.target, this);
                            i = count;
                            break;
                        }
                    }
                } while (true);
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            // Only type 17 lists its target. Other types use Object.toString.
            case 17:
                ToStringBuilder builder = new ToStringBuilder(DispatchTask.class.getSimpleName(), 0);
                TriggerCallback callback = (TriggerCallback) this.target;
                ValueHolder holder = new ValueHolder(0);
                ((ValueHolder) builder.tail).next = holder;
                builder.tail = holder;
                holder.value = callback;
                return builder.toString();
        }
        String text = super.toString();
        return text;
    }
}
