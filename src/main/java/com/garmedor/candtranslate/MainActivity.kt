/*
 * Hosts the translation screen: it wires the toolbar, drawer, language spinners, input field,
 * voice, camera and file buttons and a history list, then translates text by POSTing JSON to a
 * configurable endpoint from a worker thread. A successful result is inserted into the history
 * table and handed on either through HistoryAdListener when an interstitial ad is ready or through
 * addHistoryResult otherwise. Text reaches translateWithDialog from translateInput (spinner
 * languages), from speech results, from activity results with code 1003, and from intent extras
 * via onNewIntent, which onCreate also calls. Interstitial ads load lazily, trying each entry of
 * adIds in turn until one loads.
 */
package com.garmedor.candtranslate

import android.app.Dialog
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Pair
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.translate.AdDismissRunnable
import app.translate.CaptureStartListener
import app.translate.DialogDismissRunnable
import app.translate.DrawerToggleListener
import app.translate.HistoryAdListener
import app.translate.HistoryInsertRunnable
import app.translate.LanguageTable
import app.translate.NavItemSelectedListener
import app.translate.OpenFileClickListener
import app.translate.ProgressBarRunnable
import app.translate.ProgressRunnable
import app.translate.RecordAudioPermissionListener
import app.translate.SearchClickListener
import app.translate.SpeakTextListener
import app.translate.TranslateFailRunnable
import app.translate.TranslationRunner
import app.translate.TtsInitListener2
import app.translate.VoiceTouchListener
import app.translate.db.DbHolder
import app.translate.log.Logger
import app.history.HistoryAdapter
import app.history.HistoryBridge
import app.history.LanguageAdapter

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.navigation.NavigationView
import com.garmedor.candtranslate.pojo.QueryHistory

import org.json.JSONObject
import support.collections.g

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.LinkedList

/**
 * Registers itself as the RecognitionListener of the shared speechRecognizer, and as the
 * HistoryBridge it passes to HistoryAdapter, which lets selected text be spoken through
 * onTextSelected.
 */
class MainActivity : AppCompatActivity(), RecognitionListener,HistoryBridge {

