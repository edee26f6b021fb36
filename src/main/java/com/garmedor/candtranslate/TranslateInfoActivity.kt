/*
 * Shows one saved QueryHistory that arrives in the launching intent under the "data" key. The
 * source and result texts go into editable fields and their languages into labels. The toolbar's
 * navigation button is wired to a close listener.
 */
package com.garmedor.candtranslate

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.translate.EmptyClickListener
import app.translate.NoOpClickListener
import app.translate.TranslateInfoCloseListener
import com.garmedor.candtranslate.pojo.QueryHistory

class TranslateInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translate_info)

        // The caller must put a Serializable QueryHistory under "data". A missing extra (a null
        // cast to a non-null type) or an object of another type makes this cast throw.
        val history = intent.getSerializableExtra("data") as QueryHistory

        setSupportActionBar(findViewById(R.id.mytoolbar))
        findViewById<Toolbar>(R.id.mytoolbar).setNavigationOnClickListener(TranslateInfoCloseListener(this))

        findViewById<TextView>(R.id.translate_source_language).text=history.source_language
        findViewById<EditText>(R.id.translate_source_text).setText(history.source_text)
        findViewById<ImageView>(R.id.translate_target_copy).setOnClickListener(NoOpClickListener.instance)
        findViewById<ImageView>(R.id.translate_target_share).setOnClickListener(EmptyClickListener.instance)
        findViewById<EditText>(R.id.translate_target_text).setText(history.result_text)
        findViewById<TextView>(R.id.translate_target_language).text=history.target_language

    }
}
