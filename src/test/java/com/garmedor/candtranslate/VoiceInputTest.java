/*
 * Robolectric tests of voice input in MainActivity. installRecognitionService registers a
 * recognizer with the shadow package manager and selects it in secure settings. The mic click asks
 * for RECORD_AUDIO, or opens a dialog once the permission is held. speak() presses and releases
 * the dialog's icon and hands the hypotheses to Robolectric's shadow speech recognizer. The first
 * hypothesis is translated through the servers from Services, and each result is read from the
 * TranslateInfoActivity intent via Drive.nextStarted. Other tests cover the default service, no
 * service at all, and an empty result.
 */
package com.garmedor.candtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;

import com.garmedor.candtranslate.pojo.QueryHistory;
import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {
    @Rule
    public final Services services = new Services();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        // The controller is kept so the first test can destroy the activity and check that the
        // speech objects are released.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** A recognition service installed and chosen, as on a device. */
    private void installRecognitionService() {
        // The component is registered with an intent filter for
        // RecognitionService.SERVICE_INTERFACE, so queries for recognition services find it.
        ComponentName service = new ComponentName("com.example.voice", "com.example.voice.Recognizer");
        shadowOf(main.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(main.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // voice_recognition_service holds the chosen recognizer in flattened ComponentName form;
        // one test sets it back to null.
        Settings.Secure.putString(main.getContentResolver(), "voice_recognition_service", service.flattenToString());
    }

    private static void touch(View view, int action) {
        // Sends one event at (10, 10) with zero down and event times and no meta state;
        // dispatchTouchEvent delivers it to the view's touch handling as a real press would.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    /** Holds and releases the dialog's icon, then the recognizer hears the hypotheses. */
    private Dialog speak(String... hypotheses) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View icon = dialog.findViewById(R.id.voice_input_icon);
        // Pressing starts listening, so the latest recognizer and its intent exist only after this
        // line.
        touch(icon, MotionEvent.ACTION_DOWN);
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // The recognizer intent asks for the free-form model: this key is
        // RecognizerIntent.EXTRA_LANGUAGE_MODEL and the value is LANGUAGE_MODEL_FREE_FORM.
        assertEquals("free_form", recognizer.getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE_MODEL"));
        touch(icon, MotionEvent.ACTION_UP);
        // Releasing the icon closes the dialog before any result arrives.
        assertFalse(dialog.isShowing());
        Bundle results = new Bundle();
        // With no hypotheses, the results carry an empty list, which the last test relies on.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(hypotheses)));
        recognizer.triggerOnResults(results);
        return dialog;
    }

    @Test
    public void micAsksPermissionThenListensWhileHeldAndTranslatesEachFirstHypothesis() {
        installRecognitionService();
        main.findViewById(R.id.translate_source_voice_input).performClick();
        // The first click only requests the permission, using the activity's voice request code.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(main.getVoiceRequestCode(), request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // Pops the first queued started intent, if any, so the later Drive.nextStarted calls are
        // left with intents started from here on.
        shadowOf(main).getNextStartedActivity();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial, no voice dialog is opened.
        assertNull(ShadowDialog.getLatestDialog());

        // The grant is recorded in the shadow application before the callback, so a permission
        // check made there passes.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Of the two hypotheses, only "good evening" becomes the source text.
        speak("good evening", "good heaven");
        Intent first = Drive.nextStarted(main);
        assertEquals("good evening", ((QueryHistory) first.getSerializableExtra("data")).getSource_text());

        main.findViewById(R.id.translate_source_voice_input).performClick();
        speak("thank you");
        Intent second = Drive.nextStarted(main);
        // With the default locale, this result reads "[eng>eng] thank you", unlike the "[eng>ger]"
        // results in TranslateTest.
        assertEquals("[eng>eng] thank you", ((QueryHistory) second.getSerializableExtra("data")).getResult_text());
        // Each voice result added one history entry.
        assertEquals(2, main.historyItems.size());

        // Destroying the activity shuts down its TextToSpeech engine and destroys its recognizer.
        controller.destroy();
        assertTrue(shadowOf(main.getSpeak()).isShutdown());
        assertTrue(shadowOf(main.speechRecognizer).isDestroyed());
    }

    @Test
    public void withoutAChosenServiceTheDefaultOneListens() {
        installRecognitionService();
        // With no service chosen, the one registered service still does the listening.
        Settings.Secure.putString(main.getContentResolver(), "voice_recognition_service", null);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(R.id.translate_source_voice_input).performClick();
        speak("hello");
        assertEquals("hello", ((QueryHistory) Drive.nextStarted(main).getSerializableExtra("data")).getSource_text());
    }

    @Test
    public void withoutARecognitionServiceAToastSaysSo() {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(R.id.translate_source_voice_input).performClick();
        // With no recognition service installed, the click shows this toast and opens no dialog.
        assertEquals("Speech Recognizer Service not enable", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aResultWithoutHypothesisTranslatesNothing() {
        installRecognitionService();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(R.id.translate_source_voice_input).performClick();
        // An empty result list is delivered.
        Dialog working = speak();
        // The latest dialog is still the same one, so no new dialog was opened.
        assertTrue(ShadowDialog.getLatestDialog() == working);
        // Nothing was translated or stored.
        assertTrue(main.historyItems.isEmpty());
    }
}
