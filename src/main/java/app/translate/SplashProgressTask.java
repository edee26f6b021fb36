/*
 * Colours one more leading character of a SpannableString on each step, spreading about six
 * seconds over the whole text. Each step sleeps the calling thread and posts SplashTitleRunnable
 * to the UI thread. If interstitialAd is non-null after any step, it posts SplashAdRunnable and
 * ends early; otherwise it calls startMainActivity once every character is coloured.
 */
package app.translate;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.garmedor.candtranslate.SplashActivity;

public final class SplashProgressTask extends d.m.b.e_2 implements d.m.a.a_2 {
    public final String text;
    public final d.m.b.g<SpannableString> spannableHolder;
    public final SplashActivity activity;

    public SplashProgressTask(String str, d.m.b.g<SpannableString> objectRef, SplashActivity splashActivity) {
        super(0);
        this.text = str;
        this.spannableHolder = objectRef;
        this.activity = splashActivity;
    }

    @Override
    public Object a() {
        try {
            Thread.sleep(100);
            // Per-step delay in seconds. Example: a 12-character text gives 0.5 s steps, 6 s in
            // all plus the first 100 ms. An empty text skips the loop, so the Infinity from
            // dividing by zero is never used.
            float length = 6.0f / ((float) this.text.length());
            int length2 = this.text.length();
            if (1 <= length2) {
                int i = 1;
                while (true) {
                    int i2 = i + 1;
                    Thread.sleep((long) (((float) 1000) * length));
                    // Colours characters [0, i), so the coloured prefix grows by one character
                    // each pass until it covers the text.
                    this.spannableHolder.k.setSpan(new ForegroundColorSpan(-16776961), 0, i, 33);
                    SplashActivity splashActivity = this.activity;
                    splashActivity.runOnUiThread(new SplashTitleRunnable(splashActivity, this.spannableHolder));
                    SplashActivity splashActivity2 = this.activity;
                    if (splashActivity2.interstitialAd != null) {
                        splashActivity2.runOnUiThread(new SplashAdRunnable(splashActivity2));
                        return d.h.a;
                    } else if (i == length2) {
                        break;
                    } else {
                        i = i2;
                    }
                }
            }
            // Reached only when the loop colours every character with interstitialAd still null,
            // or when the text is empty.
            SplashActivity.startMainActivity(this.activity);
            return d.h.a;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as InterruptedException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
