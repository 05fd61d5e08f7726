// Stand-in: androidx.work ListenableWorker.Result; only copied library code uses it.
package work;

public class WorkOutcome {
}
