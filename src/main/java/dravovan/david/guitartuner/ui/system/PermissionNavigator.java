package dravovan.david.guitartuner.ui.system;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionNavigator {

	/**
	 * Opens this app's page in the system settings, where a permission the app may no longer ask
	 * for can still be allowed.
	 */
	public void openAppSettings(Activity activity) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
	}
}
