// Stand-in for appcompat's AlertController.CheckedItemAdapter (compile-only): an ArrayAdapter of the dialog items.
package dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

public class ListAdapterImpl extends ArrayAdapter<CharSequence> {
    public ListAdapterImpl(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        // Null items become empty; ArrayAdapter would throw.
        super(context, resource, textViewResourceId, objects == null ? new CharSequence[0] : objects);
    }
}
