/*
 * One Parcelable.Creator class rebuilds many parcelable types, and the selector a, fixed at
 * construction, decides which one. createFromParcel either passes the Parcel to that type's own
 * Parcel constructor or reads the fields inline in a fixed order. newArray returns a null-filled
 * array of the class paired with the same selector. Because both methods branch only on a, each
 * instance stays tied to one type, and any selector outside the listed cases falls through to the
 * rating saved state.
 */
package android.support.v4.media.session

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.galmenix.android.sdk.pdf.module.PDFFileInfo
import com.galmenix.android.sdk.uikit.widget.ratingbar.HHSavedState
import com.qmuiteam.qmui.span.QMUICustomTypefaceSpan

// [a] selects which parcelable type this creator builds.
class w_2(val a: Int) : Parcelable.Creator<Any?> {
    /**
     * Reads must consume the parcel in exactly the order its writer wrote it. An inline case that
     * reads one field too many or too few shifts every later value in the same parcel.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        when (a) {
            0 -> {
                return MediaSessionCompat.QueueItem(parcel)
            }
            12 -> {
                // Fields come back as name, path, size as a long, then time. The long sits between
                // strings, so swapping reads would misread the fields that follow.
                val fileInfo = PDFFileInfo()
                fileInfo.fileName = parcel.readString()
                fileInfo.filePath = parcel.readString()
                fileInfo.fileSize = parcel.readLong()
                fileInfo.time = parcel.readString()
                return fileInfo
            }
            1 -> {
                return MediaSessionCompat.ResultReceiverWrapper(parcel)
            }
            2 -> {
                // Only one parcelable is read, with a null class loader, and the token's other two
                // constructor arguments are null.
                return MediaSessionCompat.Token(parcel.readParcelable<Parcelable>(null), null, null)
            }
            3 -> {
                val volumeInfo = ParcelableVolumeInfo()
                // The order is a, c, d, e, then b last, so reordering these lines changes which
                // int lands in which field.
                volumeInfo.a = parcel.readInt()
                volumeInfo.c = parcel.readInt()
                volumeInfo.d = parcel.readInt()
                volumeInfo.e = parcel.readInt()
                volumeInfo.b = parcel.readInt()
                return volumeInfo
            }
            4 -> {
                return PlaybackStateCompat(parcel)
            }
            5 -> {
                return ResultReceiver(parcel)
            }
            6 -> {
                return ActivityResult(parcel)
            }
            7 -> {
                return IntentSenderRequest(parcel)
            }
            8 -> {
                return ParcelImpl(parcel)
            }
            9 -> {
                // The count comes first and sizes both arrays, because readIntArray and
                // readBooleanArray fill an existing array. For example, count 2 with keys [3, 7]
                // and values [true, false] gives entries 3 to true and 7 to false.
                val size = parcel.readInt()
                val array = ParcelableSparseBooleanArray(size)
                val keys = IntArray(size)
                parcel.readIntArray(keys)
                val values = BooleanArray(size)
                parcel.readBooleanArray(values)
                for (i in 0 until size) {
                    array.put(keys[i], values[i])
                }
                return array
            }
            10 -> {
                val size = parcel.readInt()
                val array = ParcelableSparseIntArray(size)
                val keys = IntArray(size)
                val values = IntArray(size)
                // All keys are read before any values, so both arrays are allocated up front.
                parcel.readIntArray(keys)
                parcel.readIntArray(values)
                for (i in 0 until size) {
                    array.put(keys[i], values[i])
                }
                return array
            }
            11 -> {
                return null
            }
            else -> {
                // Any selector not listed, including negative values or values above 12, lands
                // here. The rating float is read after whatever the state's own constructor
                // consumes.
                val state = HHSavedState(parcel)
                state.rating = parcel.readFloat()
                return state
            }
        }
    }

    /**
     * Branches on a the same way as createFromParcel and returns an array of size nulls typed to
     * the chosen class.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when (a) {
            0 -> {
                return arrayOfNulls<MediaSessionCompat.QueueItem>(size)
            }
            12 -> {
                return arrayOfNulls<PDFFileInfo>(size)
            }
            1 -> {
                return arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size)
            }
            2 -> {
                return arrayOfNulls<MediaSessionCompat.Token>(size)
            }
            3 -> {
                return arrayOfNulls<ParcelableVolumeInfo>(size)
            }
            4 -> {
                return arrayOfNulls<PlaybackStateCompat>(size)
            }
            5 -> {
                return arrayOfNulls<ResultReceiver>(size)
            }
            6 -> {
                return arrayOfNulls<ActivityResult>(size)
            }
            7 -> {
                return arrayOfNulls<IntentSenderRequest>(size)
            }
            8 -> {
                return arrayOfNulls<ParcelImpl>(size)
            }
            9 -> {
                return arrayOfNulls<ParcelableSparseBooleanArray>(size)
            }
            10 -> {
                return arrayOfNulls<ParcelableSparseIntArray>(size)
            }
            11 -> {
                return arrayOfNulls<QMUICustomTypefaceSpan>(size)
            }
            else -> {
                return arrayOfNulls<HHSavedState>(size)
            }
        }
    }
}
