/*
 * Runs the download on HomeActivity and the rain radar on MapsActivity against a StubServer. The
 * server is created on a fresh temporary folder for each test and closed afterwards. Files placed
 * under that folder are what the app fetches: forecast map and scale PNGs under the forecast path,
 * and radar tiles under a folder named by the frame id. The tests then check what lands in
 * MeteoGlide/Alpi, the overlays drawn, the saved sync and tile dates, and the dialogs and toasts.
 */
package com.welrador.stefano.meteovolo.Activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.welrador.stefano.meteovolo.AppPreferences;
import com.welrador.stefano.meteovolo.R;
import com.welrador.stefano.meteovolo.layers.ForecastLayers;
import com.welrador.stefano.meteovolo.tiles.TileCell;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import server.StubServer;

import static com.welrador.stefano.meteovolo.TestSupport.idleUntil;
import static com.welrador.stefano.meteovolo.TestSupport.mapOf;
import static com.welrador.stefano.meteovolo.TestSupport.resetPreferences;
import static com.welrador.stefano.meteovolo.TestSupport.writePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download and the rain radar against the stand-in servers, started on a folder the test fills. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServersTest {
    @Rule
    public TemporaryFolder root = new TemporaryFolder();
    /**
     * Replaced when a test closes it, so tearDown closes the current one.
     */
    StubServer server;
    Application app;
    AppPreferences prefs;
    GoogleMap map;

    @Before
    public void setUp() throws Exception {
        resetPreferences();
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
        server = new StubServer(root.getRoot());
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void noNetwork() {
        // A null active network makes the app report no internet.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private File forecast(String name) {
        // Location of a served forecast file inside the temporary folder.
        return new File(root.getRoot(), "www.windforecast.eu/meteo/alpi_centrali_pw/gm/UK4/" + name);
    }

    private Dialog download(HomeActivity home) throws Exception {
        // Assumes storage permission is already granted, so the click starts the download at once
        // and the newest dialog is its progress.
        home.findViewById(R.id.buttonScarica).performClick();
        final Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing());
        return progress;
    }

    @Test
    public void downloadAsksForStorageThenFetchesEveryMapAndScale() throws Exception {
        prefs.setMapType(1);
        for (ForecastLayers.ForecastLayer layer : ForecastLayers.layers())
            for (int hour = 6; hour <= 18; hour++) {
                // Hour 7 of a layer with code c gives the files c.curr.0700lst.d2.body.png and
                // c.curr.0700lst.d2.side.png, each holding text that names its code.
                String code = layer.getCode() + ".curr." + (hour < 10 ? "0" : "") + hour;
                File map = forecast(code + "00lst.d2.body.png");
                map.getParentFile().mkdirs();
                Files.write(map.toPath(), ("map " + code).getBytes());
                Files.write(forecast(code + "00lst.d2.side.png").toPath(), ("scale " + code).getBytes());
            }
        // Download target, seeded with a stale file that must be gone afterwards.
        File folder = new File(Environment.getExternalStorageDirectory(), "MeteoGlide/Alpi");
        folder.mkdirs();
        File stale = new File(folder, "stale.png");
        Files.write(stale.toPath(), new byte[1]);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(R.id.buttonScarica).performClick();
        // The first click only asks for storage under code 112; the grant result then starts the
        // download.
        assertEquals(112, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing());
        // 286 is 13 hours times one map and one scale per layer, which fits 11 layers; the stale
        // file is not among them.
        assertEquals(286, folder.list().length);
        assertFalse(stale.exists());
        // The side image is saved as code_scale.png with its bytes unchanged.
        assertEquals("scale rain1.curr.18",
                new String(Files.readAllBytes(new File(folder, "rain1.curr.18_scale.png").toPath())));
        // The progress dialog ends with the downloaded count, and a complete download shows no
        // toast.
        assertEquals(app.getString(R.string.downloaded) + " 286 " + app.getString(R.string.mappe),
                shadowOf(progress).getMessage().toString());
        assertNull(ShadowToast.getLatestToast());
        Date sync = prefs.getLastSync();
        // The sync time is saved as the download's time, within a minute of now.
        assertTrue(sync != null && System.currentTimeMillis() - sync.getTime() < 60000);

        // With one served map gone, a second download leaves 285 files and the not-all toast; the
        // folder is cleared first, so the old copy does not stay.
        assertTrue(forecast("cloudh.curr.1200lst.d2.body.png").delete());
        download(home);
        assertEquals(285, folder.list().length);
        assertEquals(app.getString(R.string.not_all_maps_downloaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadDeniedStorageOrWithoutNetworkShowsItsAlert() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A storage denial shows an alert titled Permissions.
        home.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.Permissions),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // With permission but no network, the click shows the no_internet alert instead.
        noNetwork();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.buttonScarica).performClick();
        assertEquals(app.getString(R.string.no_internet),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    private void addFrame(long id) throws Exception {
        // Writes one 8×8 PNG under the frame's id for each tile in TileCell.allTiles, so the frame
        // is complete.
        for (TileCell tile : TileCell.allTiles())
            writePng(new File(root.getRoot(), "tilecache.rainviewer.com/v2/radar/" + id + "/512/6/"
                    + tile.getColumn() + "/" + tile.getRow() + "/2/1_1.png"), 8, 8);
    }

    private MapsActivity openRadar() throws Exception {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        map = mapOf(maps);
        maps.findViewById(R.id.buttonMapType).performClick();
        // Index 11 is the rain radar, the last entry of the type chooser.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(11);
        return maps;
    }

    private String mapTime(MapsActivity maps) {
        return ((TextView) maps.findViewById(R.id.textViewMapTime)).getText().toString();
    }

    @Test
    public void radarShowsTheNewestFrameAndReloadsOnlyForANewerOne() throws Exception {
        addFrame(1700000000L);
        // An older frame folder with no tiles sits beside the newest one, which must be the one
        // shown.
        new File(root.getRoot(), "tilecache.rainviewer.com/v2/radar/1699999400").mkdirs();
        final MapsActivity maps = openRadar();
        // Four overlays, one per tile, each at transparency 0.6 within its tile's bounds.
        idleUntil(() -> map.overlays.size() == 4);
        assertEquals(1700000000L, prefs.getTileDate());
        // Frame ids are seconds, so the label formats id × 1000 ms as HH:mm in the local zone.
        assertEquals(app.getString(R.string.map_time) + " " + new SimpleDateFormat("HH:mm").format(new Date(1700000000000L)),
                mapTime(maps));
        for (int i = 0; i < 4; i++) {
            TileCell tile = TileCell.allTiles().get(i);
            GoogleMap.Overlay overlay = map.overlays.get(i);
            assertEquals(tile.getSouthWest().latitude, overlay.bounds.southwest.latitude, 0);
            assertEquals(tile.getNorthEast().longitude, overlay.bounds.northeast.longitude, 0);
            assertEquals(0.6f, overlay.transparency, 0f);
        }
        // The hour buttons do not apply to the radar, so plus is disabled.
        assertFalse(maps.findViewById(R.id.hourPlus).isEnabled());

        // A tick with no newer frame keeps the four overlays; waiting a wall-clock second gives
        // any reload time to show.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(4, map.overlays.size());

        final java.util.List<GoogleMap.Overlay> previous = new java.util.ArrayList<>(map.overlays);
        // A frame 600 s newer appears, and the next tick must load it.
        addFrame(1700000600L);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The newer frame's four tiles replace the older ones.
        idleUntil(() -> map.overlays.size() == 4 && java.util.Collections.disjoint(previous, map.overlays));
        assertEquals(1700000600L, prefs.getTileDate());
        assertEquals(app.getString(R.string.map_time) + " " + new SimpleDateFormat("HH:mm").format(new Date(1700000600000L)),
                mapTime(maps));
    }

    @Test
    public void radarWithoutListOrNetworkShowsNoData() throws Exception {
        // With the server closed the frame list cannot be fetched, and the map-time label turns to
        // no_data.
        server.close();
        final MapsActivity maps = openRadar();
        idleUntil(() -> mapTime(maps).equals(app.getString(R.string.no_data)));

        // Without a network, picking the radar again shows the no_internet alert.
        noNetwork();
        maps.findViewById(R.id.buttonMapType).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(11);
        assertEquals(app.getString(R.string.no_internet),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A fresh server leaves tearDown something to close.
        server = new StubServer(root.getRoot());
    }
}
