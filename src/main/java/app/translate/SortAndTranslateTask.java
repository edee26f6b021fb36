/*
 * Background task that sorts the selected page paths by their position in the pager's data list.
 * It then runs text recognition on each path in that order, using the language found from the
 * "source" intent extra. The results are joined one per line and posted to the UI thread through
 * PdfResultRunnable.
 */
package app.translate;

import com.garmedor.candtranslate.PDFPreviewAcitivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import d.m.a.a_2;
import support.collections.d_2;
import support.collections.e_2;
import support.collections.g;

public final class SortAndTranslateTask extends e_2 implements a_2 {
    public final PDFPreviewAcitivity activity;
    public SortAndTranslateTask(PDFPreviewAcitivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object a() {
        List selectedPaths = this.activity.getPagerAdapter().selectedPaths;
        ListPositionComparator listPositionComparator = new ListPositionComparator(this.activity);
        d_2.d(selectedPaths, "$this$sortWith");
        d_2.d(listPositionComparator, "comparator");
        // Sorts the adapter's own selectedPaths list in place, so the selection stays in page
        // order afterwards. A list of 0 or 1 paths is left as it is.
        if (selectedPaths.size() > 1) {
            Collections.sort(selectedPaths, listPositionComparator);
        }
        g builderRef = new g();
        builderRef.k = new StringBuilder();
        Iterator it = this.activity.getPagerAdapter().selectedPaths.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            StringBuilder sb = (StringBuilder) builderRef.k;
            PDFPreviewAcitivity previewActivity = this.activity;
            // The language lookup is repeated for every page, and the .second of the returned pair
            // is what recognizeText receives.
            sb.append(TranslationRunner.recognizeText(str, previewActivity, (String) LanguageTable.findLanguage(previewActivity.getIntent().getStringExtra("source")).second));
            ((StringBuilder) builderRef.k).append("\n");
        }
        // Each page's text is followed by a newline, so two pages give "A\nB\n". The builder
        // reaches PdfResultRunnable inside builderRef.
        this.activity.runOnUiThread(new PdfResultRunnable(this.activity, builderRef));
        return d.h.a;
    }
}
