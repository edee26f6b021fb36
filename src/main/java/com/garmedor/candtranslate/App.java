package com.garmedor.candtranslate;

import android.app.Application;
import android.os.RemoteException;

import c.e.b.b.e.a.b10;
import c.e.b.b.e.a.g10;
import c.e.b.b.e.a.hr;
import c.e.b.b.e.a.kn;
import c.e.b.b.e.a.wp;
import c.e.b.b.e.a.xp;
import c.e.b.b.e.a.zq;
import app.translate.db.DbHolder;
import app.translate.db.HistoryDbHelper;

/**
 * Sets up the history database helper and the lifecycle callbacks once per process, before any
 * activity is created.
 */
public final class App extends Application {

  public static boolean mainActivityCreated = false;

  @Override public void onCreate() {
    super.onCreate();
    DbHolder.dbHelper = new HistoryDbHelper(this);
    // Mobile Ads SDK initialization
    xp settingManager = xp.a();
    synchronized (settingManager.c_4) {
      // The e flag is set inside the lock before any call, so this block runs at most once, even
      // if a later step throws.
      if (!settingManager.e && !settingManager.f) {
        settingManager.e = true;
        try {
          // Lets the catch clause below compile against the SDK's binder calls.
          if (false) {
            throw (RemoteException) null;
          }
          if (b10.a == null) {
            b10.a = new b10();
          }
          b10.a.a(this, null);
          settingManager.c(this);
          settingManager.d.b2(new g10());
          settingManager.d.b();
          settingManager.d.X1(null, new c.e.b.b.c.b_2<>(null));
          hr.a(this);
          zq<Boolean> flag = hr.c3;
          if (!kn.a.d.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
            c.e.b.b.b.l.a_2.P2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
            settingManager.h = new wp(settingManager);
          }
        } catch (RemoteException e) {
          // A binder failure is logged and swallowed. Startup continues, and because e stays true
          // there is no retry.
          c.e.b.b.b.l.a_2.q3("MobileAdsSettingManager initialization failed", e);
        }
      }
    }
    registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
  }
}
