// Stand-in: androidx.core's ActivityCompat.OnRequestPermissionsResultCallback; only copied library code uses it.
package compat;

public interface PermissionResultCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
