package com.welrador.stefano.meteovolo;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers the tests share. */
public final class TestSupport {

    /** AppPreferences keeps a static instance; each test starts from its own application. */
    public static void resetPreferences() throws Exception {
        java.lang.reflect.Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds, letting background tasks finish. */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** The map that the activity's map fragment hands out, once it is ready. */
    public static GoogleMap mapOf(FragmentActivity activity) throws Exception {
        final GoogleMap[] given = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> given[0] = googleMap);
        idleUntil(() -> given[0] != null);
        return given[0];
    }

    /** Writes a solid PNG of the given size, making its folders. */
    public static void writePng(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
