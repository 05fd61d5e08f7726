// Stand-in: androidx.activity's ActivityResultContract; only copied library code uses it.
package app.launch;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

public abstract class ResultContract {
    public abstract Intent createIntent(AppCompatActivity context, Object input);

    public SynchronousResult getSynchronousResult(AppCompatActivity context, Object input) {
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
