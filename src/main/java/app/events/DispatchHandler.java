/*
 * One Handler subclass fills four roles chosen by constructor; kind records the role and target
 * holds the matching object. Kind 0 serves a dialog: button messages call their stored click
 * listener with the dialog, and what 1 dismisses the dialog carried in obj. Kind 1 forwards
 * input-buffer and parameter messages to kn.a on the given looper and returns used entries to a
 * shared pool. Kind 2 runs on the main looper and launches a SessionUpdateBlock for each session
 * update; kind 3 passes every message to the base Handler.
 */
package app.events;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.internal.ads.JN;
import com.google.android.gms.internal.ads.KN;
import com.google.android.gms.internal.ads.bx;

import app.coroutines.ExecutionContext;
import app.handlers.HandlerTarget;
import app.launch.Launcher;
import app.scopes.ScopeFactory;
import app.sessions.SessionUpdateBlock;

import java.lang.ref.WeakReference;

public final class DispatchHandler extends Handler {
    public final int kind;
    public final Object target;

    public DispatchHandler(DialogInterface dialog) {
        super();
        this.kind = 0;
        // The dialog is held weakly, so the handler does not keep it alive; get() can return null
        // once it has been collected.
        this.target = new WeakReference<DialogInterface>(dialog);
    }

    public DispatchHandler(KN codec, Looper looper) {
        super(looper);
        kind = 1;
        target = codec;
    }

    public DispatchHandler(ExecutionContext dispatcher) {
        // Always bound to the main looper, whatever thread constructs it.
        super(Looper.getMainLooper());
        kind = 2;
        target = dispatcher;
    }

    public DispatchHandler(HandlerTarget session) {
        super();
        kind = 3;
        target = session;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what;
        switch (kind) {
            case 0:
                what = msg.what;
                // -1, -2 and -3 are the DialogInterface button constants, and obj there is the
                // listener stored by setButton. Any other what except 1 is ignored.
                if (what != -3 && what != -2 && what != -1) {
                    if (what == 1) {
                        ((DialogInterface) msg.obj).dismiss();

                        return;
                    }
                    
                } else {
                    ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) ((WeakReference) target).get(), msg.what);


                }

                break;
            case 1:

                final KN kn = (KN) target;
                JN jn = null;
                switch (msg.what) {
                    case 1:
                        jn = (JN) msg.obj;
                        int index = jn.a;
                        MediaCodec.CryptoInfo cryptoInfo = jn.c;
                        long presentationTimeUs = jn.d;
                        int bufferFlags = jn.e;

                        try {
                            synchronized (KN.h) {
                                // Only the secure queue call holds the shared KN.h lock; the plain
                                // call below takes no lock.
                                kn.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, bufferFlags);
                            }
                        } catch (RuntimeException e) {
                            // Failures do not leave the handler; kn.d and the exception are passed
                            // to bx.t.
                            bx.t(kn.d, e);
                        }
                        break;

                    case 0:
                        jn = (JN) msg.obj;
                        int plainIndex = jn.a;
                        int plainSize = jn.b;
                        long plainTimeUs = jn.d;
                        int plainFlags = jn.e;
                        try {
                            kn.a.queueInputBuffer(plainIndex, 0, plainSize, plainTimeUs, plainFlags);
                        } catch (RuntimeException e) {
                            bx.t(kn.d, e);
                        }
                        break;

                    case 2:
                        kn.e.h();
                        break;
                        
                    case 3:
                        final Bundle parameters = (Bundle) msg.obj;
                        try {
                            kn.a.setParameters(parameters);
                        } catch (RuntimeException e) {
                            bx.t(kn.d, e);
                        }
                        break;
                        
                    default:
                        // An unknown what is reported the same way, with its number as the
                        // message.
                        bx.t(kn.d, new IllegalStateException(String.valueOf(msg.what)));
                }
                // Return the buffer entry to the shared pool
                if (jn != null) {
                    // Only what 0 and 1 set jn, so only those messages hand their entry back,
                    // under the KN.g lock.
                    synchronized (KN.g) {
                        KN.g.add(jn);
                    }
                }

                break;

            case 2:

                if (msg.what == 3) {
                    final Bundle data = msg.getData();

                    // A missing bundle and a missing SessionUpdateExtra key both give the empty
                    // string.
                    String string = (data == null || (string = data.getString("SessionUpdateExtra")) == null) ? "" : string;

                    Log.d("SessionLifecycleClient", "Session update received: " + string);

                    final String string2 = string;

                    // A scope made from target launches a SessionUpdateBlock for the update
                    // string, with null and 3 as the other arguments.
                    Launcher.launch(ScopeFactory.create((ExecutionContext) target), null, new SessionUpdateBlock(string2, null), 3);
                } else {
                    Log.w("SessionLifecycleClient", "Received unexpected event from the SessionLifecycleService: " + msg);

                    super.handleMessage(msg);
                }
                break;
                
            default:
                super.handleMessage(msg);
        }
    }

}
