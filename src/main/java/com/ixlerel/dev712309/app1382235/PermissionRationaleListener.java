package com.ixlerel.dev712309.app1382235;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionRationaleListener
  implements DialogInterface.OnClickListener
{
  final Photogallery_1625505592_78abd78d95 activity;

  PermissionRationaleListener(Photogallery_1625505592_78abd78d95 activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // -1 is the positive button.
    if (which == -1)
    {
      // Reuses pendingRequestCode so the result reaches the activity's onRequestPermissionsResult;
      // the negative button leaves the action undone.
      ActivityCompat.requestPermissions(this.activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, this.activity.pendingRequestCode);
    }
  }
}
