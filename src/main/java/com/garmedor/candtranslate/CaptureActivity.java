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

import b.b.c.j;
import b.e.b.b2;
import b.e.b.c3.c2.k.f_2;
import b.e.b.c3.j1;
import b.e.b.c3.q0;
import b.e.b.c3.t0;
import b.e.b.c3.w0;
import b.e.b.c3.y0;
import b.e.b.o2;
import b.e.b.w1;
import b.e.b.x1;
import b.k.b.d_2;

import app.translate.CameraBindTask;
import app.translate.CaptureClickListener;
import app.translate.LanguageTable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Camera screen that reads source_language from the intent and hands the capture use case to
 * CameraBindTask.
 */
public final class CaptureActivity extends j {

  public final int permissionRequestCode = 1000;
  public b2 imageCapture;
  public String sourceLanguage;

  /**
   * On API 23+ without camera permission, this only requests it and returns.
   * onRequestPermissionsResult calls back here after a grant.
   */
  public final void startCamera() {
    if (Build.VERSION.SDK_INT >= 23
        && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(new String[]{ Manifest.permission.CAMERA }, permissionRequestCode);
    } else {
      // Obtain the camera provider future, configuring CameraX on first use.
      d_2.i(this, "Context must not be null.");
      c.e.c.a.a.a_2 cameraXFuture;
      synchronized (w1.a) {
        // Records whether a provider was already set, so a fresh provider is looked up below only
        // when none existed.
        boolean configured = w1.c != null;
        cameraXFuture = w1.c();
        if (cameraXFuture.isDone()) {
          try {
            cameraXFuture.get();
          } catch (InterruptedException e) {
            // Cannot happen, since get() is only called after isDone() returned true.
            throw new RuntimeException("Unexpected thread interrupt. Should not be possible since future is already complete.",
                e);
          } catch (ExecutionException e) {
            w1.f();
            // A future that completed with a failure is dropped, so the block below initializes
            // again instead of reusing it.
            cameraXFuture = null;
          }
        }
        if (cameraXFuture == null) {
          if (!configured) {
            x1.b_2 configProvider = w1.b(this);
            if (configProvider == null) {
              throw new IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.");
            }
            // The check and the assignment must both stay inside the w1.a lock, or two callers
            // could each set a provider.
            d_2.k(w1.c == null,
                "CameraX has already been configured. To use a different configuration, shutdown() must be called.");
            w1.c = configProvider;
            Integer logLevel = configProvider.getCameraXConfig().d(x1.w, null);
            if (logLevel != null) {
              o2.a = logLevel;
            }
          }
          w1.d(this);
          cameraXFuture = w1.c();
        }
      }
      b.e.c.a_2 providerFunction = b.e.c.a_2.a;
      Executor mainExecutor = b.b.a_2.g();
      f_2 transform = new f_2(providerFunction);
      b.e.b.c3.c2.k.c_2 cameraProviderFuture = new b.e.b.c3.c2.k.c_2<>(transform, cameraXFuture);
      cameraXFuture.h(cameraProviderFuture, mainExecutor);

      // Build the image capture use case with the minimize-latency capture mode.
      j1 config = j1.A();
      b2.e_2 builder = new b2.e_2(config);
      Integer captureMode = 1;
      q0.c_2 priority = q0.c_2.OPTIONAL;
      config.C(t0.r, priority, captureMode);
      // A target resolution and a target aspect ratio are mutually exclusive on one config.
      if (config.d(y0.b_4, null) != null && config.d(y0.d, null) != null) {
        throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
      }
      Integer bufferFormat = config.d(t0.v, null);
      if (bufferFormat != null) {
        d_2.f(config.d(t0.u, null) == null, "Cannot set buffer format with CaptureProcessor defined.");
        config.C(w0.a, priority, bufferFormat);
      } else {
        q0.a_2 formatOption;
        int format;
        if (config.d(t0.u, null) != null) {
          formatOption = w0.a;
          format = 35;
        } else {
          formatOption = w0.a;
          format = 256;
        }
        // A format is chosen here only when no explicit buffer format was given. The branches
        // differ only by whether t0.u is present.
        config.C(formatOption, priority, format);
      }
      b2 capture = new b2(builder.b());
      Size size = config.d(y0.d, null);
      if (size != null) {
        // The ratio follows the configured size, so a 1920x1080 size gives 16:9.
        capture.t = new Rational(size.getWidth(), size.getHeight());
      }
      // When unset, this defaults to 2. Any value below 1 is rejected.
      d_2.f(config.d(t0.w, Integer.valueOf(2)).intValue() >= 1,
          "Maximum outstanding image count must be at least 1");
      d_2.i(config.d(b.e.b.d3.e_2.n, b.b.a_2.l()), "The IO executor can't be null");
      q0.a_2<Integer> flashModeOption = t0.s;
      if (config.b(flashModeOption)) {
        int flashMode = config.a(flashModeOption).intValue();
        if (flashMode != 0 && flashMode != 1 && flashMode != 2) {
          throw new IllegalArgumentException("The flash mode is not allowed to set: " + flashMode);
        }
      }
      // Published only after every check passes, so a rejected config leaves imageCapture unset.
      this.imageCapture = capture;

      CameraBindTask bindTask = new CameraBindTask(cameraProviderFuture, this);
      Executor uiExecutor = b.k.c.a_2.c(this);
      // Binding runs on this activity's main executor once the provider future completes.
      cameraProviderFuture.k.h(bindTask, uiExecutor);

      ((ImageView) this.findViewById(R.id.take_pic_view))
          .setOnClickListener(new CaptureClickListener(this));

      // A missing or unknown source_language falls back to "eng". Only the pair's second element
      // is kept.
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
    // The data string is forwarded and the screen closed only for request 1001 with RESULT_OK and
    // non-null data. Otherwise the screen stays open.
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
    // An empty grantResults array comes from a cancelled request. Like a denial, it leaves the
    // screen without a camera.
    if (requestCode == this.permissionRequestCode && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      this.startCamera();
    }

  }
}
