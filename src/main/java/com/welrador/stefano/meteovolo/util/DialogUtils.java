/*
 * Every overload ends in the String version, which builds the AlertDialog on the given context and
 * shows it at once; the id version resolves both strings first.
 */
package com.welrador.stefano.meteovolo.util;

import android.app.AlertDialog;
import android.content.Context;

import com.welrador.stefano.meteovolo.R;

/** Alert dialogs with an OK button that only closes them. */
public class DialogUtils {

    public static void showAlert(String title, String message, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static void showAlert(int titleId, int messageId, Context context) {
        showAlert(context.getString(titleId), context.getString(messageId), context);
    }

    public static void showMessage(String message, Context context) {
        // A null title leaves only the message shown.
        showAlert(null, message, context);
    }
}
