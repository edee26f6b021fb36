/*
 * Shows an OCR outcome on OcrActivity's views. It decodes the image file whose path is in
 * imagePath.k into the source image, hides the loading animation, and reveals the title, editable
 * result and confirm button. The text decides the rest: empty text gets a placeholder string and a
 * cancel listener, and any other text is shown with a confirm listener.
 */
package app.translate;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garmedor.candtranslate.OcrActivity;
import com.garmedor.candtranslate.R;

import support.collections.d_2;
import support.collections.g;

public final class OcrResultRunnable implements Runnable {
    public final OcrActivity activity;
    public final g imagePath;
    public final String text;

    public OcrResultRunnable(OcrActivity ocrActivity, g imagePath, String str) {
        this.activity = ocrActivity;
        this.imagePath = imagePath;
        this.text = str;
    }

    @Override
    public final void run() {
        OcrActivity ocrActivity = this.activity;
        g imagePathRef = this.imagePath;
        String str = this.text;
        d_2.d(ocrActivity, "this$0");
        d_2.d(imagePathRef, "$imagePath");
        ((ImageView) ocrActivity.findViewById(R.id.source_image)).setImageBitmap(BitmapFactory.decodeFile((String) imagePathRef.k));
        ((LottieAnimationView) ocrActivity.findViewById(R.id.loading_animation)).setVisibility(8);
        ((ImageView) ocrActivity.findViewById(R.id.source_image)).setVisibility(0);
        ((TextView) ocrActivity.findViewById(R.id.result_title)).setVisibility(0);
        ((EditText) ocrActivity.findViewById(R.id.recognition_result)).setVisibility(0);
        ((TextView) ocrActivity.findViewById(R.id.ocr_confirm)).setVisibility(0);
        // The visibility values 8 and 0 above are View.GONE and View.VISIBLE. TextUtils.isEmpty
        // treats null and "" alike, so a null recognition result also takes this placeholder
        // branch.
        if (TextUtils.isEmpty(str)) {
            ((EditText) ocrActivity.findViewById(R.id.recognition_result)).setText(R.string.ocr_result_empty);
            ((TextView) ocrActivity.findViewById(R.id.ocr_confirm)).setOnClickListener(new OcrCancelClickListener(ocrActivity));
            return;
        }
        ((EditText) ocrActivity.findViewById(R.id.recognition_result)).setText(str);
        ((TextView) ocrActivity.findViewById(R.id.ocr_confirm)).setOnClickListener(new OcrConfirmClickListener(ocrActivity));
    }
}
