package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Handles the buttons of the storage permission rationale dialog.
 */
final class PermissionRationaleListener
  implements DialogInterface.OnClickListener
{
  final Photogallery_1625505592_78abd78d95 activity;

  /**
   * Holds the activity so the re-request goes to it and the result reaches its
   * onRequestPermissionsResult.
   */
  final Photogallery_1625505761_b710836056 otherActivity;

  PermissionRationaleListener(Photogallery_1625505592_78abd78d95 activity)
  {
    this.activity = activity;
    this.otherActivity = null;
  }

  /**
   * Constructs a listener accessible to the current activity
   * @param activity the activity requesting the permission
   */
  PermissionRationaleListener(Photogallery_1625505761_b710836056 activity)
  {
    this.activity = null;
    this.otherActivity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Positive asks again with the activity's pendingRequestCode. Negative and neutral do
    // nothing, so the pending wallpaper action is dropped.
    switch (which)
    {
      case DialogInterface.BUTTON_POSITIVE:
        // Reuses pendingRequestCode so the result reaches the activity's onRequestPermissionsResult;
        // the negative button leaves the action undone.
        if (this.activity != null)
          ActivityCompat.requestPermissions(this.activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, this.activity.pendingRequestCode);
        else
          // request the permission again
          ActivityCompat.requestPermissions(otherActivity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, otherActivity.pendingRequestCode);
        break;
      case DialogInterface.BUTTON_NEGATIVE:
      case DialogInterface.BUTTON_NEUTRAL:
        // ignore
        break;
    }
  }
}
