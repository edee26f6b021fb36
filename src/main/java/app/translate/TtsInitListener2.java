/*
 * Text-to-speech init callback: on success it logs readiness and sets the activity's TextToSpeech
 * to English. Any other status does nothing.
 */
package app.translate;

import android.speech.tts.TextToSpeech;

import app.translate.log.Logger;
import com.garmedor.candtranslate.MainActivity;

import java.util.Locale;

public final class TtsInitListener2 implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public TtsInitListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        // Status 0 is TextToSpeech.SUCCESS; for ERROR (-1) no language is set at all.
        if (status == 0) {
            Logger logger = Logger.INSTANCE;
            Logger.log("tts ready.....");
            int result = this.activity.getSpeak().setLanguage(Locale.ENGLISH);
            // -1 / -2: language data missing or not supported
            if (result == -1 || result == -2) {
                // The fallback sets the same Locale.ENGLISH again, and its return value is not
                // checked.
                Logger.log("set default speeker");
                this.activity.getSpeak().setLanguage(Locale.ENGLISH);
            }
        }
    }
}
