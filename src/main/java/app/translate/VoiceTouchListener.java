/*
 * Implements push-to-talk on the main screen. Pressing the view starts the activity's speech
 * recognizer with a free-form request for up to three results, partial results included, in the
 * device language. Lifting the finger stops listening and dismisses the dialog held by the
 * captured object.
 */
package app.translate;

import android.app.Dialog;
import android.content.Intent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;

import app.translate.log.Logger;

import com.garmedor.candtranslate.MainActivity;

import java.util.Locale;

public final class VoiceTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final d.m.b.g dialog;

    public VoiceTouchListener(MainActivity mainActivity, d.m.b.g dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View it, MotionEvent event) {
        MainActivity activity = this.activity;
        d.m.b.g dialog = this.dialog;
        d.m.b.d_2.d(activity, "this$0");
        d.m.b.d_2.d(dialog, "$dialog");
        // Action 0 is MotionEvent.ACTION_DOWN, so each new press starts a fresh recognition
        // request.
        if (event.getAction() == 0) {
            Logger logger = Logger.INSTANCE;
            Logger.log("touch down");
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
            intent.putExtra("android.speech.extra.MAX_RESULTS", 3);
            intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
            SpeechRecognizer recognizer = activity.speechRecognizer;
            if (recognizer != null) {
                recognizer.startListening(intent);
            }
        } else if (event.getAction() == 1) {
            SpeechRecognizer recognizer = activity.speechRecognizer;
            if (recognizer != null) {
                recognizer.stopListening();
            }
            ((Dialog) dialog.k).dismiss();
            Logger logger = Logger.INSTANCE;
            Logger.log("touch up");
        }
        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture, including the ACTION_UP that stops listening.
        return true;
    }
}
