/*
 * Robolectric checks of the screens around the map: StartActivity saving the area, InfoActivity's
 * two exits, HomeActivity's version label, menu and GPS prompt, SettingActivity storing each
 * control, and GeoUtils' bearing. Each test starts from reset preferences and reads started
 * activities through the shadow's queue, one intent per getNextStartedActivity call.
 */
package com.welrador.stefano.meteovolo.Activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.welrador.stefano.meteovolo.AppPreferences;
import com.welrador.stefano.meteovolo.R;
import com.welrador.stefano.meteovolo.util.GeoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.welrador.stefano.meteovolo.TestSupport.resetPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    Application app;
    AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        resetPreferences();
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
    }

    private static void assertOpened(Class<?> screen, Intent intent) {
        // Matches on the target component's class name, so extras are checked separately.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void startScreenSavesTheAreaAndOpensInfo() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.relativeLayoutItaCentrale).performClick();
        // isAlpiMap is read right after the click, so the click itself saves the area.
        assertFalse(AppPreferences.isAlpiMap());
        Intent info = shadowOf(start).getNextStartedActivity();
        assertOpened(InfoActivity.class, info);
        // IS_FOR_START true makes the info button go on to Home instead of closing.
        assertTrue(info.getBooleanExtra("IS_FOR_START", false));

        start.findViewById(R.id.relativeLayoutAlpi).performClick();
        assertTrue(AppPreferences.isAlpiMap());
        assertOpened(InfoActivity.class, shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void infoLeadsOnToHomeWithTheAreaOrClosesFromTheMenu() {
        // Type 2 is central Italy, so Home must get MAP_TYPE_KEY 2; the default -1 would show a
        // missing extra.
        prefs.setMapType(2);
        Intent fromStart = new Intent(app, InfoActivity.class).putExtra("IS_FOR_START", true);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, fromStart).setup().get();
        info.findViewById(R.id.buttonInfo).performClick();
        Intent home = shadowOf(info).getNextStartedActivity();
        assertOpened(HomeActivity.class, home);
        assertEquals(2, home.getIntExtra("MAP_TYPE_KEY", -1));

        Intent fromMenu = new Intent(app, InfoActivity.class).putExtra("IS_FOR_START", false);
        info = Robolectric.buildActivity(InfoActivity.class, fromMenu).setup().get();
        info.findViewById(R.id.buttonInfo).performClick();
        // From the menu the button only finishes, and nothing is started.
        assertTrue(info.isFinishing());
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void homeShowsTheVersionAndItsMenuOpensInfoAndSettings() {
        Intent intent = new Intent(app, HomeActivity.class).putExtra("MAP_TYPE_KEY", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Expects the versione text directly followed by 1.0.
        assertEquals(app.getString(R.string.versione) + "1.0",
                ((TextView) home.findViewById(R.id.textViewVersione)).getText().toString());

        assertTrue(shadowOf(home).clickMenuItem(R.id.info));
        Intent info = shadowOf(home).getNextStartedActivity();
        assertOpened(InfoActivity.class, info);
        // The default true makes this pass only if the menu puts false explicitly; the area key is
        // passed on unchanged.
        assertFalse(info.getBooleanExtra("IS_FOR_START", true));
        assertEquals(2, info.getIntExtra("MAP_TYPE_KEY", -1));
        assertTrue(shadowOf(home).clickMenuItem(R.id.setting));
        assertOpened(SettingActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void mapsButtonAsksToTurnOnGpsOrOpensTheMaps() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // GPS is turned off after setup, so the click sees it off.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        home.findViewById(R.id.buttonMaps).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.GPS_Off), shadowOf(dialog).getMessage().toString());
        // The positive button sends the user to the location settings; idling lets the click's
        // work run before the intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        home.findViewById(R.id.buttonMaps).performClick();
        // The negative button opens the maps even with GPS off.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(MapsActivity.class, shadowOf(home).getNextStartedActivity());

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS on, the maps open with no dialog.
        home.findViewById(R.id.buttonMaps).performClick();
        assertOpened(MapsActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void settingsSaveEachControlAndShowThemOnReopening() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SeekBar seekBar = settings.findViewById(R.id.seekBarDimensioneIcona);
        // Reset preferences leave the icon-size bar at 0.
        assertEquals(0, seekBar.getProgress());
        ((Switch) settings.findViewById(R.id.switchAlwaysOn)).setChecked(true);
        ((Switch) settings.findViewById(R.id.switchFollowHours)).setChecked(true);
        assertTrue(prefs.isAlwaysOn() && prefs.isFollowHours());

        int[] stored = new int[3];
        // onStopTrackingTouch is called by hand because setProgress alone does not fire it;
        // position p stores icon size p + 1.
        for (int position = 2; position >= 0; position--) {
            seekBar.setProgress(position);
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            stored[position] = prefs.getIconSize();
        }
        assertEquals("[1, 2, 3]", java.util.Arrays.toString(stored));
        seekBar.setProgress(1);
        // Saves size 2, which the reopened screen must show as progress 1.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);

        // A new activity reads the stored values back, showing each control was saved and not just
        // set.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(1, ((SeekBar) settings.findViewById(R.id.seekBarDimensioneIcona)).getProgress());
        assertTrue(((Switch) settings.findViewById(R.id.switchAlwaysOn)).isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.switchFollowHours)).isChecked());
    }

    @Test
    public void bearingIsTheInitialCourseInDegrees() {
        // Due east along the equator gives 90.
        assertEquals(90f, GeoUtils.bearingBetween(new LatLng(0, 0), new LatLng(0, 1)), 0.01f);
        // Towards the south-west gives -135, since bearings past 180 come back negative; the wider
        // tolerance allows for the ellipsoid.
        assertEquals(-135f, GeoUtils.bearingBetween(new LatLng(0, 0), new LatLng(-1, -1)), 0.5f);
    }
}
