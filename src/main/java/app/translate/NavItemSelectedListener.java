/*
 * Starts the history activity for any selection in the drawer menu and reports the event as
 * handled.
 */
package app.translate;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.garmedor.candtranslate.HistoryActivity;
import com.garmedor.candtranslate.MainActivity;

/**
 * Opens the history screen from the drawer's menu.
 */
public final class NavItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavItemSelectedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The item is never inspected, so every entry in the menu leads to the same screen.
        this.activity.startActivity(new Intent(this.activity, HistoryActivity.class));
        // Returning true tells NavigationView to show the item as selected.
        return true;
    }
}
