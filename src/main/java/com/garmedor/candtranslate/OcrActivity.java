/*
 * Recognizes text in an image whose path comes in the "image" extra, using the "language" extra,
 * and hands the result to OcrResultRunnable on the UI thread. Recognition is started through
 * TranslationRunner.startThread.
 */
package com.garmedor.candtranslate;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.translate.OcrResultRunnable;
import app.translate.TranslationRunner;

import app.util.h;
import support.collections.g;

public final class OcrActivity extends AppCompatActivity {

  // Back navigation is disabled on this screen.
  @Override public void onBackPressed() {

  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_ocr);
    g<String> imageRef = new g<>();
    imageRef.k = this.getIntent().getStringExtra("image");
    // TextUtils.isEmpty treats a missing extra (null) and an empty path the same way, and both
    // close the screen at once.
    if (TextUtils.isEmpty(imageRef.k)) {
      this.finish();
    } else {
      String language = this.getIntent().getStringExtra("language");
      // Recognize the image off the UI thread and post the result back.
      TranslationRunner.startThread(false, false, null, null, 0, () -> {
        String result = TranslationRunner.recognizeText(imageRef.k, OcrActivity.this, language);
        OcrActivity.this.runOnUiThread(new OcrResultRunnable(OcrActivity.this, imageRef, result));
        return h.a;
      }, 31);
    }
  }

}
