// Stand-in: Play services GetServiceRequest; only copied library code uses it.
package app.broker;

public class ServiceRequest {
    public final int version;

    public ServiceRequest(int version) {
        this.version = version;
    }
}
