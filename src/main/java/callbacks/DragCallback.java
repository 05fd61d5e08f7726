/*
 * Turns touch events into changes of the view's translation, scale and rotation. remember records
 * baselines whenever the set of fingers changes. Each move applies the change since the last
 * baseline and then stores the new values. The three enable flags gate only what a move applies;
 * the baselines are updated either way.
 */
package callbacks;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch handling of the editor photo: one finger drags it; two fingers drag (their midpoint),
 * zoom (their distance) and turn (their angle) it. Each of move, zoom and turn can be switched
 * off from the gesture tab.
 */
public final class DragCallback implements View.OnTouchListener {
    /**
     * Scale limits. For example, at 6x a pinch that doubles the span would give 12, which is
     * clamped to 8.
     */
    private static final float MIN_SCALE = 0.2F;
    private static final float MAX_SCALE = 8.0F;

    public final ImageView view;
    public boolean scaleEnabled = true;
    public boolean translateEnabled = true;
    public boolean rotationEnabled = true;

    /**
     * The focus point, finger distance and angle from the previous event; lastSpan 0 means there
     * is no valid baseline for the finger pair.
     */
    private float lastX;
    private float lastY;
    private float lastSpan;
    private float lastAngle;

    public DragCallback(ImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // On POINTER_UP the event still holds the lifting finger, so its index is left out
                // of the baseline; the next move no longer contains that finger.
                remember(event, event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = focusX(event, -1);
                float y = focusY(event, -1);
                if (translateEnabled) {
                    // The focus is the mean of all fingers, so one finger drags directly and two
                    // fingers drag by their midpoint.
                    view.setTranslationX(view.getTranslationX() + x - lastX);
                    view.setTranslationY(view.getTranslationY() + y - lastY);
                }
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    float angle = angle(event);
                    // lastSpan is 0 right after the fingers changed; the pair is measured first.
                    if (scaleEnabled && lastSpan > 0.0F) {
                        // Scale is multiplicative. For example, scaleX 2 with the span going from
                        // 100 to 150 gives 3, and both axes take that same value.
                        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, view.getScaleX() * span / lastSpan));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    if (rotationEnabled && lastSpan > 0.0F) {
                        view.setRotation(view.getRotation() + angle - lastAngle);
                    }
                    lastSpan = span;
                    lastAngle = angle;
                }
                lastX = x;
                lastY = y;
                return true;
            }
            // UP and CANCEL need no work because the next DOWN resets every baseline. Returning
            // true keeps this listener receiving the gesture.
            default:
                return true;
        }
    }

    // Starts the deltas afresh whenever the set of fingers changes; skip is a finger that is
    // lifting, or -1.
    private void remember(MotionEvent event, int skip) {
        lastX = focusX(event, skip);
        lastY = focusY(event, skip);
        // Only a DOWN or POINTER_DOWN with two or more fingers measures the pair here. A
        // POINTER_UP always clears lastSpan, even when going from three fingers to two.
        int remaining = event.getPointerCount() - (skip >= 0 ? 1 : 0);
        if (remaining >= 2 && skip < 0) {
            lastSpan = span(event);
            lastAngle = angle(event);
        } else {
            lastSpan = 0.0F;
        }
    }

    // Screen coordinates, so the deltas do not change as the view itself moves, zooms or turns.
    private static float rawX(MotionEvent event, int index) {
        // Before API 29 there is no per-pointer raw position, so pointer 0's offset between its
        // raw and local positions is added to each pointer's local x.
        return Build.VERSION.SDK_INT >= 29 ? event.getRawX(index) : event.getX(index) + event.getRawX() - event.getX();
    }

    private static float rawY(MotionEvent event, int index) {
        return Build.VERSION.SDK_INT >= 29 ? event.getRawY(index) : event.getY(index) + event.getRawY() - event.getY();
    }

    private static float focusX(MotionEvent event, int skip) {
        float sum = 0.0F;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sum += rawX(event, i);
                count++;
            }
        }
        // count is 0 only when the event's sole pointer is the skipped one.
        return count == 0 ? 0.0F : sum / count;
    }

    private static float focusY(MotionEvent event, int skip) {
        float sum = 0.0F;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sum += rawY(event, i);
                count++;
            }
        }
        return count == 0 ? 0.0F : sum / count;
    }

    private static float span(MotionEvent event) {
        // Only pointers 0 and 1 are measured; a third finger moves the focus but does not affect
        // zoom or turn.
        return (float) Math.hypot(rawX(event, 1) - rawX(event, 0), rawY(event, 1) - rawY(event, 0));
    }

    private static float angle(MotionEvent event) {
        // atan2 gives an angle from -180 to 180 degrees, measured from pointer 0 to pointer 1.
        return (float) Math.toDegrees(Math.atan2(rawY(event, 1) - rawY(event, 0), rawX(event, 1) - rawX(event, 0)));
    }
}
