/*
 * On click, stores the first element of each spinner's selected Pair as the activity's source and
 * target language. It then passes the Uri and text to openFile and dismisses the dialog.
 */
package app.translate

import android.app.Dialog
import android.net.Uri
import android.util.Pair
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import com.garmedor.candtranslate.ThirdPartActivity
import d.m.b.g
import kotlin.jvm.internal.Ref

class LanguageConfirmListener(val activity:ThirdPartActivity, val sourceSpinner:g<AppCompatSpinner>,
                              val targetSpinner:g<AppCompatSpinner>, val data: Uri, val text:String?, val dialog:g<Dialog>):View.OnClickListener{
    override fun onClick(v: View?) {
        // Each spinner's selected item must be an android.util.Pair, or this cast throws
        // ClassCastException.
        activity.sourceLanguage=(sourceSpinner.k.selectedItem as Pair<String, String>).first

        activity.targetLanguage=(targetSpinner.k.selectedItem as Pair<String, String>).first
        activity.openFile(data,text)
        dialog.k.dismiss()
    }
}
