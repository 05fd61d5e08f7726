// Stand-in: a synchronous activity result with its value; only copied library code uses it.
package result;

public class ActivityResult {
    public final Object value;

    public ActivityResult(Object value) {
        this.value = value;
    }
}
