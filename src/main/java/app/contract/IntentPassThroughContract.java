package app.contract;

import app.launch.ResultContract;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.results.ResultData;

import app.runtime.NullChecks;

/**
 * The input intent is launched as given. The result is returned as the raw code plus intent.
 */
public final class IntentPassThroughContract extends ResultContract {

    @Override
    public final Intent createIntent(AppCompatActivity context, Object input) {
        Intent inputVal = (Intent) input;
        NullChecks.checkParameter(context, "context");
        return inputVal;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ResultData(resultCode, intent);
    }
}
