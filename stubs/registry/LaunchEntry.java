// Stand-in: androidx.activity's ActivityResultRegistry CallbackAndContract; only copied library code uses it.
package registry;

import androidx.activity.result.ActivityResultCallback;

public class LaunchEntry {
    public final ActivityResultCallback callback;

    public LaunchEntry(ActivityResultCallback callback) {
        this.callback = callback;
    }
}
