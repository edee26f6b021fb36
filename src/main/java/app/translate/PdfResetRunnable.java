/*
 * Sets the PDF preview's menu title to a count of zero out of all pages, dismisses the loading
 * dialog and makes the page adapter rebind every item.
 */
package app.translate;

import com.garmedor.candtranslate.PDFPreviewAcitivity;
import com.garmedor.candtranslate.R;

import support.collections.d_2;

public final class PdfResetRunnable implements Runnable {

    public final PDFPreviewAcitivity activity;

    public PdfResetRunnable(PDFPreviewAcitivity pDFPreviewAcitivity) {
        this.activity = pDFPreviewAcitivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PDFPreviewAcitivity pDFPreviewAcitivity = this.activity;
        d_2.d(pDFPreviewAcitivity, "this$0");
        // Example: with 12 pages, the title is the text_confirm string followed by (0/12).
        pDFPreviewAcitivity.setMenuTitle(pDFPreviewAcitivity.getString(R.string.text_confirm) + "(0/" + pDFPreviewAcitivity.pages.size() + ')');
        pDFPreviewAcitivity.getLoadingProgressDialog().dismiss();
        pDFPreviewAcitivity.getPagerAdapter().notifyDataSetChanged();
    }
}
