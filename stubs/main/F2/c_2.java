// Stand-in for Play services' shared SafeParcelable Creator (compile-only; reads nothing back).
package F2;

import android.os.Parcel;
import android.os.Parcelable;

public final class c_2<T> implements Parcelable.Creator<T> {
    public c_2(int kind) {
    }

    @Override
    public T createFromParcel(Parcel source) {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) new Parcelable[size];
    }
}
