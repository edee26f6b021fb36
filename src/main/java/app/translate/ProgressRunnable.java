/*
 * Moves a progress bar to 70 when run; because it is a Runnable, it can be posted to the UI
 * thread, where view updates must happen.
 */
package app.translate;

import android.widget.ProgressBar;

public final class ProgressRunnable implements Runnable {
    public final d.m.b.g progress;

    public ProgressRunnable(d.m.b.g progress) {
        this.progress = progress;
    }

    @Override
    public final void run() {
        d.m.b.g progress = this.progress;
        d.m.b.d_2.d(progress, "$progress");
        ((ProgressBar) progress.k).setProgress(70);
    }
}
