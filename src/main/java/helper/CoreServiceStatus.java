package helper;

import android.content.Context;

import com.calculator.app.hider.space.services.CoreService;

public class CoreServiceStatus {
    /** Whether the hiding service runs in this process. */
    public static boolean isCoreReady(Context context) {
        return CoreService.getInstance() != null;
    }
}
