/*
 * Reports a file-open failure by passing the localized open_file_fail text to the activity's
 * showErrorAndFinish.
 */
package app.translate;

import com.garmedor.candtranslate.R;
import com.garmedor.candtranslate.ThirdPartActivity;

public final class OpenFileFailRunnable implements Runnable {
    public final ThirdPartActivity activity;

    public OpenFileFailRunnable(ThirdPartActivity thirdPartActivity) {
        this.activity = thirdPartActivity;
    }

    @Override
    public final void run() {
        ThirdPartActivity thirdPartActivity = this.activity;
        d.m.b.d_2.d(thirdPartActivity, "this$0");
        // The string is looked up when the runnable runs, so the message matches the active
        // locale's resources.
        String string = thirdPartActivity.getString(R.string.open_file_fail);
        d.m.b.d_2.c(string, "getString(R.string.open_file_fail)");
        thirdPartActivity.showErrorAndFinish(string);
    }
}
