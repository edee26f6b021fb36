/*
 * Supplies one shared click listener instance whose handler ignores every click.
 */
package app.translate;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    /**
     * The listener holds no state, so this single instance can serve any view.
     */
    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
