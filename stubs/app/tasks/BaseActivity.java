// Stand-in: androidx.activity ComponentActivity's accessor for super.onBackPressed(); only copied library code uses it.
package app.tasks;

import android.app.Activity;

public class BaseActivity extends Activity {
    public static void flushPendingTransactions(BaseActivity activity) {
        activity.onBackPressed();
    }
}
