/*
 * Runs the app's launcher activity under Robolectric and checks three behaviours: the timed move
 * to HomeActivity when online, the no-connection dialog when offline, and that ad settings served
 * by a local HTTP server end up in Config's static fields, whether the link is given plainly or as
 * hex. Config is static and shared, so each loading test sets the link fields and clears the field
 * it polls before it starts. A separate test checks that EncM rejects a foreign package name.
 */
package com.JalsaTra.TocaLifetricksandtips;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.JalsaTra.TocaLifetricksandtips.Sdk.EncM;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HexFormat;
import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    // Config's fields in the order of the keys in stubs/iklan.json
    static final String[] FIELDS = {"RateDialog", "STATUS", "LINK", "ADMOB_INTER", "ADMOB_NATIVE", "ADMOB_BANNER",
            "ADMOB_OPEN", "FAN_INTER", "FAN_BANNER", "FAN_NATIVE", "FAN_BANNER_BIG", "STRATAPPID", "PENGATURAN_IKLAN",
            "MoPUb_INTER", "MoPUb_BANNER", "ADMOB_HPK1", "ADMOB_HPK2", "ADMOB_HPK3", "ADMOB_HPK4", "ADMOB_HPK5"};
    Context context = RuntimeEnvironment.getApplication();

    // starts the manifest's launcher activity, as Android does
    Activity start() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Gets the launcher class from the manifest's intent so no test names the splash class,
        // and setup drives the activity through create, start and resume.
        Class<?> c = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(c.asSubclass(Activity.class), launch).setup().get();
    }

    @Test
    public void onlineOpensHomeAfterFiveSeconds() throws Exception {
        Activity splash = start();
        // After 4.9 seconds of idle looper time nothing has started yet, so the delay must be
        // longer than 4900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The extra 100 ms brings the total to 5000 ms, and by then HomeActivity must have started
        // and the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineShowsPopUpThatCloses() throws Exception {
        // The network info has to be cleared before start, so that the app sees no connection
        // while it is being created.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        Dialog pop_up = ShadowDialog.getLatestDialog();
        assertEquals("No connection", ((TextView) pop_up.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("There is no internet connection.", ((TextView) pop_up.findViewById(R.id.messageTV)).getText().toString());
        assertTrue(pop_up.isShowing());
        // Clicking the close view must dismiss the dialog.
        pop_up.findViewById(R.id.close).performClick();
        assertFalse(pop_up.isShowing());
    }

    @Test
    public void loadsAdSettingsFromLink() throws Exception {
        loadsAdSettings(false);
    }

    @Test
    public void loadsAdSettingsFromCodedLink() throws Exception {
        loadsAdSettings(true);
    }

    void loadsAdSettings(boolean coded) throws Exception {
        // The path is resolved against the working directory that the tests run in.
        byte[] json = Files.readAllBytes(Paths.get("stubs/iklan.json"));
        // Port 0 lets the OS pick a free port, and the real port is read back to build the link.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 200 with the stub bytes and their exact length.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        server.start();
        String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/iklan.json";
        Config.useCRYPTDATA = coded;
        // Coded mode passes the link as hex of its bytes, which is the form EncH turns back into
        // text.
        Config.LINK_Json = coded ? HexFormat.of().formatHex(link.getBytes()) : link;
        // Cleared so that the loop below can tell when loading has reached the last field.
        Config.ADMOB_HPK5 = "";
        start();
        // Polls at most 100 times, 50 ms apart (about 5 s of real time), and runs pending
        // main-looper tasks on each round until ADMOB_HPK5 is filled.
        for (int i = 0; i < 100 && Config.ADMOB_HPK5.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        // Pairs the first Iklan item's keys, in iterator order, with FIELDS by position, reads
        // each Config field by reflection as a static (null target), and uses the field name as
        // the failure message.
        JSONObject item = new JSONObject(new String(json)).getJSONArray("Iklan").getJSONObject(0);
        Iterator<String> keys = item.keys();
        for (String field : FIELDS) {
            assertEquals(field, item.getString(keys.next()), Config.class.getField(field).get(null));
        }
    }

    @Test
    public void refusesAnotherPackageName() {
        EncM encM = new EncM();
        // Any name other than the one iMPN expects must make it return false.
        encM.cT("com.other.TocaLifetricksandtips");
        assertFalse(encM.iMPN());
    }
}
