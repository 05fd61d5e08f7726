/*
 * One contract class covers three launch kinds, chosen by the integer given to the constructor: 0
 * picks openable content of a MIME type, 1 asks a camera app to write a photo to a given Uri, and
 * any other value starts an IntentSender request. createIntent builds the launch Intent,
 * getSynchronousResult never answers without a launch, and parseResult turns the returned code and
 * Intent into a Uri, a Boolean or an ActivityResult. The same contractType picks the branch in all
 * three methods, so the caller's input and expected output types must match the kind chosen.
 */
package app.contract;

import app.launch.ResultContract;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.ActivityResult;
import app.results.SenderRequest;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

public final class MultiResultContract extends ResultContract {
    /**
     * Fixed at construction; values other than 0 and 1 all fall into the IntentSender branch, so 2
     * and 7, for example, behave the same.
     */
    public final int contractType;

    public MultiResultContract(int contractType) {
        this.contractType = contractType;
    }

    @Override
    public final Intent createIntent(AppCompatActivity context, Object input) {
        switch (contractType) {
            case 0: { // GetContent
                String type = (String) input;
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent("android.intent.action.GET_CONTENT")
                    .addCategory("android.intent.category.OPENABLE")
                    .setType(type);
                Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_GET…          .setType(input)");
                return intent;
            }
            case 1: { // TakePicture
                Uri inputUri = (Uri) input;
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE")
                    .putExtra(MediaStore.EXTRA_OUTPUT, inputUri);
                Intrinsics.checkNotNullExpressionValue(intent, "Intent(MediaStore.ACTION…tore.EXTRA_OUTPUT, input)");
                return intent;
            }
            default: { // StartIntentSenderForResult
                SenderRequest senderRequest = (SenderRequest) input;
                Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");

                // Activity options ride inside the fill-in Intent; they are copied onto the outer
                // launch Intent and then removed from the fill-in one.
                Intent fillIn = senderRequest.fillInIntent;
                if (fillIn != null) {
                    Bundle optionsBundle = fillIn.getBundleExtra(
                        "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                    if (optionsBundle != null) {
                        intent.putExtra(
                            "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", optionsBundle);
                        fillIn.removeExtra(
                            "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");

                        // When the fill-in also carries the fragment flag, the request is rebuilt
                        // with a null fill-in Intent, keeping the sender and both flag values.
                        if (fillIn.getBooleanExtra(
                                "androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            senderRequest = new SenderRequest(
                                senderRequest.sender, null, senderRequest.flagMask, senderRequest.flagValues);
                        }
                    }
                }

                // The request, rebuilt or not, travels as an extra on the launch Intent.
                intent.putExtra(
                    "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", senderRequest);

                // Level 2 is Log.VERBOSE, so the intent is logged only when verbose logging is on
                // for the FragmentManager tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: " + intent);
                }
                return intent;
            }
        }
    }

    @Override
    public final SynchronousResult getSynchronousResult(AppCompatActivity context, Object input) {
        // No branch returns a synchronous result, so every launch goes through another activity;
        // the casts still fail fast on a wrong input type.
        switch (contractType) {
            case 0:
                String type = (String) input;
                Intrinsics.checkNotNullParameter(context, "context");
                return null;
            case 1:
                Uri uri = (Uri) input;
                Intrinsics.checkNotNullParameter(context, "context");
                return null;
            default:
                super.getSynchronousResult(context, input);
                return null;
        }
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        switch (contractType) {
            case 0:
                // The chosen Uri is returned only on RESULT_OK with a non-null Intent; a cancel
                // gives null, and so does an OK result whose Intent has no data.
                return (resultCode != Activity.RESULT_OK || intent == null) ? null : intent.getData();
            case 1:
                // Success depends on the code alone, since the image is already at the Uri passed
                // to createIntent.
                return resultCode == Activity.RESULT_OK;
            default:
                // IntentSender results come back raw, code and data together.
                return new ActivityResult(resultCode, intent);
        }
    }
}
