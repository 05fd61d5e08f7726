// Stand-in: the measurement event interceptor; only copied library code uses it.
package events;

public interface EventInterceptor {
}
