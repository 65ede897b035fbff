package r2;

import A2.G_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ModuleInstallResponse extends p2.a_2 {
    public static final Parcelable.Creator<ModuleInstallResponse> CREATOR = new F2.c_2(24);

    public final int code;

    public final boolean enabled;

    public ModuleInstallResponse(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field 1 is the code and field 2 the flag, the reverse of ModuleAvailabilityResponse.
        int _id = G_2.f(dest, 20293);
        G_2.h(dest, 1, 4);
        dest.writeInt(code);
        G_2.h(dest, 2, 4);
        // The boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(enabled ? 1 : 0);
        G_2.g(dest, _id);
    }
}
