package app.translate;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.garmedor.candtranslate.PDFPreviewAcitivity;
import com.garmedor.candtranslate.R;

import support.collections.d_2;

/**
 * Runs on failure to parse the PDF and first hides the loading dialog.
 */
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
        pDFPreviewAcitivity.getLoadingProgressDialog().dismiss();
        // Resolves a theme for this activity and wraps the activity in it, so later resources load
        // with that theme.
        int c2 = b.b.c.g.c(pDFPreviewAcitivity, 0);
        Context contextThemeWrapper = new ContextThemeWrapper(pDFPreviewAcitivity, b.b.c.g.c(pDFPreviewAcitivity, c2));
        LayoutInflater layoutInflater = (LayoutInflater) contextThemeWrapper.getSystemService("layout_inflater");
        pDFPreviewAcitivity.getString(R.string.parse_pdf_fail);
        contextThemeWrapper.getText(R.string.text_confirm);
    }
}
