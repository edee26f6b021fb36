/*
 * Shows a camera screen that captures a picture and hands text back to its caller. onCreate calls
 * startCamera, which either asks for the camera permission or sets up CameraX. Setup builds the
 * ImageCapture use case, gives the provider future to CameraBindTask, wires the capture button and
 * resolves the source language. When the permission is granted, onRequestPermissionsResult calls
 * startCamera again. A successful result for request code 1001 with a "data" string extra is
 * passed on as this activity's own result.
 */
package com.garmedor.candtranslate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.util.Rational;
import android.util.Size;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import app.translate.CameraBindTask;
import app.translate.CaptureClickListener;
import app.translate.LanguageTable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class CaptureActivity extends AppCompatActivity {

  /**
   * onRequestPermissionsResult compares against this code, which is kept apart from the 1001 code
   * used for activity results.
   */
  public final int permissionRequestCode = 1000;
  public ImageCapture imageCapture;
  public String sourceLanguage;

  /**
   * On API 23 and up without the camera grant, this only sends the permission request and returns,
   * leaving imageCapture and sourceLanguage unset. Below API 23 the permission is granted at
   * install time, so setup runs at once.
   */
  public final void startCamera() {
    if (Build.VERSION.SDK_INT >= 23
        && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(new String[]{ Manifest.permission.CAMERA }, permissionRequestCode);
    } else {
      // Obtain the camera provider future, configuring CameraX on first use.
      ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);

      // Build the image capture use case with the minimize-latency capture mode.
      this.imageCapture = new ImageCapture.Builder()
          .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build();

      // CameraBindTask runs only after the provider future completes, and the main executor makes
      // it run on the UI thread rather than on whichever thread completed the future.
      CameraBindTask bindTask = new CameraBindTask(cameraProviderFuture, this);
      Executor uiExecutor = ContextCompat.getMainExecutor(this);
      cameraProviderFuture.addListener(bindTask, uiExecutor);

      ((ImageView) this.findViewById(R.id.take_pic_view))
          .setOnClickListener(new CaptureClickListener(this));

      // The "source_language" extra is looked up in LanguageTable, and the second value of the
      // matching pair becomes sourceLanguage. When the lookup returns null, "eng" is used instead.
      Pair<String, String> pair = LanguageTable.findLanguage(this.getIntent()
          .getStringExtra("source_language"));
      String language;
      if (pair == null) {
        language = "eng";
      } else {
        language = (String) pair.second;
      }
      this.sourceLanguage = language;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Other request codes and non-OK results are ignored. With a null data intent, the screen
    // stays open and no result is set.
    if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
      Intent intent = new Intent();
      if (data != null) {
        intent.putExtra("data", data.getStringExtra("data"));
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_capture);
    this.startCamera();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // An empty grantResults array, which happens when the request is interrupted, or a denial
    // leaves the camera unconfigured, and nothing asks again.
    if (requestCode == this.permissionRequestCode && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      this.startCamera();
    }

  }
}
