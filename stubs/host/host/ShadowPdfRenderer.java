// Host stand-in for android.graphics.pdf.PdfRenderer, whose pdfium natives Robolectric lacks:
// a Robolectric shadow that opens the document and renders its pages with Apache PDFBox.
// Registered for the tests and the start runner in robolectric.properties (shadows=).
package host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    PDDocument document;
    ParcelFileDescriptor input;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            document = Loader.loadPDF(in.readAllBytes());
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= document.getNumberOfPages()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, null), ClassParameter.from(int.class, index));
        ((ShadowPage) Shadow.extract(page)).renderer = this;
        return page;
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
        input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer parent, int index) {
            this.index = index;
        }

        /** The page size in points, as the platform reports it. */
        private PDRectangle box() {
            return renderer.document.getPage(index).getMediaBox();
        }

        @Implementation
        protected int getWidth() {
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        /**
         * Ignores destClip, transform and renderMode and always scales the page to the bitmap's
         * width from its top left corner, while the platform applies the clip and the matrix.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            try {
                BufferedImage image = new PDFRenderer(renderer.document).renderImage(index,
                        destination.getWidth() / box().getWidth());
                int width = Math.min(image.getWidth(), destination.getWidth());
                int height = Math.min(image.getHeight(), destination.getHeight());
                int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
                destination.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Does nothing here, and openPage never checks for an open page, while the platform allows
         * one open page at a time and throws IllegalStateException from openPage until it is
         * closed.
         */
        @Implementation
        protected void close() {
        }
    }
}
