/*
 * Bundles what a quick-settings tile needs to launch an activity and builds the PendingIntent
 * once, at construction, through androidx PendingIntentCompat.getActivity. TileLauncher later
 * reads either getIntent or getPendingIntent, depending on the platform level.
 */
package app.tile.action;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.core.app.PendingIntentCompat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TileAction {
	public final Context context;
	public final int requestCode;
	@NonNull
	public final Intent intent;
	public final int flags;
	@Nullable
	public final Bundle options;
	public final boolean collapse;
	@Nullable
	public final PendingIntent pendingIntent;

	public TileAction(@NonNull Context context, int requestCode, @NonNull Intent intent,
					  int flags, @Nullable Bundle options, boolean collapse) {
		this.context = context;
		this.requestCode = requestCode;
		this.intent = intent;
		this.flags = flags;
		this.options = options;
		this.collapse = collapse;
		// Must stay the last assignment: createPendingIntent reads context, requestCode, intent,
		// flags, options and collapse, so calling it earlier would see unset fields.
		this.pendingIntent = createPendingIntent();
	}

	public TileAction(@NonNull Context context, int requestCode, @NonNull Intent intent,
					  int flags, boolean collapse) {
		// Passes a null options bundle, so createPendingIntent takes the no-bundle branch.
		this(context, requestCode, intent, flags, null, collapse);
	}

	public int getRequestCode() {
		return requestCode;
	}

	@NonNull
	public Bundle getOptions() {
		return options;
	}

	public int getFlags() {
		return flags;
	}

	@Nullable
	public final PendingIntent createPendingIntent() {
		Bundle options = this.options;
		// Without options getActivity's no-bundle form is called; otherwise it receives the
		// bundle.
		if (options == null) {
			return PendingIntentCompat.getActivity(context, requestCode, intent, flags, collapse);
		}
		return PendingIntentCompat.getActivity(context, requestCode, intent, flags, options, collapse);
	}

	@NonNull
	public Context getContext() {
		return this.context;
	}

	@NonNull
	public Intent getIntent() {
		return this.intent;
	}

	@Nullable
	public PendingIntent getPendingIntent() {
		return this.pendingIntent;
	}

	/**
	 * Holds the value given to the constructor; it is also passed as the last argument to
	 * getActivity.
	 */
	public boolean shouldCollapse() {
		return collapse;
	}
}
