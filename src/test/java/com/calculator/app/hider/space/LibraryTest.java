/*
 * Exercises the app's helper libraries one at a time: tile launching with and without a
 * TileLauncher listener, SettableListenableFuture completion, DecimalValue arithmetic, PrefsStore
 * typed storage, CallerTrace stack lookup, InputContentCompat wrapping and string joining. The
 * tile test sets the static TileLauncher listener, which clearListener resets after each test so a
 * listener from one test cannot catch another test's taps.
 */
package com.calculator.app.hider.space;

import static com.calculator.app.hider.space.Fixtures.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.service.quicksettings.IQSService;

import app.future.SettableListenableFuture;
import app.future.ThreeStringConcat;
import app.hider.helper.DecimalValue;
import app.hider.helper.PrefsStore;
import app.inputcontent.InputContentCompat;
import app.tile.action.TileLauncher;
import app.tile.trace.CallerTrace;

import com.calculator.app.hider.space.activity.SetupFailActivity;

import example.ExampleTile;
import example.ServiceProbe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @After
    public void clearListener() {
        TileLauncher.clearListener();
    }

    /** A tile's tap starts the app's screen through a PendingIntent, or hands it to the listener. */
    @Test
    public void tileLaunchesWithAndWithoutListener() {
        // bindToHost has to run before onClick so the tile has a host and a token to hand its
        // launch to.
        ExampleTile tile = Robolectric.buildService(ExampleTile.class).create().get();
        bindToHost(tile);
        tile.onClick();
        // With no listener, the host's send() starts SetupFailActivity, which shows up as the
        // application's next started activity.
        assertEquals(SetupFailActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        List<PendingIntent> handed = new ArrayList<>();
        TileLauncher.setListener(new TileLauncher.Listener() {
            @Override
            public void onStartActivity(Intent intent) {
                // With a listener set, a plain intent start fails the test; only the PendingIntent
                // path is accepted.
                fail("API 34+ launches through the PendingIntent");
            }

            @Override
            public void onStartPendingIntent(PendingIntent pendingIntent) {
                handed.add(pendingIntent);
            }
        });
        tile.onClick();
        // Null shows that the listener took the launch and nothing was started directly.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(SetupFailActivity.class.getName(), shadowOf(handed.get(0)).getSavedIntent().getComponent().getClassName());
        // The tile's PendingIntent must carry request code 7; the shadow keeps both the saved
        // intent and the code.
        assertEquals(7, shadowOf(handed.get(0)).getRequestCode());
    }

    /** Binds the tile as the quick-settings host does; this host starts what the tile hands it. */
    static void bindToHost(ExampleTile tile) {
        IQSService host = new IQSService.Default() {
            @Override
            public void startActivity(IBinder token, PendingIntent pendingIntent) {
                try {
                    // Sending the PendingIntent is what starts the activity in the no-listener
                    // case. A cancelled intent is rethrown unchecked so the test fails at once.
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        Binder hostBinder = new Binder();
        // The descriptor must equal IQSService's, or queryLocalInterface on the tile's side finds
        // no local host.
        hostBinder.attachInterface(host, "android.service.quicksettings.IQSService");
        Bundle extras = new Bundle();
        // The host binder and a fresh token go in as extras under "service" and "token", the keys
        // the framework's TileService reads on bind.
        extras.putBinder("service", hostBinder);
        extras.putBinder("token", new Binder());
        tile.onBind(new Intent().putExtras(extras));
    }

    /** A settable future completes, fails, or follows another future. */
    @Test
    public void settableFutureCompletesAndFails() throws Exception {
        SettableListenableFuture<String> done = SettableListenableFuture.create();
        assertTrue(done.set("value"));
        // A second set returns false and keeps the first value, so get still returns "value".
        assertFalse(done.set("again"));
        assertEquals("value", done.get());

        SettableListenableFuture<String> failed = SettableListenableFuture.create();
        failed.setException(new IllegalStateException("broken"));
        try {
            failed.get();
            fail();
        } catch (ExecutionException e) {
            // get wraps the failure in ExecutionException, with the original exception as its
            // cause.
            assertEquals("broken", e.getCause().getMessage());
        }

        SettableListenableFuture<String> follower = SettableListenableFuture.create();
        SettableListenableFuture<String> source = SettableListenableFuture.create();
        // setFuture ties follower to source; when source is set later, follower completes with the
        // same value.
        follower.setFuture(source);
        source.set("later");
        assertEquals("later", follower.get());
    }

    /** DecimalValue sums and multiplies exactly and divides to a scale. */
    @Test
    public void decimalValueArithmetic() {
        // 0.1 plus 0.2 gives exactly 0.30 at scale 2, not the double sum 0.30000000000000004.
        assertEquals("0.30", DecimalValue.ofDouble(0.1).addDouble(0.2).toScaledString(2));
        assertEquals("1.2", DecimalValue.ofString("0.4").multiplyString("3").toPlainString());
        // With no scale given, 1 divided by 3 comes out with four places: 0.3333.
        assertEquals("0.3333", DecimalValue.ofString("1").divideByDouble(3).toPlainString());
        // 2 divided by 3 at scale 2 gives 0.67, so the last kept digit is rounded up, not cut.
        assertEquals("0.67", DecimalValue.ofString("2").divideWithScale(3, 2).toPlainString());
        // 2 minus 0.5 is exactly 1.5, so the delta can be 0.
        assertEquals(1.5, DecimalValue.ofString("2").subtractString("0.5").toDouble(), 0);
    }

    /** PrefsStore puts and reads each type it handles and refuses another. */
    @Test
    public void prefsStoreTypes() {
        assertTrue(PrefsStore.put("s", "text"));
        assertTrue(PrefsStore.put("b", true));
        assertTrue(PrefsStore.put("f", 1.5f));
        assertTrue(PrefsStore.put("i", 3));
        assertTrue(PrefsStore.put("l", 4L));
        assertTrue(PrefsStore.put("set", Collections.singleton("x")));
        // A double is not one of the handled types: put returns false and stores nothing, as
        // contains("d") confirms below.
        assertFalse(PrefsStore.put("d", 2.0d));
        assertEquals("text", PrefsStore.getString("s", null));
        assertTrue(PrefsStore.getBoolean("b", false));
        assertEquals(1.5f, PrefsStore.getFloat("f", 0), 0);
        assertEquals(3, PrefsStore.getInt("i", 0));
        assertEquals(4L, PrefsStore.getLong("l", 0));
        // String sets are compared by content, so a stored set equals a new singleton of "x".
        assertEquals(Collections.singleton("x"), PrefsStore.getStringSet("set", null));
        assertFalse(PrefsStore.contains("d"));
        // remove returns true for a present key, and contains is false afterwards.
        assertTrue(PrefsStore.remove("s"));
        assertFalse(PrefsStore.contains("s"));
    }

    /** CallerTrace finds the probe's frame and says so when there is none. */
    @Test
    public void callerTraceFindsItsFrame() {
        // whoCalls returns the frame of ServiceProbe.whoCalls itself: its own class and method
        // name.
        StackTraceElement frame = new ServiceProbe().whoCalls();
        assertEquals(ServiceProbe.class.getName(), frame.getClassName());
        assertEquals("whoCalls", frame.getMethodName());
        try {
            // Called from outside the probe there is no matching frame, and the lookup throws
            // NoSuchElementException.
            new CallerTrace().getProbeCaller();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    /** InputContentCompat wraps content info; the concat helpers join strings. */
    @Test
    public void inputContentAndConcat() {
        Uri content = Uri.parse("content://example/1");
        InputContentCompat info = new InputContentCompat(content, new ClipDescription("image", new String[]{"image/png"}), null);
        assertEquals(content, info.getContentUri());
        assertEquals("image/png", info.getDescription().getMimeType(0));
        // Wrapping the underlying content info again gives an equal URI; wrapping null gives null,
        // as the next line checks.
        assertEquals(content, InputContentCompat.wrap(info.getInputContentInfo()).getContentUri());
        assertNull(InputContentCompat.wrap(null));
        assertEquals("abc", ThreeStringConcat.concat("a", "b", "c"));
        // A null argument is joined as the text "null", as Java string concatenation does.
        assertEquals("nullb", app.future.StringConcat.concat(null, "b"));
    }
}
