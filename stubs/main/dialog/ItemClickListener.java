// Stand-in for appcompat's dialog list item click listener (compile-only; ignores clicks).
package dialog;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public ItemClickListener(AlertParams params, AlertController controller) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
