/*
 * Dismisses the Dialog held in dialog.k when run, so the dismissal can be queued as a Runnable
 * rather than called directly.
 */
package app.translate;

import android.app.Dialog;

import support.collections.d_2;
import support.collections.g;

public final class DialogDismissRunnable implements Runnable {
    public final g dialog;

    public DialogDismissRunnable(g dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        g dialogRef = this.dialog;
        d_2.d(dialogRef, "$dialog");
        ((Dialog) dialogRef.k).dismiss();
    }
}
