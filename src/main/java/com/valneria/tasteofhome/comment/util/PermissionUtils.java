/*
 * Checks runtime permission state: whether a request result granted everything, whether every
 * permission in a set still needs a rationale, and whether all of them are already held.
 */
package com.valneria.tasteofhome.comment.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public abstract class PermissionUtils {

	public static boolean allGranted(int[] grantResults) {
		// An empty result array, as when a request is cancelled, counts as not granted.
		if (grantResults.length < 1) {
			return false;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static boolean shouldShowRationale(String[] permissions, Activity activity) {
		// Returns false as soon as one permission needs no rationale; an empty array returns true.
		for (String perm : permissions) {
			Log.i("1234","ask"+perm);
			if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
				Log.i("1234","per"+!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm));
				return false;
			}

		}
		return true;
	}


	public static boolean hasAllPermissions(String[] permissions, Activity activity) {
		for (String perm : permissions) {
			if (ActivityCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

}
