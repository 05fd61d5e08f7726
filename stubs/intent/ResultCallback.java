// Stand-in: a callback that takes a result code and intent; only copied library code uses it.
package intent;

import android.content.Intent;

public interface ResultCallback {
    void onResult(int resultCode, Intent data);
}
