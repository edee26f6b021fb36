/*
 * Starts the system content picker limited to plain text, JPEG, PNG and PDF files; MainActivity
 * must match request code 1004 in its result handling to pass the chosen file on.
 */
package app.translate;

import android.content.Intent;
import android.view.View;

import com.garmedor.candtranslate.MainActivity;

/**
 * Opens the system picker for the file types that ThirdPartActivity takes; the pick comes back to
 * MainActivity under request 1004.
 */
public final class OpenFileClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenFileClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"text/plain", "image/jpeg", "image/png", "application/pdf"});
        this.activity.startActivityForResult(intent, 1004);
    }
}
