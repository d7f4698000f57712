/*
 * Creates or deletes a folder whose path is appended directly to the external storage root, so
 * path needs its own leading separator.
 */
package com.welrador.stefano.meteovolo.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static void createDirectory(String path){
        File folder = new File(Environment.getExternalStorageDirectory() + path);
        if (!folder.isDirectory()) {
            // mkdir makes only the last path element, so the parent folder must already exist.
            folder.mkdir();
        }
    }

    public static void deleteDirectory(String path){
        File folder = new File(Environment.getExternalStorageDirectory() + path);
        if (folder.isDirectory()) {
            String[] children = folder.list();
            for (int i = 0; i < children.length; i++) {
                new File(folder, children[i]).delete();
            }
        }
        folder.delete();
    }

}
