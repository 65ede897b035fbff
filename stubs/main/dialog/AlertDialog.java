// Stand-in for appcompat's AlertDialog (compile-only): a Dialog with a controller; resolveThemeResId keeps the given theme.
package dialog;

import android.app.Dialog;
import android.content.Context;

public class AlertDialog extends Dialog {
    public final AlertController controller = new AlertController();

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Here 0 stays 0; appcompat resolves alertDialogTheme.
     */
    public static int resolveThemeResId(Context context, int resid) {
        return resid;
    }
}
