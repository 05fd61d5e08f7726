/*
 * Thin wrapper over GestureDetectorCompat that lets a bubble's detector carry a kind code. The
 * compat class delivers the same gesture callbacks across platform versions.
 */
package app.events;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

/**
 * Kind 0: a bubble's gesture detector. process feeds it every touch event of the bubble, and it
 * reports taps and double taps to the listener (GestureListener mode 0).
 */
public final class TouchDetector {
    public final int kind;
    public final GestureDetectorCompat detector;

    public TouchDetector(Context context, GestureDetector.OnGestureListener listener, int kind) {
        this.kind = kind;
        this.detector = new GestureDetectorCompat(context, listener);
    }

    public final boolean process(MotionEvent event) {
        // Returns true when the listener consumed the event as part of a gesture.
        return detector.onTouchEvent(event);
    }
}
