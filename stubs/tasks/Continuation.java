// Stand-in: the Tasks continuation that the copied callback answers with true; only copied library code uses it.
package tasks;

import com.google.android.gms.tasks.Task;

public interface Continuation {
    Task completeWithTrue(Object result);
}
