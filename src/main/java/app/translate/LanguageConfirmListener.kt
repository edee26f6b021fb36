package app.translate

import android.app.Dialog
import android.net.Uri
import android.util.Pair
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import com.garmedor.candtranslate.ThirdPartActivity
import kotlin.jvm.internal.Ref

class LanguageConfirmListener(val activity:ThirdPartActivity, val sourceSpinner:Ref.ObjectRef<AppCompatSpinner>,
                              val targetSpinner:Ref.ObjectRef<AppCompatSpinner>, val data: Uri, val text:String?, val dialog:Ref.ObjectRef<Dialog>):View.OnClickListener{
    override fun onClick(v: View?) {
        // Spinner items must be android.util.Pair<String, String> and only first is kept; a null
        // or other item makes the cast throw.
        activity.sourceLanguage=(sourceSpinner.element.selectedItem as Pair<String, String>).first

        activity.targetLanguage=(targetSpinner.element.selectedItem as Pair<String, String>).first
        // Both languages are set on the activity before openFile runs with the chosen Uri and
        // text.
        activity.openFile(data,text)
        dialog.element.dismiss()
    }
}
