// Stand-in: the sessions service's client handler target; only copied library code uses it.
package app.handlers;

public interface HandlerTarget {
}
