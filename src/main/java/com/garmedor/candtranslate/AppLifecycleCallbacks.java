/*
 * Watches lifecycle events for every activity in the app and uses only one of them: when a
 * MainActivity is created it sets the static App.mainActivityCreated flag. Every other callback is
 * left empty.
 */
package com.garmedor.candtranslate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  @Override public void onActivityPaused(Activity activity) {

  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // Nothing here resets the flag, not even onActivityDestroyed, so once true it stays true for
    // the rest of the process.
    if (activity instanceof MainActivity) {
      App.mainActivityCreated = true;
    }
  }

  @Override public void onActivityStarted(Activity activity) {

  }

  @Override public void onActivityResumed(Activity activity) {

  }

  @Override public void onActivityStopped(Activity activity) {

  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override public void onActivityDestroyed(Activity activity) {

  }
}
