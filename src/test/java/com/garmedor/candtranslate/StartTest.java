package com.garmedor.candtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void noFill() {
        App.mainActivityCreated = false;
        InterstitialAd.setFill(false);
        InterstitialAd.requestedIds.clear();
    }

    @Test
    public void splashWithoutAdsOpensMainThenSkipsStraightToIt() {
        assertTrue(MobileAds.initialized);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = Drive.nextStarted(splash.get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Arrays.asList("YOUR_SPLASH_AD_UNIT_ID_1", "YOUR_SPLASH_AD_UNIT_ID_2", "YOUR_SPLASH_AD_UNIT_ID_3"),
                InterstitialAd.requestedIds);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertTrue(App.mainActivityCreated);

        InterstitialAd.requestedIds.clear();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertTrue(InterstitialAd.requestedIds.isEmpty());
    }
}
