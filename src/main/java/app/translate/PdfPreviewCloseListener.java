/*
 * Closes the PDF preview screen when the bound view is clicked.
 */
package app.translate;

import android.app.Activity;
import android.view.View;

import com.garmedor.candtranslate.PDFPreviewAcitivity;

public final class PdfPreviewCloseListener implements View.OnClickListener {

    public final PDFPreviewAcitivity activity;

    public PdfPreviewCloseListener(PDFPreviewAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = this.activity;
        d.m.b.d_2.d(activity, "this$0");
        // Ends the activity without setting a result, which returns to the screen that opened it.
        activity.finish();
    }
}
