/*
 * Holds one PendingIntent and writes it into a Parcel as field 1, bracketed by G_2.f and a G_2.g
 * call that is given f's returned id.
 */
package r2;

import A2.G_2;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ModuleInstallIntentResponse extends p2.a_2 {
    public static final Parcelable.Creator<ModuleInstallIntentResponse> CREATOR = new F2.c_2(23);

    public final PendingIntent resolution;

    public ModuleInstallIntentResponse(PendingIntent resolution) {
        this.resolution = resolution;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int _id = G_2.f(dest, 20293);
        // Passes the caller's write flags on to the intent's own write.
        G_2.b(dest, 1, resolution, flags);
        G_2.g(dest, _id);
    }
}
