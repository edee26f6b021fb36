// The start command's runner (mvn -q test-compile exec:exec): Robolectric is the app's host. It
// starts the stand-in translation and OCR services, points the app's settings at them, then
// starts the app as Android would: App and the manifest's launcher activity, SplashActivity. It
// drives the main looper, drawing frames, until MainActivity shows, prints the texts on screen
// and writes a screenshot of the window to target/start-screenshot.png.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.translate.TranslationRunner;

import com.garmedor.candtranslate.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Runs the one Start test through JUnitCore, prints failure traces and exits with 0 or 1. The test
 * keeps both servers open for its whole run and saves their URLs with commit before SplashActivity
 * is built. It then steps frames until the splash starts an activity, builds that activity from
 * the intent, and draws ten frames before saving the last.
 */
public final class StartRunner {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
    public static class Start {
        @Test
        public void start() throws Exception {
            try (TranslationServer translation = new TranslationServer(); OcrServer ocr = new OcrServer()) {
                Context app = RuntimeEnvironment.getApplication();
                app.getSharedPreferences(TranslationRunner.SETTINGS, Context.MODE_PRIVATE).edit()
                        .putString("translate_url", translation.url()).putString("ocr_url", ocr.url()).commit();
                Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                System.out.println("SplashActivity shows: " + texts(splash.getWindow().getDecorView()));
                Intent next = null;
                while (next == null) {
                    frame(splash);
                    next = shadowOf(splash).getNextStartedActivity();
                }
                Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().visible().get();
                Bitmap screen = null;
                for (int i = 0; i < 10; i++) {
                    screen = frame(main);
                }
                System.out.println(main.getClass().getSimpleName() + " shows: " + texts(main.getWindow().getDecorView()));
                try (FileOutputStream out = new FileOutputStream("target/start-screenshot.png")) {
                    screen.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: target/start-screenshot.png");
            }
        }

        /** Runs 16 ms of the main looper and draws the activity's window. */
        private static Bitmap frame(Activity activity) throws InterruptedException {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(16);
            View root = activity.getWindow().getDecorView();
            // Bitmap.createBitmap rejects a zero width or height, so a window that is not laid out
            // yet is drawn into a 1x1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            return bitmap;
        }

        private static String texts(View view) {
            StringBuilder texts = new StringBuilder();
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                texts.append(" [").append(((TextView) view).getText()).append(']');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
            return texts.toString();
        }
    }
}
