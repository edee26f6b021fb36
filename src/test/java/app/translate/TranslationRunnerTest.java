/*
 * Unit tests for ocrLanguage's lookup order and fallback, and for how startThread's defaults mask
 * overrides the given arguments.
 */
package app.translate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TranslationRunnerTest {
    @Test
    public void ocrLanguageResolvesNamesTagsAndCodesAndFallsBackToEnglish() {
        assertEquals("ger", TranslationRunner.ocrLanguage("German"));
        assertEquals("chs", TranslationRunner.ocrLanguage("zh"));
        assertEquals("fre", TranslationRunner.ocrLanguage("fre"));
        // Hebrew, an invented name and null all fall back to "eng".
        assertEquals("eng", TranslationRunner.ocrLanguage("Hebrew"));
        assertEquals("eng", TranslationRunner.ocrLanguage("Klingon"));
        assertEquals("eng", TranslationRunner.ocrLanguage(null));
    }

    @Test
    public void startThreadLeavesMarkedArgumentsAtTheirDefaults() throws Exception {
        String[] ran = new String[1];
        // Mask 31 overrides the given start false, so the thread runs anyway; join waits up to 5 s
        // for it.
        Thread thread = TranslationRunner.startThread(false, true, null, "worker", 0, () -> ran[0] = "ran", 31);
        thread.join(5000);
        assertEquals("ran", ran[0]);
        // Mask 0 keeps every argument: the thread is not started, is named and is a daemon, and
        // priority 0 is not applied.
        Thread unstarted = TranslationRunner.startThread(false, true, null, "worker", 0, () -> null, 0);
        assertEquals(Thread.State.NEW, unstarted.getState());
        assertEquals("worker", unstarted.getName());
        assertEquals(true, unstarted.isDaemon());
    }
}
