/*
 * Handles a click on a history entry by putting its result_text on the system clipboard, using the
 * owner adapter's context, and then showing a short copy_success toast.
 */
package app.history

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.garmedor.candtranslate.R
import com.garmedor.candtranslate.pojo.QueryHistory
import kotlin.jvm.internal.Ref

class CopyHistoryListener(val owner: HistoryAdapter, val history:d.m.b.g<QueryHistory>):View.OnClickListener{
    override fun onClick(v: View?) {
        val clipboard = owner.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the translated result, not the source, reading history.k at click time.
        clipboard.text = history.k.result_text
        // The toast shows after every clipboard write, even when result_text is empty.
        Toast.makeText(owner.context, R.string.copy_success,Toast.LENGTH_SHORT).show()
    }
}
