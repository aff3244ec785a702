package app.hider.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Points an action intent at the activity of this app that handles it.
 */
public class IntentHelper {

    /** Sets the component of this app that handles the intent's action; throws when none does. */
    public static void resolveIntent(Context context, Intent intent) {
        resolveComponent(context, intent);
        if (intent.getComponent() == null) {
            throw new ActivityNotFoundException(intent.getAction());
        }
    }

    /** Sets the component of this app that handles the intent's action, if there is one. */
    public static void resolveComponent(Context context, Intent intent) {
        Intent query = new Intent(intent).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(query, PackageManager.MATCH_DEFAULT_ONLY);
        if (!found.isEmpty()) {
            ActivityInfo activity = found.get(0).activityInfo;
            intent.setClassName(activity.packageName, activity.name);
        }
    }
}
