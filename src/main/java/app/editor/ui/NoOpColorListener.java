/*
 * Implements ColorChangeListener with an empty body, so every color reported to it is ignored.
 */
package app.editor.ui;

import pickerview.ColorChangeListener;

public final class NoOpColorListener implements ColorChangeListener {
    @Override
    public final void onColorChanged(int i) {
    }
}
