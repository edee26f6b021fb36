/*
 * Rewrites the PDF preview menu title whenever the page selection changes, as the confirm text
 * followed by the selected count over the total page count.
 */
package app.translate;

import com.garmedor.candtranslate.PDFPreviewAcitivity;
import com.garmedor.candtranslate.R;

import app.history.PageSelectAdapter;

public final class PdfSelectionObserver implements PageSelectAdapter.SelectionListener {
    public final PDFPreviewAcitivity activity;
    public PdfSelectionObserver(PDFPreviewAcitivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSelectionChanged(boolean z) {
        PDFPreviewAcitivity activity = this.activity;
        // With 2 of 5 pages selected, the title becomes the confirm string followed by "(2/5)".
        // The boolean argument is not used.
        activity.setMenuTitle(activity.getString(R.string.text_confirm) + '(' + activity.getPagerAdapter().selectedPaths.size() + '/' + activity.pages.size() + ')');
    }
}
