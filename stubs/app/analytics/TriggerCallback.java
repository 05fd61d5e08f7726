// Stand-in: the measurement registerTrigger callback with its frontend and trigger; only copied library code uses it.
package app.analytics;

public abstract class TriggerCallback {
    public Object frontend;
    public Object trigger;

    public abstract void onFailure(Throwable error);
}
