/*
 * Background download of one forecast image to external storage. The caller passes a Context, an
 * image name and a Boolean. downloadMap checks them, picks the server and folder from the stored
 * map choice, builds the image URL and saves the response to a file. The result is an Outcome
 * holding the saved path on HTTP 200, or an error text otherwise.
 */
package com.welrador.stefano.meteovolo.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.welrador.stefano.meteovolo.AppPreferences;
import com.welrador.stefano.meteovolo.http.HttpClient;
import com.welrador.stefano.meteovolo.http.model.HttpResponse;
import com.welrador.stefano.meteovolo.http.model.Outcome;
import com.welrador.stefano.meteovolo.util.NetworkUtils;

public class MapImageTask extends AsyncTask<Object, Void, Outcome> {

    private Context context;
    private String mapName;
    private boolean isMap; //if false is a scale(side) image

    /**
     * Arguments must arrive in this order with these exact types. A wrong count or type throws
     * IllegalArgumentException on the background thread instead of returning a failed Outcome.
     */
    protected Outcome downloadMap(Object...params) {
        if (params.length != 3) {
            throw new IllegalArgumentException("you must pass 3 argument: an activity context and String and a boolean isMap");
        } else if (!(params[0] instanceof Context)) {
            throw new IllegalArgumentException("the first argument must be an activity context, the second a progressDialog");
        } else {
            context = (Context) params[0];
        }

        if (!(params[1] instanceof String)) {
            throw new IllegalArgumentException("the second argument must be a String");
        } else {
            mapName = (String) params[1];
        }

        if (!(params[2] instanceof Boolean)) {
            throw new IllegalArgumentException("the third argument must be a Boolean");
        } else {
            isMap = (Boolean) params[2];
        }


        if (NetworkUtils.isNetworkAvailable(context, true)) {

            HttpClient http = new HttpClient();
            String folderName = "/MeteoGlide/ItaCentrale";
            String url = "http://www.meteowind.com/meteo/itcs_pw/gm/APP_HR2/";
            AppPreferences prefs = AppPreferences.getInstance(context);
            // The central Italy server and folder are the defaults, replaced only when the
            // preferences report the Alps map.
            if(prefs.isAlpiMap()){
                folderName = "/MeteoGlide/Alpi";
                url = "http://www.windforecast.eu/meteo/alpi_centrali_pw/gm/UK4/";
            }

            String suffix = isMap ? "_map": "_scale";

            // For example, mapName "X" with isMap true requests url + "X00lst.d2.body.png" and,
            // for the Alps map, saves it as /MeteoGlide/Alpi/X_map.png under external storage.
            // With isMap false, the .side.png image is saved as X_scale.png.
            String queryString = isMap ? url + mapName + "00lst.d2.body.png": url + mapName + "00lst.d2.side.png" ;
            String destinationPath = Environment.getExternalStorageDirectory() + folderName + "/" + mapName + suffix + ".png";

            HttpResponse response = http.download(queryString, destinationPath);
            if (response.getCode() == 200) {
                return new Outcome(true, destinationPath);
            } else {
                Log.i("DOWNLOAD", "Error in DownloadMApsAsyncTask, queryString: "+queryString+" error code: " + response.getCode() + " , response: " + response.getBody());
                return new Outcome(false, response.getCode()+"-"+response.getBody());
            }
        } else {
            return new Outcome(false, "NO_INTERNET");
        }
    }

    @Override
    protected Outcome doInBackground(Object[] params) {
        return downloadMap(params);
    }
}
