/*
 * Background task that opens the PDF at a content URI string and renders each page to an ARGB
 * bitmap at its native size. Glide scales each bitmap to 960x1280 with no disk cache, and the
 * result is written as a JPEG named by its hash code. The collected absolute paths are appended to
 * the activity's pages list. One runnable is then posted to the UI thread: PdfResetRunnable if at
 * least one page was saved, PdfParseFailRunnable otherwise.
 */
package app.translate;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.garmedor.candtranslate.PDFPreviewAcitivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Objects;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import d.m.a.a_2;
import support.collections.d_2;
import support.collections.e_2;

// Renders every PDF page to a JPEG in the files dir, then updates the preview on the UI thread.
public final class PdfPageExporter extends e_2 implements a_2 {
    public final PDFPreviewAcitivity activity;
    public final String path;

    public PdfPageExporter(PDFPreviewAcitivity activity, String path) {
        super(0);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final Object a() {
        PDFPreviewAcitivity activity = this.activity;
        Uri parse = Uri.parse(this.path);
        d_2.c(parse, "parse(path)");
        Objects.requireNonNull(activity);
        d_2.d(parse, "uri");
        ArrayList arrayList = new ArrayList();
        try {
            ParcelFileDescriptor openFileDescriptor = activity.getContentResolver().openFileDescriptor(parse, "r");
            d_2.b(openFileDescriptor);
            PdfRenderer pdfRenderer = new PdfRenderer(openFileDescriptor);
            // Holds the last page index, so an empty PDF gives -1 and skips the loop. A 3-page
            // file renders indexes 0, 1 and 2, then breaks once i equals 2.
            int pageCount = pdfRenderer.getPageCount() - 1;
            if (pageCount >= 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    PdfRenderer.Page openPage = pdfRenderer.openPage(i);
                    Bitmap createBitmap = Bitmap.createBitmap(openPage.getWidth(), openPage.getHeight(), Bitmap.Config.ARGB_8888);
                    // Mode 1 is PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY. The null transform maps
                    // the page onto the destination rect, which covers the whole bitmap.
                    openPage.render(createBitmap, new Rect(0, 0, openPage.getWidth(), openPage.getHeight()), null, 1);
                    // submit().get() blocks until Glide finishes loading, so this task has to run
                    // off the main thread. The override sets 960x1280 as the target size of the
                    // saved image.
                    Bitmap bitmap = Glide.with(activity).asBitmap().load(createBitmap)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).override(960, 1280).submit().get();
                    File file = new File(activity.getFilesDir(), bitmap.hashCode() + ".jpg");
                    // Only pages whose JPEG compression succeeds are recorded, so the list can end
                    // up shorter than the page count without any exception.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(file))) {
                        arrayList.add(file.getAbsolutePath());
                    }
                    openPage.close();
                    if (i == pageCount) {
                        break;
                    }
                    i = i2;
                }
            }
            // Closing the renderer also closes the file descriptor it was given.
            pdfRenderer.close();
        } catch (Exception unused) {
            // A page that fails drops the pages before it, so the failure alert shows instead of a
            // partial preview.
            arrayList.clear();
        }
        // An empty list covers a PDF with no pages, pages that all failed to compress, and any
        // exception, since the catch clears the list.
        if (arrayList.size() == 0) {
            this.activity.runOnUiThread(new PdfParseFailRunnable(this.activity));
        } else {
            // The paths are added before the runnable is posted, so they are already in pages when
            // it runs.
            this.activity.pages.addAll(arrayList);
            this.activity.runOnUiThread(new PdfResetRunnable(this.activity));
        }
        // Returns d.h.a as the task result; the outcome is reported only through the runnable
        // posted above.
        return d.h.a;
    }
}
