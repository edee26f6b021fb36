/*
 * Provides one shared click listener instance that does nothing when clicked.
 */
package app.translate;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * The listener holds no state, so this single instance can serve every view.
     */
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
