/*
 * Checks for and requests the external storage permissions at run time. Below API 23,
 * needsPermission reports false and requestPermissions does nothing. From API 23, both methods
 * decide by write access alone, although the request asks for read and write.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.l;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

@SuppressLint("NewApi")
public class PermissionHelper {
    /**
     * The same two permissions that requestPermissions asks for.
     */
    public static final String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    private Context context;
    private SharedPreferences preferences;

    public PermissionHelper(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean needsPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || this.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context applicationContext = this.context.getApplicationContext();
            boolean granted = false;
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
            // The request is skipped when write access, the one needsPermission checks, is held.
            if (!granted) {
                // The context must be an Activity for this cast, and the outcome arrives in that
                // Activity's onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }
}
