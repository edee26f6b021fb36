/*
 * Copies a text value, read from the captured span object when the runnable runs, into the splash
 * screen's app-name view.
 */
package app.translate;

import android.widget.TextView;

import com.garmedor.candtranslate.R;
import com.garmedor.candtranslate.SplashActivity;

public final class SplashTitleRunnable implements Runnable {
    public final SplashActivity activity;
    public final d.m.b.g span;

    public SplashTitleRunnable(SplashActivity splashActivity, d.m.b.g span) {
        this.activity = splashActivity;
        this.span = span;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        d.m.b.g span = this.span;
        d.m.b.d_2.d(activity, "this$0");
        d.m.b.d_2.d(span, "$span");
        TextView textView = (TextView) activity.findViewById(R.id.tv_app_name);
        // The value is read at run time rather than at construction, so whatever span holds when
        // this runs is what appears on screen.
        CharSequence text = (CharSequence) span.k;
        textView.setText(text);
    }
}
