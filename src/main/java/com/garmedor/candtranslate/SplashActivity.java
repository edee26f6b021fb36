/*
 * Shows the launch screen while trying to load an interstitial ad, falling back through a list of
 * ad unit ids. If App.mainActivityCreated is already true, it skips all loading and goes straight
 * to MainActivity. Otherwise loadAd starts at adIndex 0, and SplashProgressTask runs through
 * TranslationRunner.startThread with the app name, a title holder and this activity.
 */
package com.garmedor.candtranslate;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.translate.SplashProgressTask;
import app.translate.TranslationRunner;
import app.translate.log.Logger;

import support.collections.g;

import java.util.ArrayList;

public final class SplashActivity extends AppCompatActivity {

  public final ArrayList<String> adIds = new ArrayList<>();
  /**
   * Position in adIds of the unit being tried. It starts at 0 and only increases.
   */
  public int adIndex;
  public InterstitialAd interstitialAd;

  public static final void startMainActivity(SplashActivity activity) {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }

  /**
   * Each failure moves adIndex forward and retries with the next id. With three ids, failures at 0
   * and 1 retry with 1 and 2, and a third failure stops because 3 is not below the size 3. A
   * successful load stores the ad in interstitialAd.
   */
  public final void loadAd() {
    String id = adIds.get(this.adIndex);
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(this, id, adRequest, new InterstitialAdLoadCallback() {
          @Override public void onAdFailedToLoad(LoadAdError p0) {
            SplashActivity.this.adIndex += 1;
            // Fall back to the next ad unit while any remain.
            if (SplashActivity.this.adIds.size() > SplashActivity.this.adIndex) {
              Logger logger = Logger.INSTANCE;
              Logger.log("splash ad load fail " + SplashActivity.this.adIndex + ",total" + SplashActivity.this.adIds.size());
              SplashActivity.this.loadAd();
            }
          }

          @Override public void onAdLoaded(InterstitialAd interstitial) {
            SplashActivity.this.interstitialAd = interstitial;
            Logger logger = Logger.INSTANCE;
            Logger.log("splash ad load finish");
          }
        });
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_splash);
    String appName = this.getString(R.string.app_name);
    g titleRef = new g<>();
    titleRef.k = new SpannableString(appName);
    // The order of these ids sets the fallback order, because loadAd starts from the first.
    this.adIds.add("YOUR_SPLASH_AD_UNIT_ID_1");
    this.adIds.add("YOUR_SPLASH_AD_UNIT_ID_2");
    this.adIds.add("YOUR_SPLASH_AD_UNIT_ID_3");
    // Once any MainActivity has been created in this process, a relaunch bypasses both the ad load
    // and the progress task.
    if (App.mainActivityCreated) {
      Logger logger = Logger.INSTANCE;
      Logger.log("MainActivity_create  skip load");
      this.startActivity(new Intent(this, MainActivity.class));
      this.finish();
    } else {
      Logger logger = Logger.INSTANCE;
      Logger.log("init splash activity");
      this.loadAd();
      TranslationRunner.startThread(false,
          false, null, null, 0, new SplashProgressTask(appName, titleRef, this), 31);
    }
  }

}
