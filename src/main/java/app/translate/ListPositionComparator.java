/*
 * Compares path strings by their index in the PDF preview pager adapter's dataList, and looks the
 * list up again on every comparison.
 */
package app.translate;

import com.garmedor.candtranslate.PDFPreviewAcitivity;

import java.util.Comparator;
import java.util.List;

import support.collections.d_2;

// Orders paths by their position in the adapter's data list.
public final class ListPositionComparator implements Comparator {
    public final PDFPreviewAcitivity activity;

    public ListPositionComparator(PDFPreviewAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        List list = this.activity.getPagerAdapter().dataList;
        d_2.d(list, "$this$indexOf");
        int indexOf = list.indexOf(str);
        List list2 = this.activity.getPagerAdapter().dataList;
        d_2.d(list2, "$this$indexOf");
        // Returns the difference of the two indexes: paths at 2 and 5 give -3, so the first sorts
        // earlier. A path missing from the list has index -1 and sorts before every listed one.
        return indexOf - list2.indexOf(str2);
    }
}
