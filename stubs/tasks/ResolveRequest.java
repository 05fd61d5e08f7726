// Stand-in: the request a Play services resolver receives; only copied library code uses it.
package tasks;

public class ResolveRequest {
}
