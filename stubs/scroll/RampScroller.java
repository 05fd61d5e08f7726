// Stand-in: androidx.core's AutoScrollHelper ClampedScroller; only copied library code uses it.
package scroll;

public class RampScroller {
    public long startTime;
    public long stopTime;
    public long deltaTime;
    public float stopValue;
    public int rampDownDuration;
    public float targetVelocity;

    public float getValueAt(long now) {
        if (now < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || now < stopTime) {
            // Ramp-up is fixed at 500 ms here, where the library uses its settable ramp-up
            // duration.
            return Math.min(1.0f, (now - startTime) / 500.0f) * 0.5f;
        }
        float fraction = Math.min(1.0f, (now - stopTime) / (float) Math.max(1, rampDownDuration));
        return 1.0f - stopValue + stopValue * fraction;
    }
}
