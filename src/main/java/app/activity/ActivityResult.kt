/*
 * Carries an activity's result code and optional Intent across a Parcel. writeToParcel writes the
 * code, then a 0/1 presence flag, then the Intent's own fields only when the Intent is present.
 * toString shows the two standard codes by name and any other code as a number.
 */
package app.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import app.parcel.ParcelableCreator

class ActivityResult(
    val data: Intent?,
    val resultCode: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(resultCode)
        // The flag tells a reader whether Intent data follows; with a null Intent nothing more is
        // written after it.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        val resultCodeName =
            when (resultCode) {
                Activity.RESULT_OK -> "RESULT_OK"
                Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                else -> resultCode.toString()
            }

        return "ActivityResult" +
            "{resultCode=" +
            resultCodeName +
            ", data=" +
            data +
            '}'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = ParcelableCreator(5)
    }
}
