// Stand-in: androidx.activity's ActivityResultRegistry; only copied library code uses it.
package activity;

import android.content.Intent;

import registry.ResultRegistry;

public abstract class ActivityResultRegistry extends ResultRegistry {
    /**
     * Abstract here; final in androidx.
     */
    public abstract boolean dispatchResult(int requestCode, int resultCode, Intent data);
}
