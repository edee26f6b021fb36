/*
 * Helpers shared by the activity tests: a loop that alternately advances the paused main looper
 * and sleeps so background threads can post back, a generator of PNG pictures of text for OCR, and
 * a wait for the next activity an activity starts.
 */
package com.garmedor.candtranslate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Drives the main looper as the device would while background threads work. */
final class Drive {
    private Drive() {
    }

    /** Runs the main looper, 100 ms of clock a step, until done or about 30 s of real time. */
    static void until(BooleanSupplier done) {
        // 1500 steps of 100 ms give 150 s of looper clock; the 20 ms sleeps add about 30 s of real
        // time, which is the real bound on waiting.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked only after a step, so at least one step always runs.
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // Sleeping gives worker threads real time to progress; idleFor only moves the
                // looper clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into an unchecked failure of the test.
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** A PNG picture of the given lines printed black on white, in a temporary file. */
    static File picture(String... lines) throws IOException {
        // The height is 80 plus 70 per line: two lines give 640 by 220, and no lines give a blank
        // 640 by 80 image.
        BufferedImage image = new BufferedImage(640, 80 + 70 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48));
        for (int i = 0; i < lines.length; i++) {
            // Baselines start at y 90 and step by 70, the same step as the height, so the second
            // line sits at 160.
            graphics.drawString(lines[i], 30, 90 + 70 * i);
        }
        graphics.dispose();
        File file = File.createTempFile("picture", ".png");
        // The file is removed when the test JVM exits.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The next activity that the given one starts, waiting for it. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // Polling catches an activity started later from a background callback, not only one
        // started during the call.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
