// Stand-in: androidx.work's SettableFuture of a worker's result; only copied library code uses it.
package work;

public class ResultFuture {
    public Object value;
    public Throwable error;

    public void j(Object value) {
        this.value = value;
    }

    public void k(Throwable error) {
        this.error = error;
    }
}
