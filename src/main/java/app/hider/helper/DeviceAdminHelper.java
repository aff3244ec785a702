/*
 * Checks whether this app holds usage-stats access, and builds the ongoing, low-importance
 * notification the services show on a single shared channel id.
 */
package app.hider.helper;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;

/**
 * Usage access and notifications for the services.
 */
public class DeviceAdminHelper {
    public static final String CHANNEL_ID = "service";

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        // unsafeCheckOpNoThrow reports the mode without throwing; only MODE_ALLOWED counts, so a
        // default, ignored or errored mode reads as no access.
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    public static Notification buildNotification(Context context, String channelName, String title, String text, int smallIcon) {
        // Creating a channel whose id already exists is allowed, so this runs on every call;
        // afterwards only its name can change, not its importance.
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(smallIcon)
                .setOngoing(true)
                .build();
    }
}
