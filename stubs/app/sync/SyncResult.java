// Stand-in: androidx.activity's ActivityResultContract.SynchronousResult; only copied library code uses it.
package app.sync;

public class SyncResult {
    public final Object value;

    public SyncResult(Object value) {
        this.value = value;
    }
}
