// Stand-in: the measurement registerTrigger callback with its frontend and trigger; only copied library code uses it.
package app.analytics;

public abstract class R1_2 {
    public Object C;
    public Object y;

    public abstract void y(Throwable error);
}
