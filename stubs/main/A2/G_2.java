// Stand-in for Play services' SafeParcelWriter: f opens an object header, g closes it, h writes a field header, b writes a Parcelable field.
package A2;

import android.os.Parcel;
import android.os.Parcelable;

public final class G_2 {
    private G_2() {
    }

    public static int f(Parcel dest, int id) {
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    public static void g(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    /**
     * Unlike SafeParcelWriter, no separate size word is written when size reaches 65535.
     */
    public static void h(Parcel dest, int id, int size) {
        dest.writeInt(size << 16 | id);
    }

    public static void b(Parcel dest, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = f(dest, id);
            value.writeToParcel(dest, flags);
            g(dest, start);
        }
    }
}
