/*
 * Shows a forecast raster or rain-radar tiles over a Google Map, together with the device position
 * as a rotated glider marker. Forecast rasters and their scale legends are PNG files read from
 * external storage, chosen by region setting, layer code and hour. Radar tiles are fetched by
 * RainMapListTask and RainRadarTask and added one overlay per tile. onCreate wires the buttons and
 * builds a time-tick receiver; onResume starts location updates, registers that receiver and
 * requests the map; onMapReady draws the first overlay and centers the camera. Every redraw
 * empties the shared overlays list, and hourToShow and mapType decide what is drawn.
 */
package com.welrador.stefano.meteovolo.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrador.stefano.meteovolo.AppPreferences;
import com.welrador.stefano.meteovolo.R;
import com.welrador.stefano.meteovolo.http.model.Outcome;
import com.welrador.stefano.meteovolo.layers.ForecastLayers;
import com.welrador.stefano.meteovolo.sites.AlpineSites;
import com.welrador.stefano.meteovolo.sites.CentralItalySites;
import com.welrador.stefano.meteovolo.tasks.RainMapListTask;
import com.welrador.stefano.meteovolo.tasks.RainRadarTask;
import com.welrador.stefano.meteovolo.tiles.TileCell;
import com.welrador.stefano.meteovolo.util.DialogUtils;
import com.welrador.stefano.meteovolo.util.GeoUtils;
import com.welrador.stefano.meteovolo.util.NetworkUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

