/*
 * Robolectric tests of text translation on a German-configured device, where English is the source
 * and German the target, using the servers that the Services rule starts for each test. Each test
 * builds MainActivity. translate() types text, taps submit, and builds the TranslateInfoActivity
 * from the intent that gets started. Results have the form "[eng>ger] " plus the source text. This
 * form is checked in the detail screen, the database, the main list, and the HistoryActivity
 * reached through the drawer. Other tests cover empty input, a failing server, a filled
 * interstitial, and speaking the input.
 */
package com.garmedor.candtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.translate.db.DbHolder;

import com.garmedor.candtranslate.pojo.QueryHistory;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** On a German device: English and German are preselected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class TranslateTest {
    @Rule
    public final Services services = new Services();
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types the text, taps translate and returns the detail screen that opens. */
    private TranslateInfoActivity translate(String text) {
        ((EditText) main.findViewById(R.id.translate_source_input_edit)).setText(text);
        main.findViewById(R.id.translate_submit_btn).performClick();
        // The intent is taken through Drive.nextStarted and handed to a fresh
        // TranslateInfoActivity, which reads the entry from it.
        Intent info = Drive.nextStarted(main);
        return Robolectric.buildActivity(TranslateInfoActivity.class, info).setup().get();
    }

    /**
     * Reads the current text of a TextView as a String; an id missing from the activity's layout
     * makes findViewById return null and this throw.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * RecyclerView makes row views only during layout, so the list is measured and laid out in a
     * 320x2000 box before the layout manager is asked; a position with no row there gives null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The shadow keeps the text last passed to speak; null means the engine has not spoken yet.
     */
    private String lastSpoken(TextToSpeech tts) {
        ShadowTextToSpeech shadow = shadowOf(tts);
        return shadow.getLastSpokenText();
    }

    @Test
    public void twoTranslationsAreStoredListedNewestFirstAndShownInDetail() {
        TranslateInfoActivity first = translate("good morning");
        assertEquals("English", text(first, R.id.translate_source_language));
        assertEquals("German", text(first, R.id.translate_target_language));
        assertEquals("good morning", text(first, R.id.translate_source_text));
        assertEquals("[eng>ger] good morning", text(first, R.id.translate_target_text));
        // Submitting empties the input field.
        assertEquals("", text(main, R.id.translate_source_input_edit));
        translate("good night");

        // historyItems keeps the newest entry at index 0.
        assertEquals("good night", ((QueryHistory) main.historyItems.get(0)).getSource_text());
        assertEquals("good morning", ((QueryHistory) main.historyItems.get(1)).getSource_text());
        // The database agrees: ordered newest first by time, the first row is the second
        // translation. Try-with-resources closes the cursor.
        try (Cursor rows = DbHolder.dbHelper.getReadableDatabase()
                .rawQuery("select source_text, result_text from history order by time desc", null)) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("[eng>ger] good night", rows.getString(1));
        }
        // Row 0 of the main screen's result list shows the newest translation.
        assertEquals("[eng>ger] good night",
                ((TextView) row(main.findViewById(R.id.translate_result_group), 0).findViewById(R.id.translate_target_text))
                        .getText().toString());
    }

    @Test
    public void emptyInputIsRefused() {
        // The field is untouched, so the click sets an error on the input and starts no activity.
        main.findViewById(R.id.translate_submit_btn).performClick();
        assertEquals("Empty content", ((EditText) main.findViewById(R.id.translate_source_input_edit)).getError().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void serviceDownOrAnswerWithoutTranslationFails() {
        // Both failures go through the same checks. Attempt 0 sets the server's translate flag to
        // false, and attempt 1 closes the server outright.
        for (int attempt = 0; attempt < 2; attempt++) {
            if (attempt == 0) {
                services.translation.translate = false;
            } else {
                services.translation.close();
            }
            EditText input = main.findViewById(R.id.translate_source_input_edit);
            input.setText("hello");
            // The error from attempt 0 is cleared first, so the wait below can only end on an
            // error from this attempt.
            input.setError(null);
            main.findViewById(R.id.translate_submit_btn).performClick();
            // The failure arrives asynchronously, so the test waits until an error is set.
            Drive.until(() -> input.getError() != null);
            assertEquals(main.getString(R.string.translate_fail), input.getError().toString());
        }
        // Neither attempt opened the detail screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Neither attempt stored a history row.
        assertEquals(0, DbHolder.dbHelper.getReadableDatabase().rawQuery("select * from history", null).getCount());
    }

    @Test
    public void aFilledInterstitialIsShownAndTheEntryAddedWhenItCloses() {
        InterstitialAd.setFill(true);
        translate("see you");
        // Once translate() has returned, the entry is already in the list.
        assertEquals(1, main.historyItems.size());
        // MainActivity's interstitialAd field is null afterwards.
        assertNull(main.interstitialAd);
    }

    @Test
    public void playSpeaksTheSourceTextAndNothingWhenEmpty() {
        // With an empty input, the click speaks nothing.
        main.findViewById(R.id.translate_source_play).performClick();
        assertNull(lastSpoken(main.getSpeak()));
        ((EditText) main.findViewById(R.id.translate_source_input_edit)).setText("read me");
        main.findViewById(R.id.translate_source_play).performClick();
        assertEquals("read me", lastSpoken(main.getSpeak()));
    }

    @Test
    public void drawerOpensHistoryWhoseRowsSpeakCopyAndOpenTheDetail() {
        translate("one");
        translate("two");
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.mytoolbar);
        // The drawer toggle is an ImageButton child of the toolbar, so every ImageButton child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = main.findViewById(R.id.main_drawer);
        // DrawerLayout moves its slide forward in computeScroll, which runs while drawing. So the
        // decor view is drawn onto a 320x470 bitmap each round until the navigation view counts as
        // open.
        Drive.until(() -> {
            main.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470,
                    android.graphics.Bitmap.Config.ARGB_8888)));
            return drawer.isDrawerOpen(main.findViewById(R.id.main_nav));
        });
        ((NavigationView) main.findViewById(R.id.main_nav)).getMenu().performIdentifierAction(R.id.nav_history, 0);
        // Choosing the history menu item starts HistoryActivity.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), open.getComponent().getClassName());

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, open).setup().get();
        // The history screen also shows the newest entry, "two", at row 0.
        View newest = row(history.findViewById(R.id.history_list), 0);
        assertEquals("two", ((TextView) newest.findViewById(R.id.translate_source_text)).getText().toString());
        // Source play speaks the source text and target play speaks the result, both through the
        // history screen's engine.
        newest.findViewById(R.id.translate_source_play).performClick();
        assertEquals("two", lastSpoken(history.getTextToSpeech()));
        newest.findViewById(R.id.translate_target_play).performClick();
        assertEquals("[eng>ger] two", lastSpoken(history.getTextToSpeech()));
        // Copy puts the result on the clipboard and shows the copy_success toast.
        newest.findViewById(R.id.translate_target_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[eng>ger] two", clipboard.getText().toString());
        assertEquals(history.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        // Tapping the row opens the detail screen, with the entry as the serializable extra
        // "data".
        newest.performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(TranslateInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("[eng>ger] two", ((QueryHistory) detail.getSerializableExtra("data")).getResult_text());

        // Row 1 on the main screen is the older entry, "one", so its play and copy act on
        // "[eng>ger] one".
        View mainRow = row(main.findViewById(R.id.translate_result_group), 1);
        mainRow.findViewById(R.id.translate_target_play).performClick();
        assertEquals("[eng>ger] one", lastSpoken(main.getSpeak()));
        mainRow.findViewById(R.id.translate_target_copy).performClick();
        assertEquals("[eng>ger] one", clipboard.getText().toString());
    }
}
