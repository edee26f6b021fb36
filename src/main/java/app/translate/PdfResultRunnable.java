/*
 * After dismissing the loading dialog, finishes the PDF preview with result code -1 and an intent
 * whose "data" extra holds the text of the StringBuilder kept in k of the given g.
 */
package app.translate;

import android.content.Intent;

import com.garmedor.candtranslate.PDFPreviewAcitivity;

import support.collections.d_2;

public final class PdfResultRunnable implements Runnable {
    public final PDFPreviewAcitivity activity;
    public final d.m.b.g builderRef;

    public PdfResultRunnable(PDFPreviewAcitivity pDFPreviewAcitivity, d.m.b.g objectRef) {
        this.activity = pDFPreviewAcitivity;
        this.builderRef = objectRef;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PDFPreviewAcitivity pDFPreviewAcitivity = this.activity;
        d.m.b.g objectRef = this.builderRef;
        d_2.d(pDFPreviewAcitivity, "this$0");
        d_2.d(objectRef, "$bd");
        pDFPreviewAcitivity.getLoadingProgressDialog().dismiss();
        Intent intent = new Intent();
        // toString runs here, so the extra holds whatever the builder contains when this runnable
        // executes, not when it was created.
        intent.putExtra("data", ((StringBuilder) objectRef.k).toString());
        pDFPreviewAcitivity.setResult(-1, intent);
        pDFPreviewAcitivity.finish();
    }
}
