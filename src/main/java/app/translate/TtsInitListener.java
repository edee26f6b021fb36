/*
 * Finishes text-to-speech setup for the history screen: once the engine reports success, it
 * selects English as the speaking language and logs each step.
 */
package app.translate;

import android.speech.tts.TextToSpeech;

import app.translate.log.Logger;

import com.garmedor.candtranslate.HistoryActivity;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final HistoryActivity activity;

    public TtsInitListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public final void onInit(int status) {
        // 0 is TextToSpeech.SUCCESS; on any other status, the engine is left without a language
        // set here.
        if (status == 0) {
            Logger logger = Logger.INSTANCE;
            Logger.log("tts ready.....");
            TextToSpeech textToSpeech = this.activity.getTextToSpeech();
            Locale locale = Locale.ENGLISH;
            int languageAvailability = textToSpeech.setLanguage(locale);
            // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED.
            if (languageAvailability == -1 || languageAvailability == -2) {
                Logger.log("set default speeker");
                this.activity.getTextToSpeech().setLanguage(locale);
            }
        }
    }
}
