package com.welrador.stefano.meteovolo.http;

import com.welrador.stefano.meteovolo.http.model.HttpResponse;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpClient {

    private Map<String,String> headers;

    public HttpClient(){
        headers = new HashMap<String,String>();
    }

    /**
     * Returns the status and body. On failure the body holds the exception text and the code is -1
     * (I/O), -2 (bad URL) or -3 (protocol).
     */
    public HttpResponse get(String stringURL){
        URL url;
        HttpURLConnection urlConnection = null;
        String content = "";
        int code = 0;
        String correlation_id = "";
        BufferedReader br = null;

        try {
            // Init object
            StringBuffer responseContent = new StringBuffer();
            url = new URL(stringURL);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");

            // Add headers
            Iterator it = headers.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                urlConnection.setRequestProperty(key,headers.get(key));
            }

            // Make request and get body
            code = urlConnection.getResponseCode();
            // Null when the server omits this header; it stays empty if the request fails first.
            correlation_id = urlConnection.getHeaderField("X-Correlation-ID");
            switch (code){
                case 200: // OK
                    br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String retLine = null;
                    // readLine drops line ends, so "a\nb" is stored as "ab".
                    while ((retLine = br.readLine()) != null) {
                        responseContent.append(retLine);
                    }
                    br.close();
                    break;
                case 204: // No Content
                    responseContent.append("");
                    break;
                // Any status other than 200 and 204 is read from the error stream, which is null
                // when the answer (a redirect, say) has no error body: the body stays empty then.
                default:
                    InputStream errorStream = urlConnection.getErrorStream();
                    if (errorStream == null)
                        break;
                    br = new BufferedReader(new InputStreamReader(errorStream));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        responseContent.append(line);
                    }
                    br.close();
                    break;
            }
            content = responseContent.toString();
        }
        catch (MalformedURLException ex) {
            content = ex.toString();
            code = -2;
            ex.printStackTrace();
        }
        catch (ProtocolException ex) {
            content = ex.toString();
            code = -3;
            ex.printStackTrace();
        }
        catch (IOException ex) {
            content = ex.toString();
            code = -1;
            ex.printStackTrace();
        }
        finally {
            close(br);
        }

        return new HttpResponse(code,content,correlation_id);
    }

    /**
     * Streams the body to downloadPath. The result's body is that path unless an error message
     * replaces it.
     */
    public HttpResponse download(String stringURL, String downloadPath){
        URL url;
        HttpURLConnection urlConnection = null;
        int code = 0;
        // Without an error message the response body carries the download path
        String msg = downloadPath;
        String correlation_id = "";

        File outputFile = new File(downloadPath);
        InputStream is = null;
        FileOutputStream os = null;
        try{
            // Init object
            url = new URL(stringURL);
            urlConnection = (HttpURLConnection) url.openConnection();

            // Add headers
            Iterator it = headers.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                urlConnection.setRequestProperty(key,headers.get(key));
            }

            // Connect to the web
            urlConnection.connect();

            // Init download: the status is read first, as the body's stream throws on an error status
            code = urlConnection.getResponseCode();
            is = urlConnection.getInputStream();
            os = new FileOutputStream(outputFile);
            int file_size = urlConnection.getContentLength();
            correlation_id = urlConnection.getHeaderField("X-Correlation-ID");
            byte buffer[] = new byte[1048576]; // 1 MB read buffer
            int length = 0;

            // Read bytes (and store them)
            while ((length = is.read(buffer)) > 0){
                os.write(buffer, 0, length);
            }
            os.close();
        }catch(FileNotFoundException e){
            // From the body on 404 or 410, which keep their status, or from the file to write
            msg = e.getMessage();
            if (code < 400)
                code = -1;
            e.printStackTrace();
        }catch (ProtocolException e) {
            msg = e.getMessage();
            code = -3;
            e.printStackTrace();
        }
        catch (MalformedURLException e) {
            msg = e.getMessage();
            code = -2;
            e.printStackTrace();
        }
        catch(IOException e){
            // An error status that arrived is kept; a failure before it or mid-download gives -1
            msg = e.getMessage();
            if (code < 400)
                code = -1;
            e.printStackTrace();
        }
        finally {
            close(is);
            close(os);
        }
        HttpResponse response = new HttpResponse(code,msg,correlation_id);
        return response;
    }

    private static void close(Closeable stream){
        if (stream == null)
            return;
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
