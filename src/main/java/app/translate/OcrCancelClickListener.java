/*
 * Closes OcrActivity when clicked, first setting result code 0 with no data, so an activity that
 * started it for a result receives that code.
 */
package app.translate;

import android.view.View;

import com.garmedor.candtranslate.OcrActivity;

import support.collections.d_2;

public final class OcrCancelClickListener implements View.OnClickListener {

    public final OcrActivity activity;

    public OcrCancelClickListener(OcrActivity ocrActivity) {
        this.activity = ocrActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OcrActivity ocrActivity = this.activity;
        d_2.d(ocrActivity, "this$0");
        ocrActivity.setResult(0);
        ocrActivity.finish();
    }
}
