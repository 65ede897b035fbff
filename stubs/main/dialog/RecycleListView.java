// Stand-in for appcompat's AlertController.RecycleListView, whose outer class is package-private and so cannot be named here (compile-only).
package dialog;

import android.content.Context;
import android.widget.ListView;

public class RecycleListView extends ListView {
    public RecycleListView(Context context) {
        super(context);
    }
}
