/*
 * Checks whether WRITE_EXTERNAL_STORAGE is granted to the app; it only checks and never asks the
 * user for it.
 */
package dictionary.english.lcmdictfreekuroapp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    public static boolean isGrantExternalRW(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
