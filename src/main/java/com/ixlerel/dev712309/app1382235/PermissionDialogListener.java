/*
 * Answers the rationale dialog shown before asking for external-storage write access again. It is
 * built with the gallery activity, and it re-requests the permission with that activity's stored
 * request code.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionDialogListener implements DialogInterface.OnClickListener {
    final Photogallery_1625505955_9db70527b5 activity;

    PermissionDialogListener(Photogallery_1625505955_9db70527b5 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button is ignored, so cancelling leaves the permission ungranted and the
        // wallpaper untouched.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // User has pressed the positive dialog button. Request the permission again.
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    activity.permissionRequestCode
            );
        }
    }
}
