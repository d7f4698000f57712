/*
 * Home screen that starts the forecast map download and opens the map, info and settings screens.
 * A download click first checks the write-storage permission. Once it is granted, either at once
 * or through the permission callback, startDownload clears the folder for the current map region
 * and starts one MapImageTask per layer, hour and image size. Each task's result goes through
 * handleOutcome, which updates the shared completedCalls and successCount counters and the
 * progress text. When the count reaches ForecastLayers.frameCount(), it closes the dialog, warns
 * about failures and records the sync time. The map button checks GPS first and asks the user
 * before opening MapsActivity.
 */
package com.welrador.stefano.meteovolo.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welrador.stefano.meteovolo.AppPreferences;
import com.welrador.stefano.meteovolo.R;
import com.welrador.stefano.meteovolo.http.model.Outcome;
import com.welrador.stefano.meteovolo.layers.ForecastLayers;
import com.welrador.stefano.meteovolo.tasks.MapImageTask;
import com.welrador.stefano.meteovolo.util.DialogUtils;
import com.welrador.stefano.meteovolo.util.FileUtils;
import com.welrador.stefano.meteovolo.util.NetworkUtils;

import java.util.Date;

/** The app home page. From here, the download of forecast and navigation to the InfoActivity happen */
public class HomeActivity extends AppCompatActivity {
	
	//UI components
	TextView mapTypeText, versionText;
	Button mapsButton, downloadButton;
	/**
	 * Created in startDownload before any task starts, and dismissed by handleOutcome when the
	 * batch completes.
	 */
	ProgressDialog progressDialog;
	
	//Prefs and stuff
	AppPreferences prefs;
	/**
	 * Shared by every MapImageTask of a batch: completedCalls counts finished tasks whatever their
	 * result, successCount counts only successful ones, and both go back to 0 when a batch
	 * completes.
	 */
	int completedCalls = 0;
	int successCount = 0;
	/**
	 * Read from the launching intent in onCreate, defaulting to 1 when the extra is missing, and
	 * forwarded unchanged to InfoActivity.
	 */
	int mapType = -1;
	
