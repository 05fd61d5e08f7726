// Stand-in: the measurement service connection with its client; only copied library code uses it.
package app.analytics;

public class ServiceConnectionHandler {
    public final ServiceClient client;

    public ServiceConnectionHandler(ServiceClient client) {
        this.client = client;
    }
}
