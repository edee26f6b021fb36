package app.translate;

import com.google.android.material.navigation.NavigationView;
import com.garmedor.candtranslate.MainActivity;

/**
 * Holds the MainActivity it was built with and declares no methods of its own.
 */
public final class NavItemSelectedListener implements NavigationView.a_2 {
    public final MainActivity activity;

    public NavItemSelectedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
