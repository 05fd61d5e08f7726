/*
 * Callback type that hands one result to its implementer as an Android Bundle.
 */
package app.ads.callback;

import android.os.Bundle;

public interface ResultCallback {

    void onResult(Bundle bundle);
}
