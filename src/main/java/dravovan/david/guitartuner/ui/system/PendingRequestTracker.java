/*
 * Keeps one runtime request per permission name in flight: a name enters pendingRequests when
 * requested and leaves when the wrapping callback gets either result. A request for a name already
 * in the set returns at once, and its listener is never called.
 */
package dravovan.david.guitartuner.ui.system;

import dravovan.david.guitartuner.ui.activity.BaseActivity;

import java.util.HashSet;
import java.util.Set;

public class PendingRequestTracker {
	
	private final Set<String> pendingRequests = new HashSet<>();
	
	public void requestPermissionOnce(BaseActivity activity, String permission, BaseActivity.PermissionListener onResult) {
		if(pendingRequests.contains(permission)) {
			return;
		}
		
		pendingRequests.add(permission);
		// If neither callback ever fires, the name stays in the set and every later request for it
		// is dropped.
		activity.requestPermission(permission, new PendingRequestCallback(onResult, permission));
	}
	
	private class PendingRequestCallback implements BaseActivity.PermissionListener {
		private final BaseActivity.PermissionListener delegate;
		private final String permission;
		
		private PendingRequestCallback(BaseActivity.PermissionListener delegate, String permission) {
			this.delegate = delegate;
			this.permission = permission;
		}
		
		@Override
		public void onGranted() {
			// Removed before the delegate runs, so the delegate can request the same permission
			// again.
			pendingRequests.remove(permission);
			delegate.onGranted();
		}
		
		@Override
		public void onDenied() {
			pendingRequests.remove(permission);
			delegate.onDenied();
		}
	}
}
