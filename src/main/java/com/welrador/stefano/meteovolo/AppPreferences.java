/*
 * Wraps one private SharedPreferences file holding display options, the selected map region, a
 * last sync time for each region and a tile date. The context, file handle and editor live in
 * static fields that only the private constructor fills, so getInstance must run once before any
 * static getter or setter is used. Setters write through the shared editor and commit
 * synchronously, returning false only if an exception is thrown.
 */
package com.welrador.stefano.meteovolo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/** Handle all common preferences */
public class AppPreferences {
	//singleton instance
	private static AppPreferences instance;
	
	//Context and shared preference stuff
	private static Context context;
	/**
	 * Shared by static and instance methods alike, and null until the first getInstance call.
	 */
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;
	
	//name of the prefs file
	private static final String prefsFileName = "shared_pref_meteo_volo";
	
	//name of the keys in the prefs
	private static final String alwaysOnKey = "always_on";
	private static final String followHoursKey = "follow_hours";
	private static final String dateLastSyncAlpiKey = "date_last_sync_alpi";
	private static final String dateLastSyncItaCentraleKey = "date_last_sync_ita_centrale";
	private static final String mapTypeKey = "map_type";
	private static final String iconSizeKey = "icon_size";

    private static final String tileDateKey = "tile_date";
	
	/**
	 * Assigns the static fields, so building a second instance would replace them; getInstance
	 * builds only one.
	 */
	private AppPreferences(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	/** get the singleton instance */
	public static AppPreferences getInstance(Context context) {
		// Later calls ignore their context argument and return the first instance.
		if (instance == null) {
			instance = new AppPreferences(context);
		}
		
		return instance;
	}

    //map type 1 is the Alps map, and the default
    public static boolean isAlpiMap() {
		// Any stored value other than 1, for example 2, selects the ItaCentrale folder and sync
		// key.
		return prefs.getInt(mapTypeKey, 1) == 1;
	}

    public static boolean setTileDate(long date) {
        try {
            editor.putLong(tileDateKey, date);
            editor.commit();
            return true;
        } catch (Exception e) {}
        return false;
    }
	
	public static boolean setLastSync(Date date) {
		try {
			// Each region has its own sync key, so switching the map type shows that region's own
			// last sync time.
			if (isAlpiMap()) {
				editor.putLong(dateLastSyncAlpiKey, date.getTime());
			} else {
				editor.putLong(dateLastSyncItaCentraleKey, date.getTime());
			}
			editor.commit();
			return true;
		} catch (Exception e) {}
		return false;
	}
	
	public static boolean setAlwaysOn(boolean alwaysOn) {
		try {
			editor.putBoolean(alwaysOnKey, alwaysOn);
			editor.commit();
			return true;
		} catch (Exception e) {}
		return false;
	}

    /**
     * Set icon size
     */
    public static boolean setIconSize(int iconSize) {
        try {
            editor.putInt(iconSizeKey, iconSize);
            editor.commit();
            return true;
        } catch (Exception e) {}

        return false;
    }
	
	public static boolean setFollowHours(boolean followHours) {
		try {
			editor.putBoolean(followHoursKey, followHours);
			editor.commit();
			return true;
		} catch (Exception e) {}
		return false;
	}
	
	public boolean setMapType(int type) {
		try {
			editor.putInt(mapTypeKey, type);
			editor.commit();
			return true;
		} catch (Exception e) {}
		return false;
	}
	
	public boolean isAlwaysOn() {
		return prefs.getBoolean(alwaysOnKey, false);
	}
	
	public Date getLastSync() {
		Date date = new Date();
		long lastSyncLong;
		if (isAlpiMap()) {
			lastSyncLong = prefs.getLong(dateLastSyncAlpiKey, -1);
		} else {
			lastSyncLong = prefs.getLong(dateLastSyncItaCentraleKey, -1);
		}
		// A missing key and a stored -1 both give null, meaning no sync is recorded for the
		// current region.
		if (lastSyncLong != -1) {
			date.setTime(lastSyncLong);
			return date;
		}
		return null;
	}

    /**
     * Get icon size
     */
    public int getIconSize() {
        return prefs.getInt(iconSizeKey, 1);
    }
	
	public boolean isFollowHours() {
		return prefs.getBoolean(followHoursKey, false);
	}

    public long getTileDate() {
        // Returns 0 when no tile date has been stored.
        return prefs.getLong(tileDateKey, 0);
    }
}
