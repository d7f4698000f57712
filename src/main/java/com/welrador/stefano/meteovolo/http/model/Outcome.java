/*
 * Pairs a success flag with a message, both set by the constructor and read through the two
 * getters.
 */
package com.welrador.stefano.meteovolo.http.model;

public class Outcome {

    boolean success;
    String message;

    public Outcome(boolean s, String m){
        success = s;
        message = m;
    }

    public boolean isSuccess(){
        return  success;
    }


    public String getMessage(){
        return message;
    }

}
