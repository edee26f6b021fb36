/*
 * Takes a file shared in by another app and turns it into text for MainActivity. onCreate checks
 * that the intent has a data URI and one of four MIME types, then either uses the
 * "source"/"target" extras or asks for the languages in a dialog. openFile shows the loading
 * dialog and picks a path by type: plain text is read in a background task, JPEG/PNG is copied to
 * a file and run through OCR, and PDF goes to PDFPreviewAcitivity, whose result comes back in
 * onActivityResult. Every successful path ends in openMainWithContent, which reads the shared
 * sourceLanguage/targetLanguage fields, so those must be filled before openFile runs.
 */
package com.garmedor.candtranslate;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import app.translate.LanguageConfirmListener;
import app.translate.LanguageTable;
import app.translate.OcrFailRunnable;
import app.translate.OpenFileFailRunnable;
import app.translate.ThirdPartCloseListener;
import app.translate.TranslationRunner;
import app.history.LanguageAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.util.h;
import support.collections.d_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

public final class ThirdPartActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Request code for the PDF preview; onActivityResult acts only on results that carry this
     * code.
     */
    public final int pdfRequestCode = 10003;
    /**
     * Empty until onCreate copies the "source" extra; the OCR task and openMainWithContent read
     * it, so on the extras path it is assigned before openFile is called.
     */
    public String sourceLanguage = "";
    public String targetLanguage = "";
    /**
     * Created in onCreate and read only through getLoadingDialog, which fails if this is still
     * null.
     */
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_third_part);
        setSupportActionBar((Toolbar) findViewById(R.id.mytoolbar));
        ((Toolbar) findViewById(R.id.mytoolbar)).setNavigationOnClickListener(new ThirdPartCloseListener(this));
        // Created before any branch, because openFile, showErrorAndFinish and onDestroy all reach
        // the dialog through getLoadingDialog.
        this.loadingDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot close it while a background task is still reading or
        // recognizing the file.
        this.getLoadingDialog().setCancelable(false);

        String msg = "";
        final String type = this.getIntent().getType();
        // With no data URI nothing can be opened, so msg gets the "file empty" text and control
        // falls through to showErrorAndFinish.
        if (this.getIntent().getData() == null) {
            msg = this.getString(R.string.third_part_file_empty);
            d_2.c(msg, "getString(R.string.third_part_file_empty)");
        } else if (!"text/plain".equals(type) && !"image/jpeg".equals(type) &&
                !"image/png".equals(type) && !"application/pdf".equals(type)) {
            // Only text/plain, image/jpeg, image/png and application/pdf pass the check above; any
            // other type, including a null type, ends here with the "unsupported" message.
            msg = this.getString(R.string.third_part_file_unsupport);
            d_2.c(msg, "getString(R.string.third_part_file_unsupport)");
        } else {
            // A caller may pass both languages in the "source" and "target" extras and skip the
            // selection dialog.
            final String sl = this.getIntent().getStringExtra("source");
            final String tl = this.getIntent().getStringExtra("target");

            // If either extra is null or empty, the user picks both languages; the confirm
            // listener receives the two spinners, the URI, the type and the dialog, and the flow
            // continues from there.
            if (TextUtils.isEmpty(sl) || TextUtils.isEmpty(tl)) {
                final Uri file = this.getIntent().getData();
                d_2.b(file);

                final d.m.b.g<Dialog> dialog = new d.m.b.g<>();

                dialog.k = new Dialog(this);
                final View dialogView = this.getLayoutInflater().inflate(
                        R.layout.dialog_thrid_translate_select, null, false);

                dialog.k.setContentView(dialogView);
                dialog.k.show();

                // Back presses and touches outside the dialog do not close it.
                dialog.k.setCancelable(false);
                final d.m.b.g<AppCompatSpinner> targetView = new d.m.b.g<>();
                targetView.k = (AppCompatSpinner)dialogView.findViewById(R.id.target_language);
                final d.m.b.g<AppCompatSpinner> sourceView = new d.m.b.g<>();
                sourceView.k = (AppCompatSpinner)dialogView.findViewById(R.id.source_language);

                targetView.k.setAdapter(new LanguageAdapter(this));
                sourceView.k.setAdapter(new LanguageAdapter(this));

                // The source spinner starts on English and the target spinner on the index
                // LanguageTable gives for the current language.
                sourceView.k.setSelection(LanguageTable.englishIndex());
                targetView.k.setSelection(LanguageTable.currentLanguageIndex());

                ((TextView)dialogView.findViewById(R.id.dialog_confirm)).
                        setOnClickListener(new LanguageConfirmListener(this, sourceView, targetView,
                                file, type, dialog));
                // Return here so the error path at the end of onCreate is not reached while the
                // dialog is open.
                return;
            } else {
                d_2.b(sl);
                this.sourceLanguage = sl;
                d_2.b(tl);
                this.targetLanguage = tl;
                final Uri file = this.getIntent().getData();
                d_2.b(file);
                // Both languages are known, so the file is opened at once with no dialog.
                this.openFile(file, type);
                return;
            }
        }

        // Reached only for a missing URI or an unsupported type; msg holds the matching string.
        this.showErrorAndFinish(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel the loading dialog so it does not stay attached to the window of a destroyed
        // activity; openMainWithContent relies on this after it calls finish.
        this.getLoadingDialog().cancel();
    }

    /**
     * Returns the dialog created in onCreate; if the field is still null, this ends in an
     * exception and never returns normally.
     */
    public final ProgressDialog getLoadingDialog() {
        ProgressDialog dialog = this.loadingDialog;
        if (dialog == null) {
            d_2.j("loadingDialog");
            throw null;
        }
        return dialog;
    }

    /**
     * Hides the loading dialog if it is up, then shows a non-cancelable alert whose only button
     * finishes the activity, so the activity stays open until the user confirms.
     */
    public final void showErrorAndFinish(String msg) {
        if (this.getLoadingDialog().isShowing()) {
            this.getLoadingDialog().dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setCancelable(false);
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
               ThirdPartActivity.this.finish();
           }
        };
        builder.setPositiveButton(R.string.text_confirm, listener);
        builder.show();
    }

    /**
     * Text and image files are handled by tasks passed to TranslationRunner.startThread, which
     * report back through openMainWithContent or a failure runnable; PDFs are handed to another
     * activity. No branch matches any other type, so the loading dialog would stay up, but
     * onCreate lets only the four types through.
     */
    public final void openFile(final Uri fileUri, final String fileType) {
        String path = fileUri.getPath();
        d_2.b(path);
        ProgressDialog dialog = this.getLoadingDialog();
        String format = this.getString(R.string.thrid_open_file);
        d_2.c(format, "getString(R.string.thrid_open_file)");
        Object[] args = new Object[]{path};
        String message = String.format(format, Arrays.copyOf(args, args.length));
        d_2.c(message, "java.lang.String.format(format, *args)");
        dialog.setMessage((CharSequence)message);
        this.getLoadingDialog().show();
        if ("text/plain".equals(fileType)) {
            // Reads the whole file into memory and sends the decoded text on; any failure while
            // reading leaves buf null and shows the open-file failure instead.
            final class ReadTextTask extends d.m.b.e_2 implements d.m.a.a_2 {
                ReadTextTask() {
                    super(0);
                }

                @Override
                public Object a() {
                    try {
                        byte[] buf = null;
                        FileInputStream inputStream = null;
                        ByteArrayOutputStream outputStream = null;

                        try {
                            // If the resolver returns no descriptor, fd stays null and new
                            // FileInputStream(null) throws a NullPointerException; the catch below
                            // swallows it and buf stays null.
                            ParcelFileDescriptor descriptor = ThirdPartActivity.this.getContentResolver().openFileDescriptor(fileUri, "r");
                            FileDescriptor fd = null;
                            if (descriptor != null) {
                                fd = descriptor.getFileDescriptor();
                            }

                            inputStream = new FileInputStream(fd);
                            outputStream = new ByteArrayOutputStream();

                            byte[] tmp = new byte[2048];
                            int len = 0;
                            // Copies in 2048-byte chunks until read returns -1; writing only len
                            // bytes keeps a short last chunk clean, e.g. a 5000-byte file is
                            // copied as 2048, 2048 and 904 bytes.
                            while ((len = inputStream.read(tmp)) != -1) {
                                outputStream.write(tmp, 0, len);
                            }
                            // Set only after the full copy, so an exception at any earlier point
                            // leaves buf null.
                            buf = outputStream.toByteArray();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Closing in finally runs on success and on failure; an IOException
                            // from close passes to the outer catch and is rethrown.
                            if (inputStream != null) {
                                inputStream.close();
                            }

                            if (outputStream != null) {
                                outputStream.close();
                            }

                        }

                        if (buf != null) {
                            // Runs on the background thread; it starts MainActivity and finishes
                            // this activity.
                            ThirdPartActivity.this.openMainWithContent(new String(buf, d.p.a_2.a));
                        } else {
                            // The failure runnable is posted to the UI thread instead of being run
                            // on this worker thread.
                            ThirdPartActivity.this.runOnUiThread((Runnable)(new OpenFileFailRunnable(ThirdPartActivity.this)));
                        }

                        return h.a;
                    } catch (Throwable throwable) {
                        // a() cannot declare checked exceptions, so any Throwable from the body,
                        // such as an IOException from close, is thrown on unchanged.
                        throw rethrowUnchecked(throwable);
                    }
                }

                // Rethrows a checked exception without declaring it.
                @SuppressWarnings("unchecked")
                private <E extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws E {
                    // The cast to E is erased at runtime, so the original throwable is thrown as
                    // it is; the RuntimeException return type only lets callers write throw before
                    // the call.
                    throw (E) throwable;
                }
            }
            TranslationRunner.startThread(false, false, null, null, 0, new ReadTextTask(), 31);
        } else if ("image/jpeg".equals(fileType) || "image/png".equals(fileType)) {
            // Copies the image into app storage, runs recognizeText on that file with
            // sourceLanguage, and forwards the recognized text. This task has no inner catch: any
            // exception leaves a() through rethrowUnchecked and does not reach the OCR failure
            // runnable.
            final class OcrImageTask extends d.m.b.e_2 implements d.m.a.a_2 {
                OcrImageTask() {
                    super(0);
                }

                @Override
                public Object a() {
                    try {
                        ParcelFileDescriptor descriptor = ThirdPartActivity.this.getContentResolver().openFileDescriptor(fileUri, "r");
                        FileDescriptor fd = null;
                        if (descriptor != null) {
                            fd = descriptor.getFileDescriptor();
                        }

                        FileInputStream inputStream = new FileInputStream(fd);
                        // The fixed name means each import overwrites the previous copy; PNG bytes
                        // are also written to tmp.jpg unchanged.
                        File tmpFile = new File(ThirdPartActivity.this.getFilesDir(), "tmp.jpg");
                        FileOutputStream outputStream = new FileOutputStream(tmpFile);
                        byte[] tmp = new byte[2048];
                        int len = 0;

                        while ((len = inputStream.read(tmp)) != -1) {
                            outputStream.write(tmp, 0, len);
                        }

                        inputStream.close();
                        // Flush and close before recognizeText opens the file, so every copied
                        // byte is on disk.
                        outputStream.flush();
                        outputStream.close();
                        String absolutePath = tmpFile.getAbsolutePath();
                        d_2.c(absolutePath, "tmpFile.absolutePath");
                        String imgFile = absolutePath;
                        String ocrResult = TranslationRunner.recognizeText(imgFile, ThirdPartActivity.this,
                                ThirdPartActivity.this.sourceLanguage);
                        // A null or empty OCR result counts as failure and is reported on the UI
                        // thread.
                        if (TextUtils.isEmpty((CharSequence)ocrResult)) {
                            ThirdPartActivity.this.runOnUiThread((Runnable)(new OcrFailRunnable(ThirdPartActivity.this)));
                        } else {
                            d_2.c(ocrResult, "ocrResult");
                            ThirdPartActivity.this.openMainWithContent(ocrResult);
                        }
                        return h.a;
                    } catch (Throwable throwable) {
                        throw rethrowUnchecked(throwable);
                    }
                }

                // Rethrows a checked exception without declaring it.
                @SuppressWarnings("unchecked")
                private <E extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws E {
                    throw (E) throwable;
                }
            }
            TranslationRunner.startThread(false, false, null, null, 0, new OcrImageTask(), 31);
        } else if ("application/pdf".equals(fileType)) {
            // The preview activity takes over, so the loading dialog is dismissed; the URI goes as
            // a string extra with both languages, and the text comes back through
            // onActivityResult.
            this.getLoadingDialog().dismiss();
            Intent pdfPreviewI = new Intent(this, PDFPreviewAcitivity.class);
            pdfPreviewI.putExtra("data", fileUri.toString());
            pdfPreviewI.putExtra("source", this.sourceLanguage);
            pdfPreviewI.putExtra("target", this.targetLanguage);
            this.startActivityForResult(pdfPreviewI, this.pdfRequestCode);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are ignored and the activity stays open.
        if (requestCode == this.pdfRequestCode) {
            // -1 is Activity.RESULT_OK; a cancelled preview, a missing intent or a missing "data"
            // extra all finish the activity without opening MainActivity.
            if (resultCode == -1 && data != null) {
                String text = data.getStringExtra("data");
                if (text != null) {
                    this.openMainWithContent(text);
                    return;
                }
            }

            this.finish();
        }
    }

    /**
     * Called from the background tasks as well as from onActivityResult. The languages and text
     * travel under the keys "source", "target" and "content".
     * This activity then finishes, and onDestroy cancels its loading dialog.
     */
    public final void openMainWithContent(String data) {
        Intent mainI = new Intent(this, MainActivity.class);
        mainI.putExtra("source", this.sourceLanguage);
        mainI.putExtra("target", this.targetLanguage);
        mainI.putExtra("content", data);
        this.startActivity(mainI);
        this.finish();
    }
}
