// Stand-in: the measurement runnable that fills a result from default event params; only copied library code uses it.
package androidx.appcompat.view.menu;

import java.util.concurrent.atomic.AtomicReference;

import android.os.Bundle;

public class h_2 implements Runnable {
    public final Object owner;
    public final AtomicReference result;
    public final Object session;
    public final Bundle bundle;
    public final int kind;

    public h_2(Object owner, AtomicReference result, Object session, Bundle bundle, int kind) {
        this.owner = owner;
        this.result = result;
        this.session = session;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (result) {
            result.set(bundle);
            result.notify();
        }
    }
}