    lateinit var sourceInputIcon: ImageView
    lateinit var sourcePlayIcon: ImageView
    lateinit var translateBtn: TextView
    lateinit var sourceInput: EditText
    lateinit var speak: TextToSpeech
    lateinit var sourceLanguage: Spinner
    lateinit var targetLanguage: Spinner
    @JvmField
    var speechRecognizer: SpeechRecognizer? = null
    lateinit var translateResultGroup: RecyclerView
    lateinit var historyAdapter: HistoryAdapter
    /**
     * Set by the load callback below; the translation worker polls it to decide whether to route
     * the result through the ad.
     */
    @JvmField
    var interstitialAd:InterstitialAd? = null
    /**
     * True while a load chain is in flight, so translateWithDialog does not start a second chain
     * on top of it.
     */
    var adLoading = false
    /**
     * Position in adIds for the current attempt; reset to 0 after a success or after every id has
     * failed.
     */
    var adIndex = 0
    /**
     * Loads adIds[adIndex] and, on failure, calls itself with the next index. With three ids,
     * failures at 0, 1 and 2 end with adIndex 0 and adLoading false, and nothing retries until the
     * next translation. adIds must be non-empty before the first call, because adIds[0] would
     * throw otherwise; onCreate fills it.
     */
    fun loadInterstitialAd(){
        adLoading = true
        InterstitialAd.load(this,adIds[adIndex],AdRequest.Builder().build(),object: InterstitialAdLoadCallback(){
            override fun onAdLoaded(p0: InterstitialAd) {
                interstitialAd = p0
                adIndex = 0
                adLoading = false
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                adIndex++
                if(adIndex < adIds.size){
                    loadInterstitialAd()
                }else{
                    adIndex = 0
                    adLoading = false
                }
            }
        })
    }
    /**
     * On each finger lift, tests whether the event lies within sourceInput's rectangle in window
     * coordinates. Inside shows the soft keyboard; anywhere else hides it. The event is always
     * passed on, so normal touch handling still runs.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if(ev != null && ev.action == MotionEvent.ACTION_UP){
            val input= IntArray(2)
            sourceInput.getLocationInWindow(input)
            val x = input[0]
            val y = input[1]
            val w = sourceInput.width
            val h = sourceInput.height
            val w2 = w + x
            val h2 = h + y
            // Bounds are strict, so the edge pixels count as outside. Example: an input at
            // (40,200) sized 600x150 counts as touched only for 40<x<640 and 200<y<350.
            if(ev.x > x && ev.y > y && ev.x < w2 && ev.y < h2){
                Logger.log("show key board")
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.showSoftInput(sourceInput, InputMethodManager.SHOW_IMPLICIT)
            }else{
                Logger.log("hide key board")
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    /**
     * setContentView must run first so the findViewById calls resolve. All lateinit views are
     * assigned here before any listener can use them. The source spinner defaults to English and
     * the target spinner to the current language index.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.mytoolbar))
        findViewById<Toolbar>(R.id.mytoolbar).setNavigationOnClickListener(DrawerToggleListener(this))
        findViewById<NavigationView>(R.id.main_nav).setNavigationItemSelectedListener(NavItemSelectedListener(this))
        sourceInputIcon = findViewById(R.id.translate_source_voice_input)
        sourcePlayIcon = findViewById(R.id.translate_source_play)
        translateBtn = findViewById(R.id.translate_submit_btn)
        sourceInput = findViewById(R.id.translate_source_input_edit)
        sourcePlayIcon.setOnClickListener(SpeakTextListener(this))
        sourceInputIcon.setOnClickListener(RecordAudioPermissionListener(this))
        findViewById<ImageView>(R.id.translate_camera_ocr).setOnClickListener(CaptureStartListener(this));
        translateBtn.setOnClickListener(SearchClickListener(this))
        findViewById<ImageView>(R.id.translate_openfile).setOnClickListener(OpenFileClickListener(this))
        sourceLanguage = findViewById(R.id.translate_source_language)
        targetLanguage = findViewById(R.id.translate_target_language)
        sourceLanguage.adapter = LanguageAdapter(this)
        targetLanguage.adapter = LanguageAdapter(this)
        sourceLanguage.setSelection(LanguageTable.englishIndex())
        targetLanguage.setSelection(LanguageTable.currentLanguageIndex())
        translateResultGroup = findViewById(R.id.translate_result_group)
        historyAdapter = HistoryAdapter(this, historyItems,this)
        translateResultGroup.adapter = historyAdapter
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        translateResultGroup.layoutManager = layoutManager
        // TtsInitListener2 gets the engine's init callback; speak is used by onTextSelected and
        // shut down in onDestroy.
        speak = TextToSpeech(this,TtsInitListener2(this))

        // Load banner ad
        val mAdView = AdView(this)
        mAdView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
        // These ids are filled here, before any translation can call loadInterstitialAd, and their
        // order is the order in which loads are attempted.
        adIds.add("YOUR_INTERSTITIAL_AD_UNIT_ID_1")
        adIds.add("YOUR_INTERSTITIAL_AD_UNIT_ID_2")
        adIds.add("YOUR_INTERSTITIAL_AD_UNIT_ID_3")
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        // Adaptive banners take their width in dp. For example, 1080 px at density 2.75 gives 392
        // dp.
        val width = (dm.widthPixels / dm.density).toInt()
        val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,width)

        mAdView.setAdSize(adSize)
        findViewById<FrameLayout>(R.id.ad_parent).addView(mAdView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // Created by ThirdPartActivity's intent (content, source, target): translate it as onNewIntent does.
        onNewIntent(intent)
    }

    /**
     * The first element of each spinner's selected Pair is passed as the language. A selected item
     * that is not a Pair throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun translateInput(content:String){
        val sourceLang = ( sourceLanguage.selectedItem as Pair<String,String> ).first
        val targetLang =  ( targetLanguage.selectedItem as Pair<String,String> ).first
        translateWithDialog(content,sourceLang,targetLang);
    }

    /**
     * Shows a non-cancelable progress dialog, so only the runnables posted by the worker below can
     * dismiss it, whether on success or failure. Progress starts at 20 out of 100.
     */
    fun translateWithDialog(content:String,sourceLang:String,targetLang:String) {
        val workingView = layoutInflater.inflate(R.layout.translate_working_dialog, null, false)
        val progressBar = workingView.findViewById<ProgressBar>(R.id.loading_progress)
        val contentText = workingView.findViewById<TextView>(R.id.content_title)
        val dialog = Dialog(this)
        dialog.setContentView(workingView)
        dialog.setCancelable(false)
        dialog.show()
        progressBar.max = 100 // set working max 100%
        progressBar.progress = 20 // init progress
        contentText.setText(R.string.working_hard)
        // Starts an ad load only if no ad is cached and no chain is running, so the ad loads while
        // the network call is in progress.
        if(interstitialAd == null && !adLoading){
            loadInterstitialAd()
        }
        // The block does network and database work and reaches views only through runOnUiThread.
        TranslationRunner.startThread {
            // Start time of the 8-second ad wait, so time spent on the network counts toward it.
            val beginTime = System.currentTimeMillis()
            val params = JSONObject();
            params.put("format", "text")
            // Both languages are converted with LanguageTable.toIso3Code before they are sent.
            params.put("from", LanguageTable.toIso3Code(sourceLang))
            params.put("to", LanguageTable.toIso3Code(targetLang))
            params.put("input", content)
            val options = JSONObject()
            options.put("contextResults", false)
            options.put("languageDetection", false)
            options.put("origin", "translation.web")
            options.put("sentenceSplitter", false)
            params.put("options", options)
            var openConnection: HttpURLConnection? = null
            try {
                // Uses the endpoint from the "translate_url" setting, falling back to the literal
                // default.
                val url = URL(TranslationRunner.setting(this, "translate_url", "https://api.reverso.net/translate/v1/translation"))
                val connection = url.openConnection() as HttpURLConnection
                // Held outside the try so the finally block can disconnect even if a later step
                // throws.
                openConnection = connection
                connection.setRequestProperty(
                    "Content-Type",
                    "application/json; charset=UTF-8"
                )
                val ua = WebSettings.getDefaultUserAgent(this)
                connection.setRequestProperty("User-Agent", ua)
                connection.setRequestMethod("POST")
                connection.setDoOutput(true)
                // getOutputStream opens the connection itself, so the later connect() call has no
                // further effect.
                connection.outputStream.write(params.toString().toByteArray(charset("UTF-8")))
                runOnUiThread(ProgressBarRunnable(g(progressBar)))
                connection.connect()
                // Any status other than 200 is reported as a failure without the body being read.
                if (connection.responseCode == 200) {
                    val out = ByteArrayOutputStream()
                    val inputStream = connection.inputStream
                    val byteArray = ByteArray(2048)
                    var read = 0
                    // Copies the body in 2048-byte chunks and writes only the `read` bytes of
                    // each, so a short last chunk adds no stale bytes.
                    while (inputStream.read(byteArray).also { read = it } != -1) {
                        out.write(byteArray, 0, read)
                    }
                    runOnUiThread(ProgressRunnable(g(progressBar)))
                    val stringOut = String(out.toByteArray(), Charsets.UTF_8)
                    val json = JSONObject(stringOut)
                    Logger.log("ret json=" + json)
                    out.close()
                    // Only the first element of the "translation" array is used; a missing or
                    // empty array counts as a failure.
                    val ret = json.optJSONArray("translation")
                    if (ret != null && ret.length() > 0) {
                        val query = QueryHistory()
                        query.time = System.currentTimeMillis()
                        query.source_language = sourceLang
                        query.target_language = targetLang
                        query.source_text = content
                        query.result_text = ret.getString(0)
                        val contentValue = ContentValues()
                        contentValue.put("source_text", query.source_text)
                        contentValue.put("result_text", query.result_text)
                        contentValue.put("time", query.time)
                        contentValue.put("source_language", query.source_language)
                        contentValue.put("target_language", query.target_language)
                        // The row is inserted from the worker thread before the ad wait, using the
                        // same column names as the QueryHistory fields.
                        DbHolder.dbHelper.writableDatabase.insert(
                            "history",
                            null,
                            contentValue
                        )
                        // wait up to 8 seconds from the start for the interstitial ad to load
                        while (System.currentTimeMillis() - beginTime < 8000) {
                            Thread.sleep(1000)
                            if(interstitialAd != null){
                                break;
                            }
                        }
                        // The dialog is dismissed before either the ad path or the direct path
                        // runs.
                        runOnUiThread(DialogDismissRunnable(g(dialog)))
                        // Inside run, `this` is the InterstitialAd, hence this@MainActivity.
                        // HistoryAdListener receives the query so the result can be added from the
                        // ad's callbacks. Without an ad, the result goes straight to
                        // addHistoryResult.
                        interstitialAd?.run {
                            this.fullScreenContentCallback = HistoryAdListener(this@MainActivity,g(query))
                            runOnUiThread(AdDismissRunnable(this@MainActivity))
                        } ?: run {
                            addHistoryResult(query)
                        }
                    } else {
                        runOnUiThread(TranslateFailRunnable(g(dialog),this))
                    }
                } else {
                    runOnUiThread(TranslateFailRunnable(g(dialog),this))
                }
            } catch (e: Exception) {
                // Malformed URLs, I/O errors and JSON parse errors all land here and are reported
                // through the same failure runnable that dismisses the dialog.
                e.printStackTrace()
                runOnUiThread(TranslateFailRunnable(g(dialog),this))
            }
            finally {
                // Closes the response stream and releases the connection on every path.
                openConnection?.disconnect()
            }
        }
    }
    /**
     * Posts HistoryInsertRunnable to the UI thread, so it can be called from the worker thread.
     */
    fun addHistoryResult(history:QueryHistory){
        runOnUiThread (HistoryInsertRunnable(this,history))
    }
    /**
     * Returns with a toast when no recognition service exists. Otherwise it opens a full-width
     * dialog anchored at the bottom whose icon uses VoiceTouchListener; recognized text arrives in
     * onResults.
     */
    fun startVoiceInput() {
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            Toast.makeText(this, "Speech Recognizer Service not enable", Toast.LENGTH_SHORT).show();
            return;
        }
        // The recognizer is created once and reused across dialogs. It is bound to the service
        // named in the secure setting.
        // Without that setting, the system's default recognition service is used.
        if (speechRecognizer == null) {
            val serviceComponent = Settings.Secure.getString(
                contentResolver,
                "voice_recognition_service"
            )
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(
                this, serviceComponent?.let { ComponentName.unflattenFromString(it) }
            )
            speechRecognizer?.setRecognitionListener(this)
        }
        val voiceInputDialog = Dialog(this)
        val dialogView = layoutInflater.inflate(R.layout.layout_dialog_voice_input, null, false)
        voiceInputDialog.setContentView(dialogView)
        val dialogWindow = voiceInputDialog.getWindow()
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            val lp = dialogWindow.getAttributes(); //get window property
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //set width
            dialogWindow.setAttributes(lp); //set windows property
            dialogWindow.setBackgroundDrawable(
                getDrawable(R.drawable.shape_voice_input_dialog_bg)
            )
        }
        val voiceIcon = dialogView.findViewById<ImageView>(R.id.voice_input_icon)
        voiceIcon.setOnTouchListener(VoiceTouchListener(this, g(voiceInputDialog)))
        voiceInputDialog.show()
    }
    override fun onTextSelected(text: String) {
        Logger.log("speek text $text")
        // QUEUE_FLUSH drops whatever is being spoken or is queued, so the newest selection plays
        // at once.
        speak.speak(text,TextToSpeech.QUEUE_FLUSH,null)
    }
    /**
     * Only permission results carrying this code start voice input.
     */
    val voiceRequestCode: Int = 1001
    /**
     * Code 1003 translates the "data" string extra with the spinner languages. Code 1004 forwards
     * the returned uri and type to ThirdPartActivity. Both require RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1003 && resultCode == RESULT_OK){
            val input = data?.getStringExtra("data")
            if(input != null){
                translateInput(input);
            }
        }
        if(requestCode == 1004  && resultCode == RESULT_OK && data != null){
            val intent = Intent(this,ThirdPartActivity::class.java);
            intent.setDataAndType(data.data, data.type)
            startActivity(intent)
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant is checked; an empty array, as from a cancelled request, starts
        // nothing.
        if (requestCode == voiceRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startVoiceInput();
        }
    }
    override fun onReadyForSpeech(p0: Bundle?) {
        Logger.log("onReadyForSpeech")
    }
    override fun onBeginningOfSpeech() {
        Logger.log("onBeginningOfSpeech")
    }
    override fun onRmsChanged(p0: Float) {
        Logger.log("onRmsChanged")
    }
    override fun onBufferReceived(p0: ByteArray?) {
        Logger.log("onBufferReceived")
    }
    override fun onEndOfSpeech() {
        Logger.log("onEndOfSpeech")
    }
    /**
     * Errors are only logged; the voice dialog is left as it is.
     */
    override fun onError(p0: Int) {
        Logger.log("onError")
    }
    /**
     * Only the top hypothesis is translated, using the languages selected in the spinners.
     */
    override fun onResults(p0: Bundle?) {
        Logger.log("onResults")
        if(p0 != null){
            val listResult = p0.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            if(listResult != null && listResult.size  > 0){
                val first = listResult[0]
                translateInput(first)
            }
        }
    }
    override fun onPartialResults(p0: Bundle?) {
        Logger.log("onPartialResults")
    }
    override fun onEvent(p0: Int, p1: Bundle?) {
        Logger.log("onEvent")
    }
    /**
     * Releases the TTS engine and, if it was created, the recognizer, which is cancelled before it
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        speak.shutdown()
        if(speechRecognizer != null){
            speechRecognizer?.cancel()
            speechRecognizer?.destroy()
        }
    }
    /**
     * Runs for later intents and, through onCreate, for the launch intent too. A translation
     * starts only when content, source and target are all non-empty, and the source and target
     * given here take the place of the spinner selections.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            val content = intent.getStringExtra("content")
            val source = intent.getStringExtra("source")
            val target = intent.getStringExtra("target")
            if(!TextUtils.isEmpty(content) && !TextUtils.isEmpty(source) && !TextUtils.isEmpty(target)){
                translateWithDialog(content!!,source!!,target!!)
            }
        }
    }
    /**
     * The same list instance backs HistoryAdapter, so changes to it show in translateResultGroup
     * once the adapter is notified.
     */
    @JvmField
    val historyItems = LinkedList<Any>()
    /**
     * Filled in onCreate and indexed by adIndex in loadInterstitialAd.
     */
    val adIds = ArrayList<String>()
    companion object{
        const val NO_CODE = 0
    }
}
