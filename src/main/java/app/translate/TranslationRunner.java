/*
 * Groups static helpers whose only shared state is the "settings" preferences. startThread builds
 * a thread around a task and may start it. ocrLanguage maps a language to the OCR service's code.
 * recognizeText reads an image file, posts it base64-encoded to the configured address and joins
 * the text of every parsed result. recognizeText blocks on the network, so it belongs on a thread
 * such as one from startThread.
 */
package app.translate;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import app.translate.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts background work and sends images to the OCR web service. The services' addresses are
 * settings in the "settings" preferences, read when a request is made.
 */
public final class TranslationRunner {
    /**
     * setting opens this file on every call, so a changed address applies to the next request
     * without a restart.
     */
    public static final String SETTINGS = "settings";
    /**
     * recognizeText uses this when the "ocr_url" setting is absent.
     */
    public static final String OCR_URL = "https://api.ocr.space/parse/image";

    private TranslationRunner() {
    }

    /**
     * The value of a setting, or defaultValue when it is not set.
     */
    public static String setting(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Runs block on a new, started thread with the default settings.
     */
    public static Thread startThread(d.m.a.a_2<?> block) {
        // A mask of 0 means every value given here is used as is: started, not a daemon, no
        // loader, no name and priority -1.
        return startThread(true, false, null, null, -1, block, 0);
    }

    /**
     * Runs block on a new thread. Each bit of defaults leaves one argument at its default, in
     * order: start (true), isDaemon (false), contextClassLoader (null), name (null) and priority
     * (-1, the new thread's own); 31 leaves all five.
     */
    public static Thread startThread(boolean start, boolean isDaemon, ClassLoader contextClassLoader, String name,
                                     int priority, d.m.a.a_2<?> block, int defaults) {
        // Example: defaults 9 (1 + 8) forces start to true and name to null, but keeps the given
        // isDaemon, loader and priority.
        if ((defaults & 1) != 0) {
            start = true;
        }
        if ((defaults & 2) != 0) {
            isDaemon = false;
        }
        if ((defaults & 4) != 0) {
            contextClassLoader = null;
        }
        if ((defaults & 8) != 0) {
            name = null;
        }
        if ((defaults & 16) != 0) {
            priority = -1;
        }
        // block::a adapts the task to Runnable, and its return value is dropped.
        Thread thread = new Thread(block::a);
        thread.setDaemon(isDaemon);
        // Only a positive priority is applied, so -1 and 0 both keep the priority the thread took
        // from the thread that created it.
        if (priority > 0) {
            thread.setPriority(priority);
        }
        if (name != null) {
            thread.setName(name);
        }
        if (contextClassLoader != null) {
            thread.setContextClassLoader(contextClassLoader);
        }
        // With start false the thread is returned in state NEW, so the caller can start it after
        // further setup.
        if (start) {
            thread.start();
        }
        return thread;
    }

    /**
     * The OCR service's code for a language given as a locale tag, a display name or a code of
     * LanguageTable.languageCodes; "eng" for anything else.
     */
    public static String ocrLanguage(String language) {
        Pair<String, String> named = LanguageTable.findLanguage(language);
        // When the lookup finds a pair, its second element becomes the tag; otherwise the input is
        // matched as it stands, which is how "German" and a raw "fre" both resolve.
        String tag = named != null ? named.second : language;
        for (Pair<String, String> code : LanguageTable.languageCodes) {
            // The tag may equal either side of a pair, and the pair's second element is what is
            // returned; the first match in table order wins, and a null tag matches nothing.
            if (code.first.equals(tag) || code.second.equals(tag)) {
                return code.second;
            }
        }
        return "eng";
    }

    /**
     * Sends the image file to the OCR service and returns the text found in it: empty when there
     * is none, null when the image or the service can't be read. Call it off the UI thread.
     */
    public static String recognizeText(String imagePath, Context context, String language) {
        try {
            byte[] image = Files.readAllBytes(new File(imagePath).toPath());
            // A file whose first bytes are 0x89 then 'P' (the start of the PNG signature) is
            // labelled png; every other file, including one shorter than two bytes, is labelled
            // jpeg.
            String type = image.length > 1 && image[0] == (byte) 0x89 && image[1] == 'P' ? "png" : "jpeg";
            // Both values are URL-encoded because the data URI's ':', ';', '/' and ',' and the
            // base64 '+', '/' and '=' would otherwise corrupt the form; NO_WRAP keeps the base64
            // on one line.
            String form = "language=" + URLEncoder.encode(ocrLanguage(language), "UTF-8") + "&base64Image="
                    + URLEncoder.encode("data:image/" + type + ";base64," + Base64.encodeToString(image, Base64.NO_WRAP), "UTF-8");
            // The address is read from the "ocr_url" setting at call time.
            HttpURLConnection connection = (HttpURLConnection) new URL(setting(context, "ocr_url", OCR_URL)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            // Any status other than 200 gives null, the same as an exception, so a caller cannot
            // tell a refused request from an unreadable file.
            if (connection.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[2048];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // A missing ParsedResults array gives an empty string; several results are appended
            // without a separator, and trim makes text that is only whitespace come back empty.
            JSONArray results = new JSONObject(out.toString("UTF-8")).optJSONArray("ParsedResults");
            StringBuilder text = new StringBuilder();
            for (int i = 0; results != null && i < results.length(); i++) {
                text.append(results.getJSONObject(i).optString("ParsedText"));
            }
            return text.toString().trim();
        } catch (Exception e) {
            Logger.log("ocr fail " + e);
            return null;
        }
    }
}
