/*
 * Handles a menu item click in the PDF preview. With no pages selected it just closes the screen;
 * otherwise it shows the loading dialog and starts SortAndTranslateTask through TranslationRunner.
 */
package app.translate;

import android.view.MenuItem;

import com.garmedor.candtranslate.PDFPreviewAcitivity;

import support.collections.d_2;

public final class PdfMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public final PDFPreviewAcitivity activity;

    public PdfMenuItemClickListener(PDFPreviewAcitivity pDFPreviewAcitivity) {
        this.activity = pDFPreviewAcitivity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        PDFPreviewAcitivity pDFPreviewAcitivity = this.activity;
        int i = PDFPreviewAcitivity.defaultState;
        d_2.d(pDFPreviewAcitivity, "this$0");
        if (pDFPreviewAcitivity.getPagerAdapter().selectedPaths.size() == 0) {
            pDFPreviewAcitivity.finish();
            // Returning true in both branches marks the click as handled.
            return true;
        }
        pDFPreviewAcitivity.getLoadingProgressDialog().show();
        TranslationRunner.startThread(false, false, null, null, 0, new SortAndTranslateTask(pDFPreviewAcitivity), 31);
        return true;
    }
}
