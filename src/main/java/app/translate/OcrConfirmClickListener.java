/*
 * Finishes the OCR screen with whatever its recognition_result field holds at the moment of the
 * click, so text the user typed over the recognised words is what the caller receives.
 */
package app.translate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garmedor.candtranslate.OcrActivity;
import com.garmedor.candtranslate.R;

/**
 * Returns the recognised text, as the user edited it, under "data" with RESULT_OK.
 */
public final class OcrConfirmClickListener implements View.OnClickListener {
    public final OcrActivity activity;

    public OcrConfirmClickListener(OcrActivity ocrActivity) {
        this.activity = ocrActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // toString copies the Editable's current contents, so later edits to the field do not
        // reach the result.
        intent.putExtra("data", ((EditText) this.activity.findViewById(R.id.recognition_result)).getText().toString());
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
