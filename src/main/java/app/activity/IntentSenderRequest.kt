package app.activity

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

import app.parcel.ParcelableCreator

/**
 * Parcelable data for starting an [IntentSender].
 *
 * @property intentSender the IntentSender to launch
 * @property fillInIntent an Intent used to fill in the intent, or null
 * @property flagsMask the flag bits mask
 * @property flagsValues the flag bit values
 */
class IntentSenderRequest(
    val intentSender: IntentSender?,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order sender, fill-in, mask, values must match how CREATOR reads them back.
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = ParcelableCreator(6)
    }
}
