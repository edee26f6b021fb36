/*
 * Drives the camera path end to end under Robolectric. MainActivity opens CaptureActivity for
 * result 1003, a shutter click sends the picture to OcrActivity under 1001, and OcrActivity's
 * result travels back through CaptureActivity to MainActivity, which opens a detail screen with
 * the translation. The activities are built separately and nothing links them, so results are
 * passed on by hand with receiveResult. Drive.until pumps the main looper while recognition runs
 * on background threads. takePicture puts the picture's path in a system property before the
 * shutter click.
 */
package com.garmedor.candtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.camera.core.ImageCapture;

import com.garmedor.candtranslate.pojo.QueryHistory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraOcrTest {
    @Rule
    public final Services services = new Services();
    private MainActivity main;

    @Before
    public void start() {
        // setup runs the activity through create, start and resume, so the icons have their
        // listeners before any click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        // Clearing the property keeps one test's picture from reaching the next;
        // withoutAPictureTheCaptureFailsWithAToast needs it unset.
        System.clearProperty(ImageCapture.PICTURE_SETTING);
    }

    /** Taps the camera icon and opens the camera screen, granting the permission when it is asked. */
    private CaptureActivity openCamera() {
        main.findViewById(R.id.translate_camera_ocr).performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        // 1003 is MainActivity's camera request code, and "English" is the source language a newly
        // created MainActivity passes on.
        assertEquals(1003, open.requestCode);
        assertEquals("English", open.intent.getStringExtra("source_language"));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, open.intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(capture).getLastRequestedPermission();
        // No request is made when the permission is already granted, so the grant is simulated
        // only when one was asked for.
        if (request != null) {
            assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
            shadowOf(capture.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            capture.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Drops what the capture screen has started so far, so takePicture sees only the start of
        // OcrActivity.
        shadowOf(capture).clearNextStartedActivities();
        // A condition that is true at once still runs one 100 ms looper step, letting the camera
        // set up before the first click.
        Drive.until(() -> true);
        return capture;
    }

    /** Takes a picture of the file and returns the OCR screen once it shows its result. */
    private OcrActivity takePicture(CaptureActivity capture, String picture) {
        // Set before the click so the capture has a file to take.
        System.setProperty(ImageCapture.PICTURE_SETTING, picture);
        capture.findViewById(R.id.take_pic_view).performClick();
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // OcrActivity is not started during the click itself, so the started-for-result list is
        // polled until it appears.
        Drive.until(() -> (next[0] = shadowOf(capture).getNextStartedActivityForResult()) != null);
        assertEquals(1001, next[0].requestCode);
        // The source language reaches OcrActivity as the locale tag "en-GB" rather than the name
        // "English".
        assertEquals("en-GB", next[0].intent.getStringExtra("language"));
        OcrActivity ocrActivity = Robolectric.buildActivity(OcrActivity.class, next[0].intent).setup().get();
        // Recognition finishes off the main thread; the test treats a visible confirm button as
        // the result having been shown.
        Drive.until(() -> ocrActivity.findViewById(R.id.ocr_confirm).getVisibility() == View.VISIBLE);
        // The taken picture must also be displayed beside the text.
        assertTrue(((ImageView) ocrActivity.findViewById(R.id.source_image)).getDrawable() != null);
        return ocrActivity;
    }

    @Test
    public void picturesAreRecognisedAndConfirmedTextIsTranslated() throws Exception {
        // Each pair is the printed text and what the user types over it; the expected translation
        // uses the typed text, which proves that confirm sends the edit rather than the recognised
        // words.
        String[][] pictures = {{"HELLO WORLD", "hello world"}, {"QUICK BROWN FOX", "quick brown fox"}};
        for (String[] picture : pictures) {
            CaptureActivity capture = openCamera();
            OcrActivity ocrActivity = takePicture(capture, Drive.picture(picture[0]).getPath());
            EditText result = ocrActivity.findViewById(R.id.recognition_result);
            // Recognition must return the printed capitals exactly.
            assertEquals(picture[0], result.getText().toString());
            result.setText(picture[1]);
            ocrActivity.findViewById(R.id.ocr_confirm).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(ocrActivity).getResultCode());

            Intent ocrIntent = shadowOf(ocrActivity).getResultIntent();
            // Hands OcrActivity's result to the capture screen, which must finish in answer.
            shadowOf(capture).receiveResult(new Intent(capture, OcrActivity.class), Activity.RESULT_OK, ocrIntent);
            assertTrue(capture.isFinishing());
            // Clears earlier starts so that nextStarted returns the detail screen opened for this
            // result.
            shadowOf(main).clearNextStartedActivities();
            shadowOf(main).receiveResult(new Intent(main, CaptureActivity.class), Activity.RESULT_OK,
                    shadowOf(capture).getResultIntent());
            Intent detail = Drive.nextStarted(main);
            // The prefix names the source and target codes, both eng here.
            assertEquals("[eng>eng] " + picture[1], ((QueryHistory) detail.getSerializableExtra("data")).getResult_text());
        }
    }

    @Test
    public void aPictureWithoutTextShowsTheEmptyResultAndConfirmCancels() throws Exception {
        // Drive.picture() with no lines is a blank white 640 by 80 image.
        OcrActivity ocrActivity = takePicture(openCamera(), Drive.picture().getPath());
        assertEquals(ocrActivity.getString(R.string.ocr_result_empty),
                ((EditText) ocrActivity.findViewById(R.id.recognition_result)).getText().toString());
        ocrActivity.findViewById(R.id.ocr_confirm).performClick();
        // With the placeholder shown, confirm cancels instead of returning text.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ocrActivity).getResultCode());
        assertTrue(ocrActivity.isFinishing());
    }

    @Test
    public void withoutAPictureTheCaptureFailsWithAToast() {
        CaptureActivity capture = openCamera();
        // No picture property is set, so this capture has nothing to take.
        capture.findViewById(R.id.take_pic_view).performClick();
        // The toast appears asynchronously, so the looper is pumped until its text matches.
        Drive.until(() -> "take pic fail!!!".equals(ShadowToast.getTextOfLatestToast()));
        // No OCR screen may be started after the failure.
        assertNull(shadowOf(capture).getNextStartedActivity());
    }

    @Test
    public void aDeniedCameraPermissionOpensNoCamera() {
        main.findViewById(R.id.translate_camera_ocr).performClick();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The permission request made during setup is read back and answered with a denial.
        ShadowActivity.PermissionsRequest request = shadowOf(capture).getLastRequestedPermission();
        capture.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial leaves imageCapture null and the shutter without a listener.
        assertNull(capture.imageCapture);
        assertFalse(capture.findViewById(R.id.take_pic_view).hasOnClickListeners());
    }
}
