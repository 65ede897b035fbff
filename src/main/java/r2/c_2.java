package r2;

import A2.G_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 extends p2.a_2 {
    public static final Parcelable.Creator<c_2> CREATOR = new F2.c_2(24);

    public final int e;

    public final boolean f;

    public c_2(int code, boolean enabled) {
        this.e = code;
        this.f = enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field 1 is the code and field 2 the flag, the reverse of a_2.
        int _id = G_2.f(dest, 20293);
        G_2.h(dest, 1, 4);
        dest.writeInt(e);
        G_2.h(dest, 2, 4);
        // The boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(f ? 1 : 0);
        G_2.g(dest, _id);
    }
}
