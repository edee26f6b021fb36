/*
 * Sets the ProgressBar held in progress.k to the fixed value 40 when run, which is 40 percent
 * under the default maximum of 100.
 */
package app.translate;

import android.widget.ProgressBar;

import support.collections.d_2;
import support.collections.g;

public final class ProgressBarRunnable implements Runnable {
    public final g progress;

    public ProgressBarRunnable(g progress) {
        this.progress = progress;
    }

    @Override
    public final void run() {
        g progressRef = this.progress;
        d_2.d(progressRef, "$progress");
        ((ProgressBar) progressRef.k).setProgress(40);
    }
}
