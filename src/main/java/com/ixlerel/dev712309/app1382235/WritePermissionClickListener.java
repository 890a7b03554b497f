/*
 * Handles the buttons of the write-storage rationale dialog. OK requests WRITE_EXTERNAL_STORAGE
 * with the activity's current request code, so the result reaches its onRequestPermissionsResult;
 * any other button does nothing.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class WritePermissionClickListener implements DialogInterface.OnClickListener {

	final Photogallery_1623084083_f613e6a6d3 activity;

	WritePermissionClickListener(Photogallery_1623084083_f613e6a6d3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (which)
		{
			case DialogInterface.BUTTON_POSITIVE:
				ActivityCompat.requestPermissions(this.activity, new String[]
								{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						activity.permissionRequestCode);
				break;
			default:
				break; // do nothing
		}
	}
}
