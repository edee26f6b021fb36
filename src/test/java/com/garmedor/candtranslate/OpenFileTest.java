/*
 * Exercises the ways a file reaches translation. MainActivity's file icon opens a picker under
 * 1004 and forwards the pick to ThirdPartActivity. ThirdPartActivity, opened by a VIEW intent,
 * reads text, recognises pictures or sends PDFs to PDFPreviewAcitivity under 10003, then hands the
 * text to MainActivity. Each stage is built separately, so results and new intents are passed on
 * by hand, and Drive pumps the looper while files are read and pages are listed on worker threads.
 * Error cases check the alert shown and that confirming it finishes the activity.
 */
package com.garmedor.candtranslate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garmedor.candtranslate.pojo.QueryHistory;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenFileTest {
    @Rule
    public final Services services = new Services();
    /**
     * Kept as a controller rather than an activity so that newIntent can deliver
     * ThirdPartActivity's intent to the running MainActivity.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static File file(String suffix, byte[] content) throws Exception {
        // The suffix keeps the extension, such as ".txt" or ".pdf", on the temporary file.
        File file = File.createTempFile("shared", suffix);
        file.deleteOnExit();
        Files.write(file.toPath(), content);
        return file;
    }

    /** A file of another app's, opened in ThirdPartActivity as a VIEW intent would open it. */
    private static ThirdPartActivity open(Uri data, String type, String source, String target) {
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(data, type);
        // target is set only together with source, so a null source leaves out both extras; that
        // is the case in which ThirdPartActivity asks for languages.
        if (source != null) {
            view.putExtra("source", source).putExtra("target", target);
        }
        // setup runs the whole start-up, so an alert or dialog raised during it is already showing
        // when this returns.
        return Robolectric.buildActivity(ThirdPartActivity.class, view).setup().get();
    }

    /**
     * Hands what ThirdPartActivity sends on to the running MainActivity, which ThirdPartActivity
     * leaves by finishing, and returns the entry translated.
     */
    private QueryHistory translated(Activity thirdPart) {
        Intent content = Drive.nextStarted(thirdPart);
        // The content goes to MainActivity by an explicit component.
        assertEquals(MainActivity.class.getName(), content.getComponent().getClassName());
        // ThirdPartActivity must finish once it has handed the content on.
        Drive.until(thirdPart::isFinishing);
        // Delivers the intent the way Android delivers one to an activity that is already running,
        // through onNewIntent.
        main.newIntent(content);
        Intent detail = Drive.nextStarted(main.get());
        return (QueryHistory) detail.getSerializableExtra("data");
    }

    private static String alert(Activity activity) {
        // The cast fails if the latest dialog is not an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so that finish has taken effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return message;
    }

    @Test
    public void theFileIconPicksAFileThatGoesToThirdPartActivity() {
        main.get().findViewById(R.id.translate_openfile).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main.get()).getNextStartedActivityForResult();
        // 1004 is the request code MainActivity matches when the pick comes back.
        assertEquals(1004, pick.requestCode);
        assertArrayEquals(new String[]{"text/plain", "image/jpeg", "image/png", "application/pdf"},
                pick.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        Intent picked = new Intent().setDataAndType(Uri.parse("file:///sdcard/a.txt"), "text/plain");
        // The picker's start is also in the started-activity list; clearing it leaves the
        // ThirdPartActivity start as the next one.
        shadowOf(main.get()).clearNextStartedActivities();
        // Simulates the picker returning a chosen text file.
        shadowOf(main.get()).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        Intent third = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ThirdPartActivity.class.getName(), third.getComponent().getClassName());
        // The type and data of the pick are passed on unchanged.
        assertEquals("text/plain", third.getType());
        assertEquals(Uri.parse("file:///sdcard/a.txt"), third.getData());
    }

    @Test
    public void aTextFileOfTwoLinesIsTranslatedByARunningOrANewMainActivity() throws Exception {
        File text = file(".txt", "first line\nsecond line".getBytes(StandardCharsets.UTF_8));
        // Both lines and the newline between them must survive reading; English and German show as
        // the codes eng and ger.
        QueryHistory entry = translated(open(Uri.fromFile(text), "text/plain", "English", "German"));
        assertEquals("first line\nsecond line", entry.getSource_text());
        assertEquals("[eng>ger] first line\nsecond line", entry.getResult_text());

        // Without a running MainActivity, Android creates it with ThirdPartActivity's intent.
        Intent content = Drive.nextStarted(open(Uri.fromFile(text), "text/plain", "English", "German"));
        MainActivity created = Robolectric.buildActivity(MainActivity.class, content).setup().get();
        // A MainActivity created from the content intent must also open the detail screen with the
        // same translation.
        QueryHistory again = (QueryHistory) Drive.nextStarted(created).getSerializableExtra("data");
        assertEquals("first line\nsecond line", again.getSource_text());
        assertEquals("[eng>ger] first line\nsecond line", again.getResult_text());
    }

    @Test
    public void aPictureIsRecognisedAndTranslated() throws Exception {
        File png = Drive.picture("GOOD MORNING");
        QueryHistory entry = translated(open(Uri.fromFile(png), "image/png", "English", "French"));
        // The picture is recognised before it is translated; French shows as the code fra.
        assertEquals("[eng>fra] GOOD MORNING", entry.getResult_text());
    }

    @Test
    public void missingUnsupportedAndUnreadableFilesGiveTheirAlerts() {
        // A null data Uri is refused during setup, before anything is read.
        ThirdPartActivity empty = open(null, "text/plain", "English", "German");
        assertEquals(empty.getString(R.string.third_part_file_empty), alert(empty));
        // An audio file is refused by its type alone.
        ThirdPartActivity audio = open(Uri.parse("file:///sdcard/a.mp3"), "audio/mpeg", "English", "German");
        assertEquals(audio.getString(R.string.third_part_file_unsupport), alert(audio));
        ThirdPartActivity missing = open(Uri.parse("file:///no/such/file.txt"), "text/plain", "English", "German");
        // The missing file is found only when it is read, after setup, so the test waits for the
        // alert to show.
        Drive.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(missing.getString(R.string.open_file_fail), alert(missing));
    }

    @Test
    public void withoutLanguagesADialogAsksForBothAndItsConfirmCarriesOn() throws Exception {
        File text = file(".txt", "bonjour".getBytes(StandardCharsets.UTF_8));
        // With no source and target extras, a language dialog is shown first.
        ThirdPartActivity thirdPart = open(Uri.fromFile(text), "text/plain", null, null);
        Dialog languages = ShadowDialog.getLatestDialog();
        ((Spinner) languages.findViewById(R.id.source_language)).setSelection(4);
        ((Spinner) languages.findViewById(R.id.target_language)).setSelection(3);
        // Positions 4 and 3 of the spinners are French and English, as the assertions show, so the
        // entry goes from fra to eng.
        languages.findViewById(R.id.dialog_confirm).performClick();
        QueryHistory entry = translated(thirdPart);
        assertEquals("French", entry.getSource_language());
        assertEquals("[fra>eng] bonjour", entry.getResult_text());
    }

    private static File pdf(String... pages) throws Exception {
        File file = File.createTempFile("document", ".pdf");
        file.deleteOnExit();
        // Each text becomes its own page in 40 pt Helvetica Bold; the document is saved before
        // try-with-resources closes it.
        try (PDDocument document = new PDDocument()) {
            for (String text : pages) {
                PDPage page = new PDPage();
                document.addPage(page);
                // The content stream must be closed before the next page is added or the document
                // saved, which this try block ensures.
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 40);
                    content.newLineAtOffset(60, 600);
                    content.showText(text);
                    content.endText();
                }
            }
            document.save(file);
        }
        return file;
    }

    /** Opens the PDF through ThirdPartActivity and returns the preview once it has loaded. */
    private static PDFPreviewAcitivity preview(ThirdPartActivity thirdPart) {
        // During setup, ThirdPartActivity starts the preview for result under 10003.
        ShadowActivity.IntentForResult open = shadowOf(thirdPart).getNextStartedActivityForResult();
        assertEquals(10003, open.requestCode);
        PDFPreviewAcitivity preview = Robolectric.buildActivity(PDFPreviewAcitivity.class, open.intent).setup().get();
        // The pages are listed on the worker thread; the dialog closes after their menu title is set.
        Drive.until(() -> !preview.getLoadingProgressDialog().isShowing());
        return preview;
    }

    private static void tapPage(PDFPreviewAcitivity preview, int position) {
        ViewPager2 pager = preview.findViewById(R.id.pdf_pager);
        // false jumps straight to the page without a smooth scroll.
        pager.setCurrentItem(position, false);
        // The pager's first child is the RecyclerView that holds the page views.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // A page's view holder exists only after layout, so the looper is pumped until it appears.
        Drive.until(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        // Tapping the page image selects the page, which the menu title then counts.
        holder[0].itemView.findViewById(R.id.item_image).performClick();
    }

    @Test
    public void selectedPdfPagesAreReadInPageOrderAndTranslated() throws Exception {
        ThirdPartActivity thirdPart = open(Uri.fromFile(pdf("FIRST PAGE", "SECOND PAGE")), "application/pdf",
                "English", "Spanish");
        PDFPreviewAcitivity preview = preview(thirdPart);
        // The title counts selected pages out of the total: none of two at first.
        assertEquals("Confirm(0/2)", preview.pageMenuItem.getTitle().toString());
        // The second page is tapped first, to show that the result follows page order rather than
        // tap order.
        tapPage(preview, 1);
        assertEquals("Confirm(1/2)", preview.pageMenuItem.getTitle().toString());
        tapPage(preview, 0);
        assertEquals("Confirm(2/2)", preview.pageMenuItem.getTitle().toString());
        ((Toolbar) preview.findViewById(R.id.mytoolbar)).getMenu().performIdentifierAction(R.id.number_item, 0);
        // Confirm reads the selected pages asynchronously, so the test waits for the preview to
        // finish.
        Drive.until(preview::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // Each page's text ends with a newline, so two pages leave a trailing one.
        assertEquals("FIRST PAGE\nSECOND PAGE\n", shadowOf(preview).getResultIntent().getStringExtra("data"));

        // Clears the preview's start so that translated sees the start of MainActivity.
        shadowOf(thirdPart).clearNextStartedActivities();
        shadowOf(thirdPart).receiveResult(new Intent(thirdPart, PDFPreviewAcitivity.class), Activity.RESULT_OK,
                shadowOf(preview).getResultIntent());
        // The whole text, trailing newline included, is translated as one entry from eng to spa.
        assertEquals("[eng>spa] FIRST PAGE\nSECOND PAGE\n", translated(thirdPart).getResult_text());
    }

    @Test
    public void aBrokenPdfGivesItsAlertAndConfirmWithNothingSelectedCloses() throws Exception {
        // The file is named .pdf, but its bytes are not a PDF.
        ThirdPartActivity broken = open(Uri.fromFile(file(".pdf", "not a pdf".getBytes(StandardCharsets.UTF_8))),
                "application/pdf", "English", "Spanish");
        PDFPreviewAcitivity brokenPreview = preview(broken);
        // Parsing fails, the alert shows parse_pdf_fail, and its button finishes the preview.
        assertEquals(brokenPreview.getString(R.string.parse_pdf_fail), alert(brokenPreview));

        ThirdPartActivity thirdPart = open(Uri.fromFile(pdf("ONLY PAGE")), "application/pdf", "English", "Spanish");
        PDFPreviewAcitivity preview = preview(thirdPart);
        ((Toolbar) preview.findViewById(R.id.mytoolbar)).getMenu().performIdentifierAction(R.id.number_item, 0);
        // With no page selected, confirm finishes at once, with no wait, and cancels.
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).getResultCode());
    }
}
