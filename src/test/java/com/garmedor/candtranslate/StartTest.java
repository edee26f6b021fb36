/*
 * Robolectric tests of the splash screen. In the first test, no interstitial fills: the title's
 * coloured prefix grows step by step, every splash ad unit is requested in order, and MainActivity
 * is started. Once MainActivity has been created, a second splash goes straight to it. In the
 * second test, the first ad fills, so the splash shows it and opens MainActivity when it closes.
 * colouredEnds samples the title inside Drive.until, and its condition turns true once the splash
 * has started another activity. @Before resets the static state that App and InterstitialAd keep
 * between tests.
 */
package com.garmedor.candtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * These statics outlive a single test, so they are reset before each one. Otherwise
     * requestedIds would hold ids from an earlier test, and a true mainActivityCreated left over
     * would send the splash down the skip path checked at the end of the first test.
     */
    @Before
    public void noFill() {
        App.mainActivityCreated = false;
        InterstitialAd.setFill(false);
        InterstitialAd.requestedIds.clear();
    }

    /** The ends of the coloured prefix of the splash title, as it grows, until the splash starts another screen. */
    private static List<Integer> colouredEnds(SplashActivity splash, Intent[] started) {
        List<Integer> ends = new ArrayList<>();
        TextView title = splash.findViewById(R.id.tv_app_name);
        Drive.until(() -> {
            // Plain text carries no spans, so only Spanned text is inspected.
            if (title.getText() instanceof Spanned) {
                Spanned text = (Spanned) title.getText();
                ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
                // The end of the last ForegroundColorSpan is taken as the end of the coloured
                // prefix; with no span it counts as 0, and 0 is never recorded.
                int end = spans.length == 0 ? 0 : text.getSpanEnd(spans[spans.length - 1]);
                // Only a changed end is added, so each growth step appears once; samples 0, 2, 2,
                // 3 give [2, 3].
                if (end > 0 && (ends.isEmpty() || ends.get(ends.size() - 1) != end)) {
                    ends.add(end);
                }
            }
            // getNextStartedActivity pops the intent from the shadow's queue, so it is saved in
            // started[0] for the caller; the one-element array is what lets the lambda write it.
            return (started[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        return ends;
    }

    @Test
    public void splashColoursItsTitleTriesEveryAdThenOpensMainAndLaterSkipsStraightToIt() {
        // Only MobileAds.initialize sets this flag, and no activity has been built yet in this
        // test.
        assertTrue(MobileAds.initialized);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] started = new Intent[1];
        List<Integer> ends = colouredEnds(splash.get(), started);
        Intent main = started[0];
        int length = splash.get().getString(R.string.app_name).length();
        // The last recorded end equals the full app name length, so the whole title was coloured.
        assertEquals(length, (int) ends.get(ends.size() - 1));
        // More than half the letters show as separate steps; a 12-letter name gives length / 2 =
        // 6, so at least 7 distinct ends are needed, and one jump to the full length would fail.
        assertTrue(ends.toString(), ends.size() > length / 2);
        // Each recorded end is strictly larger than the one before.
        for (int i = 1; i < ends.size(); i++) {
            assertTrue(ends.toString(), ends.get(i) > ends.get(i - 1));
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The splash's plain intent translates nothing, so MainActivity starts no interstitial load.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // With no fill, all three splash units are requested, in this order; the line above
        // explains why MainActivity adds no id.
        assertEquals(Arrays.asList("YOUR_SPLASH_AD_UNIT_ID_1", "YOUR_SPLASH_AD_UNIT_ID_2", "YOUR_SPLASH_AD_UNIT_ID_3"),
                InterstitialAd.requestedIds);
        assertTrue(App.mainActivityCreated);
        // The banner AdView is the first child of ad_parent.
        assertTrue(((ViewGroup) mainActivity.findViewById(R.id.ad_parent)).getChildAt(0) instanceof AdView);

        // Cleared, so that any splash ad load from the second launch would show up here.
        InterstitialAd.requestedIds.clear();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        // The second launch finished right after starting MainActivity and requested no ad.
        assertTrue(InterstitialAd.requestedIds.isEmpty());
    }

    @Test
    public void aFilledSplashAdIsShownAndClosingItOpensMain() {
        InterstitialAd.setFill(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] started = new Intent[1];
        List<Integer> ends = colouredEnds(splash, started);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        // The splash's ad was shown exactly once. Its dismissal, posted to the main looper, is
        // what the test expects to open MainActivity.
        assertEquals(1, splash.interstitialAd.shownCount);
        // The first unit filled, so no further units were tried.
        assertEquals(Arrays.asList("YOUR_SPLASH_AD_UNIT_ID_1"), InterstitialAd.requestedIds);
        // The title had not finished colouring when MainActivity was started, so the last end is
        // below the full length.
        assertTrue(ends.toString(), ends.get(ends.size() - 1) < splash.getString(R.string.app_name).length());
        assertTrue(splash.isFinishing());
    }
}
