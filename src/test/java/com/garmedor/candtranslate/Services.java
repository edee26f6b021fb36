/*
 * A JUnit rule: before() switches interstitial loads to no fill, starts a TranslationServer and an
 * OcrServer, and writes their url() values into the TranslationRunner.SETTINGS preferences as
 * translate_url and ocr_url; after() closes both servers.
 */
package com.garmedor.candtranslate;

import android.content.Context;

import app.translate.TranslationRunner;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import host.OcrServer;
import host.TranslationServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in services for a test and points the app's settings at them; ads get no fill. */
public final class Services extends ExternalResource {
    /**
     * Package-private, so a test can change a server's behaviour or close it partway through.
     */
    TranslationServer translation;
    OcrServer ocr;

    @Override
    protected void before() throws Exception {
        InterstitialAd.setFill(false);
        translation = new TranslationServer();
        ocr = new OcrServer();
        // commit() writes synchronously, so both urls are in place before any activity the test
        // builds reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(TranslationRunner.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString("translate_url", translation.url()).putString("ocr_url", ocr.url()).commit();
    }

    @Override
    protected void after() {
        translation.close();
        ocr.close();
    }
}
