// Stand-in for appcompat's AlertController.AlertParams (compile-only): what a dialog builder collected.
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

public class AlertParams {
    public final Context context;
    public final LayoutInflater inflater;
    public View customView;
    public CharSequence title;
    public Drawable icon;
    public CharSequence message;
    public DialogInterface.OnClickListener negativeListener;
    public Object items;
    public boolean isChecked;
    public int checkedItem = -1;
    public DialogInterface.OnClickListener onItemClickListener;
    public View view;
    public DialogInterface.OnKeyListener onKeyListener;

    /**
     * Appcompat's constructor also defaults cancelable to true; this stub has no such flag.
     */
    public AlertParams(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
