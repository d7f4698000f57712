/*
 * Background download of one radar image tile, for a given radar timestamp, to external storage.
 * The caller passes a Context, a TileCell and a Long. The tile's column and row fill the
 * RainViewer tile URL and the local file name. The result is an Outcome with the saved path on
 * HTTP 200, or an error text otherwise.
 */
package com.welrador.stefano.meteovolo.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.welrador.stefano.meteovolo.http.HttpClient;
import com.welrador.stefano.meteovolo.http.model.HttpResponse;
import com.welrador.stefano.meteovolo.http.model.Outcome;
import com.welrador.stefano.meteovolo.tiles.TileCell;
import com.welrador.stefano.meteovolo.util.FileUtils;
import com.welrador.stefano.meteovolo.util.NetworkUtils;

public class RainRadarTask extends AsyncTask<Object, Void, Outcome> {

    private Context context;
    private TileCell tile;
    private long timestamp; //timestamp of the radar

    /**
     * Arguments must come in this order. The timestamp must be a boxed Long, so an Integer value
     * fails the check and throws IllegalArgumentException.
     */
    protected Outcome downloadRadar(Object...params) {
        if (params.length != 3) {
            throw new IllegalArgumentException("you must pass 3 argument");
        } else if (!(params[0] instanceof Context)) {
            throw new IllegalArgumentException("the first argument must be an activity context, the second a progressDialog");
        } else {
            context = (Context) params[0];
        }

        if (!(params[1] instanceof TileCell)) {
            throw new IllegalArgumentException("the second argument must be a String");
        } else {
            tile = (TileCell) params[1];
        }

        if (!(params[2] instanceof Long)) {
            throw new IllegalArgumentException("the second argument must be a Long");
        } else {
            timestamp = (Long) params[2];
        }

        if (NetworkUtils.isNetworkAvailable(context, true)) {
            HttpClient http = new HttpClient();

            // The timestamp comes first in the path, then the tile's column and row, so each radar
            // frame and tile has its own URL.
            String queryString = "https://tilecache.rainviewer.com/v2/radar/"+timestamp+"/512/6/"+tile.getColumn()+"/"+tile.getRow()+"/2/1_1.png";
            String folderName = "/MeteoGlide/RainRadar";
            // Created before the download so the destination folder exists; /MeteoGlide comes first,
            // as no forecast download may have made it yet.
            FileUtils.createDirectory("/MeteoGlide");
            FileUtils.createDirectory(folderName);
            // The file name holds only column and row: tile 33,22 saves to
            // /MeteoGlide/RainRadar/33_22.png. A later timestamp therefore overwrites the earlier
            // image of the same tile.
            String destinationPath = Environment.getExternalStorageDirectory() + folderName + "/"+tile.getColumn()+"_"+tile.getRow()+".png";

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
        return downloadRadar(params);
    }
}
