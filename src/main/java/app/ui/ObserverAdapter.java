package app.ui;

import androidx.lifecycle.A_2;

public final class ObserverAdapter implements A_2 {
    public final p5.l_2 listener;

    public ObserverAdapter(EditSwitchHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void a(Object obj) {
        this.listener.f(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two adapters count as equal when they wrap equal listeners.
        if ((obj instanceof A_2) && (obj instanceof ObserverAdapter)) {
            return S4.c_2.d(this.listener, ((ObserverAdapter) obj).listener);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes by the listener so the hash stays consistent with equals.
        return this.listener.hashCode();
    }

}
