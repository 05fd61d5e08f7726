/*
 * Observer that forwards each change to an EditSwitchHandler held as a Function1. Two adapters are
 * equal, and hash alike, when they wrap equal listeners. So an adapter built around the same
 * handler matches one that is already registered.
 */
package app.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverAdapter implements Observer<Object> {
    public final Function1<Object, Object> listener;

    public ObserverAdapter(EditSwitchHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onChanged(Object obj) {
        this.listener.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // The Observer check is already implied by the ObserverAdapter check.
        if ((obj instanceof Observer) && (obj instanceof ObserverAdapter)) {
            return Intrinsics.areEqual(this.listener, ((ObserverAdapter) obj).listener);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.listener.hashCode();
    }

}
