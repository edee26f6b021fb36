/*
 * Callback through which the history list hands a selected text outward.
 */
package app.history;

public interface HistoryBridge {
    void onTextSelected(String text);
}
