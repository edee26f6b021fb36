/*
 * Handles a PDF parse failure by dismissing the loading dialog and showing an alert that can only
 * be closed by its confirm button.
 */
package app.translate;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.garmedor.candtranslate.PDFPreviewAcitivity;
import com.garmedor.candtranslate.R;

import support.collections.d_2;

public final class PdfParseFailRunnable implements Runnable {

    public final PDFPreviewAcitivity activity;

    public PdfParseFailRunnable(PDFPreviewAcitivity pDFPreviewAcitivity) {
        this.activity = pDFPreviewAcitivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PDFPreviewAcitivity pDFPreviewAcitivity = this.activity;
        d_2.d(pDFPreviewAcitivity, "this$0");
        int i = PDFPreviewAcitivity.defaultState;
        // setCancelable(false) in the builder below stops back presses and outside taps from
        // closing the alert, so the activity stays open until confirm is pressed.
        pDFPreviewAcitivity.getLoadingProgressDialog().dismiss();
        // The alert's confirm closes the preview.
        new AlertDialog.Builder(pDFPreviewAcitivity).setMessage(R.string.parse_pdf_fail).setCancelable(false)
                .setPositiveButton(R.string.text_confirm, (dialog, which) -> pDFPreviewAcitivity.finish()).show();
    }
}
