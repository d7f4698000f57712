/*
 * Bundles a status code, body and correlation ID. From HttpClient, code is either an HTTP status
 * or a negative value for a local failure.
 */
package com.welrador.stefano.meteovolo.http.model;

public class HttpResponse {

    int code;
    String body;
    String correlationId;

    public HttpResponse(int code, String body, String correlationId){
        this.code = code;
        this.body = body;
        this.correlationId = correlationId;
    }

    public int getCode(){
        return code;
    }

    public String getBody(){
        return body;
    }

}
