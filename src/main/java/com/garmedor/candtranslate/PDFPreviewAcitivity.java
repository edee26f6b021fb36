/*
 * Previews a PDF, given as a file path in the "data" extra, as pages in a vertical ViewPager2
 * (orientation 1). onCreate shows a progress dialog and binds PageSelectAdapter over the pages
 * list with a PdfSelectionObserver. It then passes the path to PdfPageExporter through
 * TranslationRunner.startThread. The options menu holds a page-number item that setMenuTitle
 * relabels, and onDestroy cancels the dialog.
 */
package com.garmedor.candtranslate;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AppCompatActivity;

import app.history.PageSelectAdapter;
import app.translate.PdfMenuItemClickListener;
import app.translate.PdfPageExporter;
import app.translate.PdfPreviewCloseListener;
import app.translate.PdfSelectionObserver;
import app.translate.TranslationRunner;

import java.util.ArrayList;

public final class PDFPreviewAcitivity extends AppCompatActivity {

  public static final int defaultState = 0;

  public MenuItem pageMenuItem;
  public ProgressDialog loadingProgressDialog;
  public PageSelectAdapter pagerAdapter;
  /**
   * This same list instance is handed to PageSelectAdapter in onCreate.
   */
  public ArrayList<String> pages = new ArrayList<String>();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_pdfpreview_acitivity);
    this.setSupportActionBar((Toolbar)this.findViewById(R.id.mytoolbar));
    ((Toolbar)this.findViewById(R.id.mytoolbar))
        .setOnClickListener(new PdfPreviewCloseListener(this));
    this.loadingProgressDialog = new ProgressDialog(this);
    // The dialog cannot be cancelled, so back presses and outside taps cannot close it while
    // parsing runs. It stays until code dismisses it or onDestroy cancels it.
    this.getLoadingProgressDialog().setCancelable(false);
    this.getLoadingProgressDialog().setMessage(this.getString(R.string.pdf_file_parse));
    this.getLoadingProgressDialog().show();
    this.pagerAdapter = new PageSelectAdapter(this, this.pages);
    // The listener is assigned right after the adapter is built and before the adapter is attached
    // to the pager.
    this.getPagerAdapter().listener = new PdfSelectionObserver(this);
    ((ViewPager2)this.findViewById(R.id.pdf_pager)).setAdapter(this.getPagerAdapter());
    ((ViewPager2)this.findViewById(R.id.pdf_pager)).setOrientation(1);
    // The dialog is already showing when an empty path finishes the activity, and the cancel call
    // in onDestroy then closes it.
    String filePath = this.getIntent().getStringExtra("data");
    if (TextUtils.isEmpty(filePath)) {
      this.finish();
    } else {
      TranslationRunner.startThread(false,
          false, null, null, 0, new PdfPageExporter(this, filePath), 31);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    this.getMenuInflater().inflate(R.menu.menu_pdf_preview, menu);
    if (menu != null) {
      MenuItem item = menu.findItem(R.id.number_item);
      this.pageMenuItem = item;
      // If the inflated menu has no number_item, findItem returns null and pageMenuItem stays
      // null. setMenuTitle checks for that case.
      if (item != null) {
        item.setOnMenuItemClickListener(new PdfMenuItemClickListener(this));
      }
    }

    return super.onCreateOptionsMenu(menu);
  }

  public final ProgressDialog getLoadingProgressDialog() {
    return this.loadingProgressDialog;
  }

  /**
   * Colors the whole title with -1, which as an ARGB int is opaque white. If the menu has not been
   * created yet, the title is dropped rather than kept for later.
   */
  public final void setMenuTitle(String str) {
    SpannableString title = new SpannableString(str);
    title.setSpan(new ForegroundColorSpan(-1), 0, str.length(), 0);
    MenuItem item = this.pageMenuItem;
    if (item != null) {
      item.setTitle(title);
    }

  }

  @Override public void onDestroy() {
    super.onDestroy();
    this.getLoadingProgressDialog().cancel();
  }

  public final PageSelectAdapter getPagerAdapter() {
    return this.pagerAdapter;
  }
}
