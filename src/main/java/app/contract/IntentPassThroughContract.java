/*
 * Launches a caller-built Intent unchanged and wraps what comes back, the result code and the data
 * Intent, in one ActivityResult.
 */
package app.contract;

import app.launch.ResultContract;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

public final class IntentPassThroughContract extends ResultContract {

    @Override
    public final Intent createIntent(AppCompatActivity context, Object input) {
        // The input must already be an Intent; any other type fails here with ClassCastException.
        Intent inputVal = (Intent) input;
        Intrinsics.checkNotNullParameter(context, "context");
        return inputVal;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