public class MapsActivity extends FragmentActivity implements
        GoogleMap.OnMyLocationChangeListener,
        GoogleMap.OnMyLocationButtonClickListener,
        OnMapReadyCallback {

    /**
     * Set to RGB_565 in onCreate and shared by both the forecast PNG decoding and the radar tile
     * decoding.
     */
    BitmapFactory.Options decodeOptions;

    /**
     * UTC, so the starting hour and the hour tracked by the tick receiver are UTC hours.
     */
    TimeZone timeZone;
    AppPreferences settings;

    /**
     * Ground overlays currently on the map; redrawOverlays removes and clears them all, and each
     * radar tile callback appends one.
     */
    private List<GroundOverlay> overlays = new ArrayList<GroundOverlay>();

    /**
     * Forecast hour on display, kept within 6..18 by the onCreate clamp, the +/- buttons and the
     * tick receiver.
     */
    int hourToShow = 12;
    /**
     * Label of the current layer, shown on the map type button and taken from the chosen dialog
     * item.
     */
    String mapTypeName = "";


    Button mapTypeButton;
    Button hourPlusButton;
    Button hourMinusButton;
    Button followMeButton;
    Button scaleButton;
    TextView mapTimeText;




    BitmapDescriptor gliderIcon;
    Marker positionMarker;

    ImageView scaleImage;


    /**
     * Starts on the thermals layer, matching the THERMALS label set in onCreate.
     */
    ForecastLayers.ForecastLayer mapType = ForecastLayers.ForecastLayer.TERMICHE;
    /**
     * When true, each location fix also moves the camera to the fix.
     */
    boolean followMe=false;
    /**
     * Whether the scale legend image is shown; toggled by scaleButton and applied in
     * refreshControls.
     */
    boolean openScale=false;

    /**
     * Built in onCreate, registered in onResume and unregistered in onPause.
     */
    BroadcastReceiver timeTickReceiver;


    //Gestione GPS
    private GoogleMap map;
    /**
     * Rebuilt on every startLocationUpdates call.
     */
    private LocationRequest locationRequest;

    // Update interval in milliseconds
    private long locationIntervalMs = 5000;

    // A fast interval ceiling in milliseconds
    private long fastestIntervalMs = 1000;

    /**
     * Null until the first onResume, which is why onPause checks it before removing updates.
     */
    private FusedLocationProviderClient locationClient;

    /**
     * The two latest fixes; the bearing from previous to current sets the marker rotation.
     */
    LatLng previousPosition = null;
    LatLng currentPosition = null;

    /**
     * UTC hour seen at the last tick, capped at 18; the tick receiver compares it with the new
     * hour to detect an hour change.
     */
    int previousHour = 0;





    /**
     * Builds the path <external storage>/MeteoGlide/<Alpi or
     * ItaCentrale>/<code>.curr.<HH>_map.png, or _scale.png when mapOrScale is false, e.g. hour 9
     * gives "<code>.curr.09_map.png". Returns null when the file is missing or can't be decoded,
     * which callers turn into a toast.
     */
    private Bitmap loadOverlayBitmap(int hour, ForecastLayers.ForecastLayer id, boolean mapOrScale) {
        String alp = "/MeteoGlide/ItaCentrale";
        if (settings.isAlpiMap()) {
            alp = "/MeteoGlide/Alpi";
        }

        // Zero pads to two digits: 9 becomes "09", 12 stays "12", matching the file names.
        String hourStr = (hour < 10 ? "0" : "") + hour;
        String fileName = id.getCode() + ".curr." + hourStr;
        {
            if (mapOrScale)
                fileName = Environment.getExternalStorageDirectory() + alp + "/" + fileName + "_map" + ".png";
            else
                fileName = Environment.getExternalStorageDirectory() + alp + "/" + fileName + "_scale" + ".png";
        }

        Bitmap b = BitmapFactory.decodeFile(fileName, decodeOptions);
        return b;
    }

    /**
     * Stretches the raster over the region's bounds; the first point is the southwest corner and
     * the second the northeast, as LatLngBounds takes them, so the region must match the folder
     * loadOverlayBitmap read from.
     */
    private GroundOverlayOptions buildGroundOptions(BitmapDescriptor bitmapDescriptor) {

        GroundOverlayOptions groundOptions;


        LatLngBounds bounds;

        if (settings.isAlpiMap()) {
            groundOptions = new GroundOverlayOptions()
                    .image(bitmapDescriptor);
            bounds = new LatLngBounds(AlpineSites.ALPS_SOUTH, AlpineSites.ALPS_EAST);
        } else {
            groundOptions = new GroundOverlayOptions()
                    .image(bitmapDescriptor);
            bounds = new LatLngBounds(CentralItalySites.SARDINIA_WEST, CentralItalySites.CROATIA_WEST);
        }

        groundOptions = groundOptions.positionFromBounds(bounds);
        return groundOptions;
    }


    /**
     * Called from each onResume; asks for fixes every 5 s, accepting them as often as every 1 s.
     */
    @SuppressLint("MissingPermission")
    protected void startLocationUpdates() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        locationRequest.setInterval(locationIntervalMs);
        locationRequest.setFastestInterval(fastestIntervalMs);


        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest mLocationSettingsRequest = builder.build();

        // Begin by checking if the device has the necessary location settings.
        LocationServices.getSettingsClient(this).checkLocationSettings(mLocationSettingsRequest);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // onResume runs on the main thread, so updates arrive on the main looper and the callback
        // can touch the map and marker directly. Without the permission, which onMapReady asks for,
        // nothing is requested; the resume that follows the answer starts the updates.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * Requests the map asynchronously if it isn't ready yet
     */
    private void initMap() {
        // onResume calls this every time; requesting the map only while it is null keeps
        // onMapReady from running again and adding a second overlay.
        if (map == null) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        }
    }

    /**
     * Refresh all the labels etc.
     */
    private void refreshControls() {
        // Single refresh path after a change of hour or layer and after state restore.
        hourPlusButton.setText(hourToShow + " +");
        hourMinusButton.setText(hourToShow + " -");

        mapTypeButton.setText(mapTypeName + " \n " + getResources().getString(R.string.change_map));

        if (followMe) {
            followMeButton.setBackground(getResources().getDrawable(R.drawable.button_green));
        } else {
            followMeButton.setBackground(getResources().getDrawable(R.drawable.button_red));
        }

        if (openScale) {
            scaleImage.setVisibility(View.VISIBLE);
        } else
            scaleImage.setVisibility(View.GONE);

        // The scale image is loaded before the redraw; for the radar layer redrawOverlays then
        // hides it, overriding the visibility set just above.
        updateScaleImage();
        redrawOverlays();

        // Only loadForecast fills this text, so it is shown for the radar layer alone.
        if (mapType == ForecastLayers.ForecastLayer.RAIN_RADAR)
            mapTimeText.setVisibility(View.VISIBLE);
        else
            mapTimeText.setVisibility(View.GONE);

    }

    /**
     * Remove all current overlays and add a new overlay for loading weather data
     */
    private void redrawOverlays() {
        // A failing removal is only logged, so the remaining overlays are still removed and the
        // list is still cleared.
        for (GroundOverlay mapOverlay : overlays) {
            try {
                mapOverlay.remove();
            } catch (Exception ex) {
                Log.i("MeteoGlide", "Error in grTmp.remove(): " + ex);
            }
        }
        overlays.clear();

        // The radar has neither forecast hours nor a scale file, so those controls are disabled;
        // its tiles arrive later through loadForecast's callbacks.
        if (mapType == ForecastLayers.ForecastLayer.RAIN_RADAR) {
            hourPlusButton.setEnabled(false);
            hourMinusButton.setEnabled(false);
            scaleButton.setEnabled(false);

            scaleImage.setVisibility(View.GONE);

            loadForecast();
        } else {
            hourPlusButton.setEnabled(true);
            hourMinusButton.setEnabled(true);
            scaleButton.setEnabled(true);

            // With the map not ready nothing is added and nothing is kept; onMapReady later draws
            // the current hour and layer itself.
            Bitmap b = loadOverlayBitmap(hourToShow, mapType, true);
            if (b != null) {
                GroundOverlayOptions groundOptions = buildGroundOptions(BitmapDescriptorFactory.fromBitmap(b));
                if (map != null) {
                    GroundOverlay grTmp = map.addGroundOverlay(groundOptions);
                    grTmp.setTransparency(0.6f);
                    overlays.add(grTmp);
                }
            } else {
                //Bitmap vuota
                Toast.makeText(this, getResources().getString(R.string.missing_map_downolad_map), Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * Aggiorna la scala
     */
    private void updateScaleImage() {

        // No scale exists for the radar, so the image keeps whatever bitmap it last had.
        if (mapType != ForecastLayers.ForecastLayer.RAIN_RADAR) {
            Bitmap sc = loadOverlayBitmap(hourToShow, mapType, false);

            if (sc != null) {
                scaleImage.setImageBitmap(sc);
            } else {
                //Bitmap vuota
                Toast.makeText(this, getResources().getString(R.string.missing_scale_download_scale), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Two stages: the list task returns a JSON array of ids, the largest being the newest; then
     * one RainRadarTask per tile from TileCell.allTiles is started with that id, and each success
     * decodes the returned file path and adds the tile over its own bounds.
     */
    private void loadForecast() {
        if (NetworkUtils.isNetworkAvailable(this, true)) {
            //Chiedo il numero delle mappe disponibili
            new RainMapListTask() {
                @Override
                protected void onPostExecute(Outcome result) {
                    super.onPostExecute(result);
                    if (result.isSuccess()) {
                        //result.getMessage() contiene l'elenco dei tile disponibili
                        try {
                            JSONArray array = new JSONArray(result.getMessage());

                            // Starting at 0 means an empty array yields 0; e.g. [1500000000,
                            // 1500000600] yields 1500000600.
                            long lastId = 0;
                            for (int i = 0; i < array.length(); i++) {
                                long value = (Integer) array.get(i);
                                if (value > lastId)
                                    lastId = value;
                            }

                            // Stored so checkRadarUpdates can tell whether a later list holds a
                            // newer id.
                            settings.setTileDate(lastId);//Salvo la data

                            //Per ogni tile, carico la mappa
                            List<TileCell> tiles = TileCell.allTiles();

                            Calendar c1 = Calendar.getInstance(); // today
                            // The id is read as seconds since the epoch and multiplied by 1000 for
                            // milliseconds, then shown as HH:mm.
                            c1.setTimeInMillis(lastId * 1000);

                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

                            String date = sdf.format(c1.getTime());
                            mapTimeText.setText(getResources().getString(R.string.map_time) + " " + date);


                            // Each tile task succeeds or fails on its own; a failed download or
                            // undecodable file just leaves that tile off the map.
                            for (final TileCell tc : tiles) {
                                new RainRadarTask() {
                                    @Override
                                    protected void onPostExecute(Outcome result) {
                                        super.onPostExecute(result);
                                        if (result.isSuccess()) {
                                            //result.getMessage() contiene il percorso esatto del file
                                            Bitmap tileImage = BitmapFactory.decodeFile(result.getMessage(), decodeOptions);
                                            if (tileImage != null) {
                                                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(tileImage);

                                                GroundOverlayOptions b =
                                                        new GroundOverlayOptions()
                                                                .image(bitmapDescriptor)
                                                                .positionFromBounds(new LatLngBounds(tc.getSouthWest(), tc.getNorthEast()));


                                                GroundOverlay grTmp = map.addGroundOverlay(b);
                                                grTmp.setTransparency(0.6f);

                                                // Added to overlays so the next redraw removes radar
                                                // tiles the same way as forecast rasters.
                                                overlays.add(grTmp);
                                            }

                                        }
                                    }
                                }.execute(MapsActivity.this, tc, lastId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The overlays were already removed by redrawOverlays, so the map is left
                        // bare with this text.
                        mapTimeText.setText(getResources().getString(R.string.no_data));
                    }
                }
            }.execute(this);
        } else {
            //Non connesso o impossibile determinare il tipo di connessione...
            DialogUtils.showAlert(R.string.no_internet, R.string.no_internet_text, this);
            // Same state as a failed list request: overlays already removed and no tiles
            // requested.
            mapTimeText.setText(getResources().getString(R.string.no_data));
        }
    }


    /**
     * Controlla che le mappe per la pioggia siano aggiornate
     */
    private void checkRadarUpdates() {
        // Run on each time tick while the radar layer is shown; it repeats the list request but
        // redraws only when a newer id appears.
        if (NetworkUtils.isNetworkAvailable(this, true)) {
            //Chiedo il numero delle mappe disponibili
            new RainMapListTask() {
                @Override
                protected void onPostExecute(Outcome result) {
                    super.onPostExecute(result);
                    if (result.isSuccess()) {
                        //result.getMessage() contiene l'elenco dei tile disponibili
                        try {
                            JSONArray array = new JSONArray(result.getMessage());

                            long lastId = 0;
                            for (int i = 0; i < array.length(); i++) {
                                long value = (Integer) array.get(i);
                                if (value > lastId)
                                    lastId = value;
                            }
                            // Strictly greater: an equal id means these tiles are already on the
                            // map. The redraw removes the older tiles before loading the new ones.
                            if (lastId > settings.getTileDate())
                                redrawOverlays();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(this);
        }
    }

    /**
     * Stores the map, then either asks for location permission or turns on the my-location layer,
     * draws the first overlay and scale for the current hour and layer, and finally centers the
     * camera.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        map.setMapType(3);

        //Setto le caratteristiche della mappa
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The same request code is matched in onRequestPermissionsResult, which enables the
            // location layer on grant.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1111);
        } else {
            // The my-location button click is routed to onMyLocationButtonClick, which recenters
            // with zoom 10.
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.setOnMyLocationChangeListener(this);
            map.setOnMyLocationButtonClickListener(this);
        }

        {
            // The first drawing is done here directly, since any earlier refresh ran while map was
            // null and added nothing.
            Bitmap b = loadOverlayBitmap(hourToShow, mapType, true);
            if (b != null) {
                GroundOverlayOptions groundOptions = buildGroundOptions(BitmapDescriptorFactory.fromBitmap(b));
                GroundOverlay grTmp = map.addGroundOverlay(groundOptions);
                grTmp.setTransparency(0.6f);

                overlays.add(grTmp);//Mi salvo l'oggetto rappresentante il raster
            } else {
                //Bitmap vuota
                Toast.makeText(this, getResources().getString(R.string.missing_map_downolad_map), Toast.LENGTH_LONG).show();
            }

        }
        updateScaleImage();


        //Prendo la posizione attuale
        centerOnLastLocation();

    }

    /**
     * Fed by locationCallback and by centerOnLastLocation; each call shifts the current fix to
     * previous before storing the new one.
     */
    public void updatePosition(Location location) {
        if (location == null)
            return;
        previousPosition = currentPosition;
        currentPosition = new LatLng(location.getLatitude(), location.getLongitude());

        // currentPosition is never null here. The check matters for previousPosition, which is
        // null on the first fix, so no marker appears until a second fix gives a heading, and for
        // the map, which fixes may precede: they are kept, and the marker waits for the map.
        if (map != null && currentPosition != null && previousPosition != null) {

            // The marker is replaced on each fix rather than moved, so only one marker is ever on
            // the map.
            if (positionMarker != null)
                positionMarker.remove();

            // A flat marker lies on the map surface, so its rotation is relative to north and
            // follows the bearing; the anchor sits slightly above the image center.
            positionMarker = map.addMarker(new MarkerOptions().flat(true)
                            .icon(gliderIcon)
                            .anchor(0.5f, 0.4f)
                            .position(currentPosition)
            );

            //Determino l'inclinazione della scia
            float angle = GeoUtils.bearingBetween(previousPosition, currentPosition);
            positionMarker.setRotation(angle);

            // Only the camera target changes; the zoom the user chose is kept.
            if (followMe) {
                map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }

        }
    }


    /**
     * Does nothing; positions reach updatePosition through locationCallback instead.
     */
    @Override
    public void onMyLocationChange(Location location) {
    }

    @Override
    public boolean onMyLocationButtonClick() {
        //Prendo la posizione attuale
        centerOnLastLocation();
        // Returning true stops the map's own recentering, leaving centerOnLastLocation's camera
        // move with zoom 10 as the only one.
        return true;//Consumo l'evento del click
    }


    //Listener al cambio di posizione
    LocationCallback locationCallback = new LocationCallback() {
        // Only the last fix of each batch is used; the same callback instance is passed to
        // requestLocationUpdates and removeLocationUpdates, which is what lets onPause stop the
        // updates.
        @Override
        public void onLocationResult(LocationResult locationResult) {
            updatePosition(locationResult.getLastLocation());
        }
    };

    /**
     * Undoes what onResume started, so updates and ticks stop while the activity is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }

        if (timeTickReceiver != null)
            unregisterReceiver(timeTickReceiver);
    }

    /**
     * Answers the request made in onMapReady; on grant the location layer is turned on here.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1111:
                // grantResults is empty when the request was interrupted, which is treated like a
                // denial and shows the alert.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    map.setMyLocationEnabled(true);
                    map.setOnMyLocationChangeListener(this);
                    map.setOnMyLocationButtonClickListener(this);
                } else {
                    DialogUtils.showAlert(R.string.no_location_permissions, R.string.no_location_permissions_text, this);
                }
        }
    }

    /**
     * Asks the fused provider for its last known fix: a fix centers at zoom 10 and is passed to
     * updatePosition; a null fix falls back to a region center at zoom 7; a failed task only shows
     * a toast and leaves the camera where it is.
     */
    @SuppressLint("MissingPermission")
    public void centerOnLastLocation() {
        LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {

            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 10.0f));
                    updatePosition(location);
                } else {
                    Toast.makeText(MapsActivity.this, getResources().getString(R.string.position_not_found_chech_GPS), Toast.LENGTH_SHORT).show();
                    Log.d("MapDemoActivity", "Error trying to get last GPS location");

                    // The fallback region follows the same setting that picks the overlay folder,
                    // so the camera lands over the drawn raster.
                    if (settings.isAlpiMap())
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(AlpineSites.LOMBARDY, 7.0f));
                    else
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(CentralItalySites.CENTRAL_ITALY, 7.0f));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(MapsActivity.this, getResources().getString(R.string.position_not_found_chech_GPS), Toast.LENGTH_SHORT).show();
                Log.d("MapDemoActivity", "Error trying to get last GPS location");
                e.printStackTrace();
            }
        });
    }

    /**
     * Binds views, computes the starting hour, wires the button listeners, picks the marker icon
     * and builds the tick receiver; map work waits for onResume and onMapReady.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maps_activity);

        settings =
                AppPreferences
                        .getInstance(getApplicationContext());


        //Controlli
        timeZone = TimeZone.getTimeZone("UTC");

        mapTypeButton = (Button) findViewById(R.id.buttonMapType);
        hourPlusButton = (Button) findViewById(R.id.hourPlus);
        hourMinusButton = (Button) findViewById(R.id.hourMinus);
        followMeButton = (Button) findViewById(R.id.buttonFollowMe);
        scaleImage = (ImageView) findViewById(R.id.imageViewSide);
        scaleButton = (Button) findViewById(R.id.buttonScale);
        mapTimeText = (TextView) findViewById(R.id.textViewMapTime);

        //Configuro le opzioni di caricamento del file
        decodeOptions = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and has no alpha; the overlays get their see-through look
        // from setTransparency instead.
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;


        mapTypeName = getResources().getString(R.string.THERMALS);

        final AppPreferences prefs = AppPreferences.getInstance(getApplicationContext());
        // Read once here, so a change in SettingActivity applies only when this activity is
        // created again.
        if (prefs.isAlwaysOn())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        {
            //Configurazione secondo la mappa e le condizioni attuali
            hourToShow = Calendar.getInstance(timeZone).get(Calendar.HOUR_OF_DAY);
            // Clamps to the forecast range: 04 UTC gives 6, 21 UTC gives 18, 10 UTC stays 10.
            if (hourToShow < 6)
                hourToShow = 6;
            if (hourToShow > 18)
                hourToShow = 18;
        }
        // Starting equal to hourToShow lets the tick receiver follow the first hour change.
        previousHour = hourToShow;
        {
            //Pulsanti
            mapTypeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen index picks both the layer, through layerForIndex, and its label,
                    // so both come from the same position in this list.
                    final CharSequence[] items = ForecastLayers.layerNames(MapsActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);

                    builder.setTitle(getResources().getString(
                            R.string.choose_map));
                    // -1 leaves no item preselected in the dialog.
                    builder.setSingleChoiceItems(items, -1,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {
                                    mapType = ForecastLayers.layerForIndex(item);//Nuovo tipo di mappa
                                    dialog.dismiss();// dismiss the alertbox after chose option

                                    mapTypeName = items[item].toString();
                                    refreshControls();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });

            hourPlusButton.setOnClickListener(new View.OnClickListener() {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {
                    // Refreshes only when the hour actually changes, so a click at 18 does
                    // nothing.
                    if (hourToShow < 18) {
                        hourToShow++;//Sempre che non sia già sul massimo
                        refreshControls();
                    }
                }
            });

            hourMinusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hourToShow > 6) {
                        hourToShow--;
                        refreshControls();
                    }
                }
            });

            // Only the button color changes here; the camera starts following on the next fix
            // passed to updatePosition.
            followMeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Cambio lo stato
                    followMe = !followMe;

                    //Refresh UI
                    if (followMe) {
                        followMeButton.setBackground(getResources().getDrawable(R.drawable.button_green));
                    } else {
                        followMeButton.setBackground(getResources().getDrawable(R.drawable.button_red));
                    }

                }
            });

            // Only visibility changes; the legend bitmap is loaded by updateScaleImage.
            scaleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Cambio lo stato
                    openScale = !openScale;

                    //Refresh UI
                    scaleImage.setVisibility((openScale ? View.VISIBLE : View.GONE));
                }
            });
        }

        // Labels are set directly rather than through refreshControls, which would also load the
        // overlay and scale files.
        hourPlusButton.setText(hourToShow + " +");
        hourMinusButton.setText(hourToShow + " -");

        mapTypeButton.setText(getResources().getString(
                R.string.THERMALS) + "\n" + getResources().getString(
                R.string.change_map));

        scaleImage.setVisibility(View.GONE);
        mapTimeText.setVisibility(View.GONE);

        // When present, the last sync date is shown as dd-MM-yyyy in a message; with none stored,
        // nothing is shown.
        final Date lastSync = prefs.getLastSync();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");


        /**
         * Dimensione dell'icona
         */
        gliderIcon = BitmapDescriptorFactory.fromResource((prefs.getIconSize() == 3 ? R.drawable.icon_glider_xl
                : (prefs.getIconSize() == 2 ? R.drawable.icon_glider_big : R.drawable.icon_glider)));

        if (lastSync != null)
            DialogUtils.showMessage(getResources().getString(R.string.maps_of_day) + " " + sdf.format(lastSync), this);


        //Mappe
        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_TIME_TICK arrives once a minute; for the radar this rechecks for newer
                // tiles, for other layers it may advance the hour when following hours is enabled.
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    if (mapType == ForecastLayers.ForecastLayer.RAIN_RADAR) {
                        //Controllo che non ci siano aggiornamenti della pioggia....
                        checkRadarUpdates();
                    } else {
                        // Advances only when the user was still on the previous hour: previousHour
                        // 10, hourToShow 10, tick at 11 UTC gives hourToShow 11 and a toast; with
                        // hourToShow 14 the map stays. At 19 UTC currentHour exceeds 18, so
                        // nothing changes.
                        if (prefs.isFollowHours()) {
                            int currentHour = Calendar.getInstance(timeZone).get(Calendar.HOUR_OF_DAY);

                            if (previousHour < currentHour) {
                                //E' cambiato il tempo sono le 19 nessun refresh perché finito il loop
                                if (previousHour == hourToShow && currentHour <= 18) {
                                    //Se ero già all'ultima ora, fare refresh
                                    hourToShow = currentHour;
                                    refreshControls();
                                    Toast.makeText(MapsActivity.this, getResources().getString(R.string.changed_map_time), Toast.LENGTH_LONG).show();
                                }
                            }
                            //Salvo l'ora attuale
                            previousHour = currentHour;
                            // 19 UTC is stored as 18, keeping previousHour within the range
                            // hourToShow can take.
                            if (previousHour > 18)
                                previousHour = 18;
                        }

                    }
                }
            }
        };


    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keys match those written in onSaveInstanceState.
        hourToShow = savedInstanceState.getInt("hourToShow");
        mapType = ForecastLayers.ForecastLayer.fromCode(savedInstanceState.getString("mapType"));
        mapTypeName = savedInstanceState.getString("typeString");
        followMe = savedInstanceState.getBoolean("followMe");
        openScale = savedInstanceState.getBoolean("openScale");
        previousHour = savedInstanceState.getInt("hourBefore");
        // The map is still null here, since initMap runs only in onResume, so no forecast overlay
        // is added yet; onMapReady later draws the restored hour and layer.
        refreshControls();
    }

    @Override
    protected void onResume() {
        // Location updates, the tick receiver and the map request all start here and are undone in
        // onPause, except the map.
        super.onResume();
        startLocationUpdates();
        registerReceiver(timeTickReceiver, new IntentFilter(
                Intent.ACTION_TIME_TICK));
        initMap();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("hourToShow", hourToShow);
        // The layer is saved by its code and turned back into a layer by fromCode on restore.
        savedInstanceState.putString("mapType", mapType.getCode());
        savedInstanceState.putString("typeString", mapTypeName);
        savedInstanceState.putBoolean("followMe", followMe);
        savedInstanceState.putBoolean("openScale", openScale);
        savedInstanceState.putInt("hourBefore", previousHour);
    }







}
