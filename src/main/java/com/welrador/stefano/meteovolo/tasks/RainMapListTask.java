/*
 * Background fetch of the radar map list from the public RainViewer API, returning the raw
 * response body to the caller in an Outcome. It takes a single Context argument, used only for the
 * network check.
 */
package com.welrador.stefano.meteovolo.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.welrador.stefano.meteovolo.http.HttpClient;
import com.welrador.stefano.meteovolo.http.model.HttpResponse;
import com.welrador.stefano.meteovolo.http.model.Outcome;
import com.welrador.stefano.meteovolo.util.NetworkUtils;

public class RainMapListTask extends AsyncTask<Object, Void, Outcome> {

    private Context context;

    /**
     * Throws IllegalArgumentException for anything but exactly one Context. Otherwise every path
     * returns an Outcome: the body on HTTP 200, code-body text such as "500-..." on other codes,
     * or NO_INTERNET when no network is available.
     */
    protected Outcome fetchMapList(Object...params) {
        if (params.length != 1) {
            throw new IllegalArgumentException("you must pass 1 argument: an activity context");
        } else if (!(params[0] instanceof Context)) {
            throw new IllegalArgumentException("the first argument must be an activity context, the second a progressDialog");
        } else {
            context = (Context) params[0];
        }

        if (NetworkUtils.isNetworkAvailable(context, true)) {
            HttpClient http = new HttpClient();
            String queryString = "https://tilecache.rainviewer.com/api/maps.json";
            HttpResponse response = http.get(queryString);
            if (response.getCode() == 200) {
                return new Outcome(true, response.getBody());
            } else {
                return new Outcome(false, response.getCode()+"-"+response.getBody());
            }
        } else {
            return new Outcome(false, "NO_INTERNET");
        }
    }

    @Override
    protected Outcome doInBackground(Object[] params) {
        return fetchMapList(params);
    }
}
