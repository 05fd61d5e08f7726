// Stand-in: a result handler of the copied library code; only copied library code uses it.
package handlers;

import results.ResultItem;

public abstract class ResultHandler {
    public static void deliver(ResultHandler handler, ResultItem item) {
        handler.onResult(item);
    }

    public abstract void onResult(ResultItem item);
}
