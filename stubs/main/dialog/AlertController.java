// Stand-in for appcompat's AlertController (compile-only): the fields ProtoReader.create() sets on a dialog.
package dialog;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class AlertController {
    public View customView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public ImageView iconView;
    /**
     * Plain Handler here, so button messages do nothing, unlike appcompat's ButtonHandler, which
     * runs clicks and dismisses.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CharSequence negativeButtonText;
    public Message negativeButtonMessage;
    public int listLayout;
    public int multiChoiceItemLayout;
    public int singleChoiceItemLayout;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;
    public View view;
    public boolean viewSpacingSpecified;
}
