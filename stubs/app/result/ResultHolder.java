// Stand-in: the Mobile Ads overlay with its result code and activity; only copied library code uses it.
package app.result;

import android.app.Activity;

public class ResultHolder {
    public int resultCode;
    public final Activity activity;

    public ResultHolder(Activity activity) {
        this.activity = activity;
    }
}
