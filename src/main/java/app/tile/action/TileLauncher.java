/*
 * Starts a tile's action from a TileService, choosing by platform level. On Android 14
 * (UPSIDE_DOWN_CAKE) and later it starts the action's PendingIntent; below that it starts the
 * plain Intent, in both cases through startActivityAndCollapse. A static Listener, when set,
 * receives the intent or pending intent instead. setListener and clearListener manage that shared
 * field.
 */
package app.tile.action;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.TileService;

public class TileLauncher {
	/**
	 * Shared by all callers; while it is null, launch starts the activity itself.
	 */
	public static Listener listener;

	public static void launch(@NonNull TileService service, @NonNull TileAction action) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			// Copied to a local so the null check and the call use the same reference, even if
			// setListener or clearListener runs in between.
			Listener listener2 = listener;

			if (listener2 != null) {
				listener2.onStartPendingIntent(action.getPendingIntent());
			} else {
				PendingIntentLauncher.startPendingIntent(service, action.getPendingIntent());
			}
		} else {
			Listener listener2 = listener;
			if (listener2 != null) {
				listener2.onStartActivity(action.getIntent());
			} else {
				//noinspection deprecation
				IntentLauncher.startIntent(service, action.getIntent());
			}
		}
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public static void clearListener() {
		listener = null;
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public static void setListener(@NonNull Listener listener) {
		TileLauncher.listener = listener;
	}

	public interface Listener {
		void onStartActivity(Intent intent);

		void onStartPendingIntent(PendingIntent pendingIntent);
	}

	/**
	 * Isolates the Intent overload of startActivityAndCollapse, which launch reaches only below
	 * API 34.
	 */
	@RequiresApi(Build.VERSION_CODES.N)
	public static class IntentLauncher {
		@DoNotInline
		public static void startIntent(TileService service, Intent intent) {
			//noinspection deprecation
			service.startActivityAndCollapse(intent);
		}
	}

	/**
	 * Isolates the PendingIntent overload, which was added in API 34; launch calls it only after
	 * its SDK_INT check.
	 */
	@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
	public static class PendingIntentLauncher {
		@DoNotInline
		public static void startPendingIntent(TileService service, PendingIntent pendingIntent) {
			service.startActivityAndCollapse(pendingIntent);
		}
	}
}
