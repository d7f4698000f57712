/*
 * Drives MapsActivity under Robolectric and checks what it puts on the map, read as plain fields
 * of the GoogleMap that mapOf returns: overlays, markers, camera target and zoom, my-location
 * flags and listeners. Each test starts from reset preferences with map type 1 and a thermals map
 * and scale on external storage for every hour from 6 to 18. Locations reach the activity as fixes
 * simulated on the shadow LocationManager or as direct updatePosition calls, and hours move by
 * button clicks or minute-tick broadcasts.
 */
package com.welrador.stefano.meteovolo.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.maps.GoogleMap;
import com.welrador.stefano.meteovolo.AppPreferences;
import com.welrador.stefano.meteovolo.R;
import com.welrador.stefano.meteovolo.layers.ForecastLayers;
import com.welrador.stefano.meteovolo.sites.AlpineSites;
import com.welrador.stefano.meteovolo.util.GeoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static com.welrador.stefano.meteovolo.TestSupport.idleUntil;
import static com.welrador.stefano.meteovolo.TestSupport.mapOf;
import static com.welrador.stefano.meteovolo.TestSupport.resetPreferences;
import static com.welrador.stefano.meteovolo.TestSupport.writePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapsActivityTest {
    Application app;
    AppPreferences prefs;
    LocationManager locationManager;
    /**
     * Kept so a test can pause or recreate the very activity it started.
     */
    ActivityController<MapsActivity> controller;
    MapsActivity activity;
    GoogleMap map;

    @Before
    public void setUp() throws Exception {
        resetPreferences();
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
        prefs.setMapType(1);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Each downloaded thermals map is as wide as its hour, so the overlay tells which hour shows.
        File folder = new File(Environment.getExternalStorageDirectory(), "MeteoGlide/Alpi");
        // Hour 7 gives wstar_bsratio.curr.07_map.png, 7 pixels wide and 2 high, and a scale 2 wide
        // and 7 high; the zero pad keeps every name two digits.
        for (int hour = 6; hour <= 18; hour++) {
            String name = "wstar_bsratio.curr." + (hour < 10 ? "0" : "") + hour;
            writePng(new File(folder, name + "_map.png"), hour, 2);
            writePng(new File(folder, name + "_scale.png"), 2, hour);
        }
    }

    private void start() throws Exception {
        // setup runs the activity through create, start, resume and visible, so the map is read
        // once the screen is up.
        controller = Robolectric.buildActivity(MapsActivity.class).setup();
        activity = controller.get();
        map = mapOf(activity);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int shownHour() {
        // Fails unless exactly one overlay is drawn, then reads the hour back from the image width
        // set in setUp.
        assertEquals(1, map.overlays.size());
        return ((Bitmap) map.overlays.get(0).image).getWidth();
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private Location fix(double latitude, double longitude) throws Exception {
        Location location = location(latitude, longitude);
        // Updates come every 5 s at most.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // Both clocks are read after the idle, so each fix carries times later than any fix before
        // it.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // Lets the main looper handle the simulated fix before the caller checks markers or
        // camera.
        idleUntil(() -> true);
        return location;
    }

    @Test
    public void forecastLayerIsLaidOverTheAreaAndFollowsHourScaleAndLayer() throws Exception {
        start();
        assertEquals(3, map.mapType);
        GoogleMap.Overlay overlay = map.overlays.get(0);
        assertEquals(0.6f, overlay.transparency, 0f);
        assertSame(AlpineSites.ALPS_SOUTH, overlay.bounds.southwest);
        assertSame(AlpineSites.ALPS_EAST, overlay.bounds.northeast);
        assertEquals(activity.hourToShow, shownHour());
        // With preferences reset the keep-screen-on flag stays clear;
        // keepScreenOnAndMapsOfDayMessage covers the set case.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View scale = activity.findViewById(R.id.imageViewSide);
        click(R.id.buttonScale);
        assertEquals(View.VISIBLE, scale.getVisibility());
        click(R.id.buttonScale);
        assertEquals(View.GONE, scale.getVisibility());

        // Thirteen clicks reach hour 6 from any start between 6 and 18, since that range is only
        // 12 steps wide, and the extra clicks show the hour stops at 6.
        for (int i = 0; i < 13; i++)
            click(R.id.hourMinus);
        assertEquals(6, shownHour());
        click(R.id.hourPlus);
        assertEquals(7, shownHour());
        // The plus button's label carries the hour shown, so at 7 it reads 7 +.
        assertEquals("7 +", ((android.widget.Button) activity.findViewById(R.id.hourPlus)).getText().toString());
        for (int i = 0; i < 13; i++)
            click(R.id.hourPlus);
        assertEquals(18, shownHour());

        click(R.id.buttonMapType);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] names = shadowOf(chooser).getItems();
        // Twelve entries, with the rain radar last at index 11, as ServersTest.openRadar relies
        // on.
        assertEquals(12, names.length);
        assertEquals(app.getString(R.string.RAIN_RADAR), names[11].toString());
        // Item 1 is the cumulus base layer; setUp wrote no files for it, so no overlay is left and
        // the missing-map toast appears.
        shadowOf(chooser).clickOnItem(1);
        assertEquals(ForecastLayers.ForecastLayer.BASE_CUMULI, activity.mapType);
        assertTrue(map.overlays.isEmpty());
        assertEquals(app.getString(R.string.missing_map_downolad_map), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gliderMarkerFollowsFixesAndMyLocationButton() throws Exception {
        // Fine location is granted before start, so my-location is on right after start, unlike in
        // locationPermissionResult.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Icon size 2 selects the big glider drawable checked below.
        prefs.setIconSize(2);
        start();
        // No last location yet: a toast and the area's default view.
        assertEquals(app.getString(R.string.position_not_found_chech_GPS), ShadowToast.getTextOfLatestToast());
        assertSame(AlpineSites.LOMBARDY, map.cameraTarget);
        assertEquals(7f, map.cameraZoom, 0f);
        assertTrue(map.myLocationEnabled && map.uiSettings.myLocationButtonEnabled);

        // A single fix gives no course, so no marker is drawn until the second one.
        fix(45.0, 9.0);
        assertTrue(map.markers.isEmpty());
        fix(45.0, 9.1);
        assertEquals(1, map.markers.size());
        GoogleMap.Pin pin = map.markers.get(0);
        assertEquals(R.drawable.icon_glider_big, pin.icon);
        assertTrue(pin.flat);
        assertEquals(9.1, pin.position.longitude, 0);
        // The marker turns by the bearing from the first fix to the second, here due east, about
        // 90 degrees.
        assertEquals(GeoUtils.bearingBetween(new com.google.android.gms.maps.model.LatLng(45.0, 9.0),
                pin.position), pin.rotation, 0f);
        assertSame(AlpineSites.LOMBARDY, map.cameraTarget);

        click(R.id.buttonFollowMe);
        Bitmap background = ((BitmapDrawable) activity.findViewById(R.id.buttonFollowMe).getBackground()).getBitmap();
        // The follow button's background changes once follow is on; its top-left pixel is checked
        // against a fixed colour.
        assertEquals(0xFF2E8B3A, background.getPixel(0, 0));
        fix(45.1, 9.1);
        // Still one marker: later fixes move or replace it rather than adding more.
        assertEquals(1, map.markers.size());
        assertEquals(45.1, map.cameraTarget.latitude, 0);

        // Clearing the target lets the wait below detect a new camera move.
        map.cameraTarget = null;
        // Returning true tells the map the activity handled the click itself; the camera then goes
        // to the last fix at zoom 10.
        assertTrue(map.myLocationButtonListener.onMyLocationButtonClick());
        idleUntil(() -> map.cameraTarget != null);
        assertEquals(45.1, map.cameraTarget.latitude, 0);
        assertEquals(10f, map.cameraZoom, 0f);

        // After pause, fixes no longer reach the marker, which stays at 45.1.
        controller.pause();
        fix(46.0, 9.1);
        assertEquals(45.1, map.markers.get(0).position.latitude, 0);
    }

    @Test
    public void fixesBeforeTheMapIsReadyDrawTheMarkerOnceItIs() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Built without visible, and the first two fixes arrive before mapOf is called, so neither
        // is drawn.
        activity = Robolectric.buildActivity(MapsActivity.class).create().start().resume().get();
        activity.updatePosition(location(45.0, 9.0));
        activity.updatePosition(location(45.0, 9.1));
        map = mapOf(activity);
        assertTrue(map.markers.isEmpty());
        activity.updatePosition(location(45.1, 9.1));
        assertEquals(1, map.markers.size());
        // A rotation of about 0 shows the course runs due north from the second fix; measured from
        // the first fix it would be about 35 degrees.
        assertEquals(0f, map.markers.get(0).rotation, 0.01f);
    }

    @Test
    public void locationPermissionResult() throws Exception {
        start();
        // Without the permission granted, start makes request code 1111 and my-location stays off.
        assertEquals(1111, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(!map.myLocationEnabled && map.myLocationButtonListener == null);

        // A denial leads to an alert titled no_location_permissions and leaves my-location off.
        activity.onRequestPermissionsResult(1111, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.no_location_permissions),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(!map.myLocationEnabled && map.myLocationButtonListener == null);

        activity.onRequestPermissionsResult(1111, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant turns my-location on and registers the activity as both the button listener and
        // the change listener.
        assertTrue(map.myLocationEnabled);
        assertSame(activity, map.myLocationButtonListener);
        assertSame(activity, map.myLocationChangeListener);
    }

    @Test
    public void keepScreenOnAndMapsOfDayMessage() throws Exception {
        prefs.setAlwaysOn(true);
        Date sync = new Date();
        AppPreferences.setLastSync(sync);
        start();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The sync alert joins the maps_of_day text and the sync date as dd-MM-yyyy.
        assertEquals(app.getString(R.string.maps_of_day) + " " + new SimpleDateFormat("dd-MM-yyyy").format(sync),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void minuteTickFollowsTheHourOnlyFromTheLastShownHour() throws Exception {
        prefs.setFollowHours(true);
        start();
        // A zone where it is now noon stands for the UTC clock reaching 12.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Example: UTC hour 9 gives GMT+3 and UTC hour 20 gives GMT-8, both putting the activity's
        // local hour at 12.
        activity.timeZone = TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour));

        // The shown hour 15 differs from the last followed hour 11, so the tick only records 12 as
        // previousHour and leaves the map at 15.
        activity.hourToShow = 15;
        activity.previousHour = 11;
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idleUntil(() -> true);
        assertEquals(15, activity.hourToShow);
        assertEquals(12, activity.previousHour);

        // With both at 11 the shown hour counts as following the clock, so the tick moves it to
        // 12, redraws and shows a toast.
        activity.hourToShow = 11;
        activity.previousHour = 11;
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idleUntil(() -> true);
        assertEquals(12, activity.hourToShow);
        assertEquals(12, shownHour());
        assertEquals(app.getString(R.string.changed_map_time), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stateSurvivesRecreation() throws Exception {
        start();
        click(R.id.hourMinus);
        click(R.id.hourMinus);
        int hour = activity.hourToShow;
        click(R.id.buttonMapType);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        click(R.id.buttonFollowMe);
        click(R.id.buttonScale);
        // previousHour is set by hand, since no click changes it.
        activity.previousHour = 9;

        // recreate destroys and rebuilds the activity, so every value below must come through the
        // saved state.
        activity = controller.recreate().get();
        assertEquals(hour, activity.hourToShow);
        assertEquals(ForecastLayers.ForecastLayer.CLOUD_HIGHT, activity.mapType);
        assertTrue(activity.followMe && activity.openScale);
        assertEquals(9, activity.previousHour);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewSide).getVisibility());
        assertTrue(((android.widget.Button) activity.findViewById(R.id.buttonMapType)).getText().toString()
                .startsWith(app.getString(R.string.HIGH_CLOUDS)));
        assertNotEquals(null, activity);
    }
}
