// Stand-in: the Tasks executor; only copied library code uses it.
package base;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
