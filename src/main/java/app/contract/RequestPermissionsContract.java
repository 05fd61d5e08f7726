/*
 * Requests a batch of runtime permissions and reports a map from each permission name to whether
 * it was granted. getSynchronousResult skips the request when nothing is asked or everything is
 * already granted; otherwise createIntent packs the names into a request Intent and parseResult
 * pairs the returned names with their grant codes.
 */
package app.contract;

import androidx.core.content.ContextCompat;

import app.launch.ResultContract;

import app.runtime.Capacities;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.collections.EmptyMaps;
import app.collections.MapBuilders;
import app.collections.SizeHints;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RequestPermissionsContract extends ResultContract {

    @Override
    public final Intent createIntent(AppCompatActivity context, Object input) {
        String[] permissionsInput = (String[]) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissionsInput);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return intent;
    }

    @Override
    public final SynchronousResult getSynchronousResult(AppCompatActivity context, Object input) {
        String[] permissionsInput = (String[]) input;
        Intrinsics.checkNotNullParameter(context, "context");
        
        // An empty request answers at once with an empty map instead of launching anything.
        if (permissionsInput.length != 0) {
            boolean allGranted = true;
            for (String perm : permissionsInput) {
                // 0 is PackageManager.PERMISSION_GRANTED; the first permission not granted ends
                // the scan and forces a real request.
                if (ContextCompat.checkSelfPermission(context, perm) != 0) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                // The map is presized from the permission count through Capacities.forMap, never
                // below 16, so three permissions still get a capacity of 16.
                int frequency = Capacities.forMap(permissionsInput.length);
                int initialCapacity = frequency < 16 ? 16 : frequency;
                Map<String, Boolean> allMap = new LinkedHashMap<>(initialCapacity);
                for (String perm : permissionsInput) {
                    allMap.put(perm, Boolean.TRUE);
                }
                return new SynchronousResult(allMap);
            }
            // A missing permission returns null, which makes the caller launch the Intent from
            // createIntent.
            return null;
        }
        return new SynchronousResult(EmptyMaps.EMPTY);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // A cancel, a null Intent or a missing array all leave this empty map as the result.
        Map results = EmptyMaps.EMPTY;

        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            
            if (grantResults != null && permissions != null) {
                List<Boolean> boolList = new ArrayList<>(grantResults.length);
                for (int status : grantResults) {
                    // A code becomes true only when it equals 0, the granted value; denied codes
                    // are negative.
                    boolList.add(status == 0);
                }

                // Null names are dropped, and the remaining names are then paired with the codes
                // by position.
                List<String> filteredPermissions = new ArrayList<>();
                for (String perm : permissions) {
                    if (perm != null) {
                        filteredPermissions.add(perm);
                    }
                }

                Iterator<String> permIter = filteredPermissions.iterator();
                Iterator<Boolean> boolIter = boolList.iterator();

                int expectedSize = Math.min(SizeHints.sizeOf(filteredPermissions), SizeHints.sizeOf(boolList));
                List<Pair> zipped = new ArrayList<>(expectedSize);

                // Pairing stops at the shorter list, so with three names and two codes the third
                // name is left out.
                while (permIter.hasNext() && boolIter.hasNext()) {
                    zipped.add(new Pair(permIter.next(), boolIter.next()));
                }
                results = MapBuilders.fromPairs(zipped);
            }
        }
        return results;
    }
}
