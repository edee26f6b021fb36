/*
 * Opens the capture screen for a result and passes it the source language chosen on the main
 * screen.
 */
package app.translate;

import android.content.Intent;
import android.view.View;

import com.garmedor.candtranslate.CaptureActivity;
import com.garmedor.candtranslate.MainActivity;

public final class CaptureStartListener implements View.OnClickListener {
    public final MainActivity activity;

    public CaptureStartListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View it) {
        MainActivity activity = this.activity;
        d.m.b.d_2.d(activity, "this$0");
        Intent intent = new Intent(activity, CaptureActivity.class);
        // The selected position indexes LanguageTable.languages, and the extra is the pair's
        // display name; for example, position 4 sends "French".
        intent.putExtra("source_language", LanguageTable.languages.get(activity.getSourceLanguage().getSelectedItemPosition()).first);
        // Request code 1003 marks this result in the activity's onActivityResult.
        activity.startActivityForResult(intent, 1003);
    }
}
