/*
 * Writes debug log lines under one fixed tag, each prefixed with the current time in MM-dd
 * HH:mm:ss form and a colon.
 */
package app.translate.log;

import android.util.Log;

import support.collections.d_2;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class Logger {
    public static final Logger INSTANCE = null;
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");

    public static final void log(String message) {
        d_2.d(message, "message");
        Log.d("Candy-Translate", dateFormat.format(new Date()) + ':' + message);
    }
}
