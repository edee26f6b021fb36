/*
 * Runs once per process at startup, publishing the shared history database helper, starting the
 * ads SDK and registering app-wide activity lifecycle tracking.
 */
package com.garmedor.candtranslate;

import android.app.Application;
import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;

import app.translate.db.DbHolder;
import app.translate.db.HistoryDbHelper;

public final class App extends Application {

  public static boolean mainActivityCreated = false;

  @Override public void onCreate() {
    super.onCreate();
    // HistoryActivity reads this static helper from DbHolder, so it has to be assigned here,
    // before any activity starts.
    DbHolder.dbHelper = new HistoryDbHelper(this);
    // Mobile Ads SDK initialization
    MobileAds.initialize(this);
    registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
  }
}
