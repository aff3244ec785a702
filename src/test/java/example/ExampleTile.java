package example;

import android.app.PendingIntent;
import android.content.Intent;
import android.service.quicksettings.TileService;

import app.tile.action.TileAction;
import app.tile.action.TileLauncher;

import com.calculator.app.hider.space.activity.SetupFailActivity;

/** A quick-settings tile of the example's own: a tap opens a screen of the app through TileLauncher. */
public class ExampleTile extends TileService {
    @Override
    public void onClick() {
        Intent intent = new Intent(this, SetupFailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TileLauncher.launch(this, new TileAction(this, 7, intent, PendingIntent.FLAG_IMMUTABLE, true));
    }
}