	/**
	 * Reads successCount when it runs, not when it is posted, so the dialog shows the count at
	 * that moment.
	 */
	private Runnable updateProgressRunnable = new Runnable() {
		
		@Override
		public void run() {
			progressDialog.setMessage(getResources().getString(R.string.downloaded) + " " + successCount + " " + getResources().getString(R.string.mappe));
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);

		//Retrieve preferences
		prefs = AppPreferences.getInstance(getApplicationContext());

		//retrieve UI components
		mapTypeText = (TextView) findViewById(R.id.textViewMapType);
		downloadButton = (Button) findViewById(R.id.buttonScarica);
		mapsButton = (Button) findViewById(R.id.buttonMaps);
		versionText = (TextView) findViewById(R.id.textViewVersione);
		
		//get maptype
		mapType = getIntent().getIntExtra("MAP_TYPE_KEY", 1);

		downloadButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// PERMESSI
				if(ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
					// Request code 112 must match the case in onRequestPermissionsResult, which
					// starts the download once the user grants access.
					ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
				}else{
					startDownload();
				}
			}
		});
		
		//Open the MapsActivity
		mapsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				//Intercept navigation to MapsActivity if GPS is not enabled and inform the user
				LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				// With GPS off the dialog appears instead, but its No button still opens
				// MapsActivity, so GPS is not required.
				if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					showGpsDialog();
				} else {
					Intent intent = new Intent(HomeActivity.this, MapsActivity.class);
					startActivity(intent);
				}
			}
		});

		
		//set version information
		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;
		// The version name is appended right after the label text, and no separator is added here.
		versionText.setText(getResources().getString(R.string.versione) + version);
	}
	
	/** Show the home page menu */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
	/** Handle menu selection */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.info:
			Intent intent = new Intent(HomeActivity.this, InfoActivity.class);
			// InfoActivity receives IS_FOR_START as false and the map type this screen was started
			// with.
			intent.putExtra("IS_FOR_START", false);
            intent.putExtra("MAP_TYPE_KEY", mapType);
			startActivity(intent);
			return true;

        case R.id.setting:
            Intent intentSetting = new Intent(HomeActivity.this, SettingActivity.class);
            startActivity(intentSetting);
            return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	// PERMESSI per la scrittura su memoria secondaria
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 112: {
				// An empty grantResults array, as when the request is cancelled, is handled like a
				// denial and shows the permissions alert.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startDownload();
				} else {
					DialogUtils.showAlert(getResources().getString(R.string.Permissions), getResources().getString(R.string.EnablePermissions), this);
				}
				break;
			}
		}
	}

	//inform the user that GPS is off and offer to open the location settings
	private void showGpsDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Because it is not cancelable, back or an outside touch cannot close the dialog, so the
		// user must pick Yes or No.
		builder.setMessage(getResources().getString(R.string.GPS_Off))
		.setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.Yes),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Yes opens only the system location settings, and MapsActivity is not started on
				// this path.
				startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));

			}
		})
		.setNegativeButton(getResources().getString(R.string.No),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				//Open the MapsActivity
				Intent intent = new Intent(HomeActivity.this, MapsActivity.class);
				startActivity(intent);
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	//START DOWNLOAD
	private void startDownload() {

		if (NetworkUtils.isNetworkAvailable(HomeActivity.this, true)) {

			progressDialog = ProgressDialog.show(this, getResources().getString(R.string.lettura_dati_dal_server), getResources().getString(R.string.operation_might_be_long));
			// Each region has its own folder. Its old contents are deleted so maps from an earlier
			// run do not remain, and the parent folder is created before the region folder.
			String folderPath = AppPreferences.isAlpiMap() ? "/MeteoGlide/Alpi" : "/MeteoGlide/ItaCentrale";
			FileUtils.deleteDirectory(folderPath);
			FileUtils.createDirectory("/MeteoGlide");
			FileUtils.createDirectory(folderPath);

			// Only completedCalls is reset here; successCount is reset when a batch completes in
			// handleOutcome.
			completedCalls = 0;

			for (ForecastLayers.ForecastLayer layer : ForecastLayers.layers()) {
				// Hours 6 to 18 inclusive give 13 frames per layer, padded to two digits: i = 6
				// gives "06" and the code layerCode + ".curr.06", while i = 12 gives "12".
				for (int i = 6; i <= 18; i++) {
					String time = (i < 10 ? "0" : "") + i;
					String layerCode = layer.getCode();
					String code = layerCode + ".curr." + time;
					// Each code is fetched twice, with isSmall true and then false, so one layer
					// starts 26 tasks.
					downloadMaps(code, true);
					downloadMaps(code, false);
				}
			}
		} else {
			DialogUtils.showAlert(R.string.no_internet,	R.string.no_internet_text, this);
		}	
	}

	private void downloadMaps(String code, boolean isSmall) {
		
		new MapImageTask() {

			@Override
			protected void onPostExecute(Outcome outcome) {
				super.onPostExecute(outcome);
				handleOutcome(outcome);
			}
			
			protected void handleOutcome(Outcome outcome) {
				if (outcome.isSuccess()) {
					successCount++;
					// runOnUiThread runs the update at once when it is called on the UI thread and
					// posts it otherwise.
					runOnUiThread(updateProgressRunnable);
				}
				completedCalls++;
				Log.i("MAPPE", "Fatta " + completedCalls + " chiamata con risultato: " + outcome.isSuccess());
				// The batch ends only when completedCalls reaches ForecastLayers.frameCount();
				// until then the dialog stays open.
				if (completedCalls >= ForecastLayers.frameCount()) {
					progressDialog.dismiss();
					// Any failed task makes the counts differ, for example 50 successes out of 52
					// calls, and that triggers the warning toast.
					if (successCount != completedCalls) {
						Toast.makeText(getApplicationContext(), 
								getResources().getString(R.string.not_all_maps_downloaded), 
								Toast.LENGTH_LONG).show();
					}

					// The return value is unused. The call makes sure the singleton exists,
					// because the static setLastSync writes through the editor that only the
					// constructor sets.
					AppPreferences.getInstance(getApplicationContext());
					// Stored under the key of the map region selected when the batch finishes.
					AppPreferences.setLastSync(new Date());

					//reset counters of successfully downloaded maps and completed calls
					successCount = 0;
					completedCalls = 0;
				}
			}
		}.execute(this, code, isSmall);
	}
}
