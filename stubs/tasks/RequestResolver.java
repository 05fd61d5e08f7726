// Stand-in: a Play services callback that resolves a request; only copied library code uses it.
package tasks;

public interface RequestResolver {
    Object resolve(ResolveRequest request);
}
