// Stand-in: a measurement call run on the service; only copied library code uses it.
package app.analytics;

public class ServiceCall implements Runnable {
    public final ServiceClient client;
    public final int kind;

    public ServiceCall(ServiceClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.afterServiceCall();
    }
}
