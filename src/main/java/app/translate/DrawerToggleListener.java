/*
 * Opens the main screen's navigation drawer when the bound view is clicked.
 */
package app.translate;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.garmedor.candtranslate.MainActivity;
import com.garmedor.candtranslate.R;

public final class DrawerToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerToggleListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Both views are looked up on every click, so the activity's current layout must contain
     * main_drawer and main_nav, or the call fails on a null view.
     */
    @Override
    public final void onClick(View it) {
        MainActivity activity = this.activity;
        d.m.b.d_2.d(activity, "this$0");
        ((DrawerLayout) activity.findViewById(R.id.main_drawer)).openDrawer((NavigationView) activity.findViewById(R.id.main_nav));
    }
}
