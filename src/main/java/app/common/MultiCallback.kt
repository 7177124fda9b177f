/*
 * One class implements several unrelated callback interfaces, and the kind passed to the
 * constructor picks some of its behaviour. The font queries read italic and weight from a
 * FontsContractCompat.FontInfo for kind 7, and from a
 * FontResourcesParserCompat.FontFileResourceEntry for any other kind. As a ViewModel factory it
 * returns a new DefaultViewModel for every request. The messaging, response, agreement and
 * pre-login callbacks only write log lines. The companion holds two shared instance slots and a
 * helper that creates an empty, timestamp-named media file.
 */
package app.common

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.graphics.j_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.core.provider.FontsContractCompat
import androidx.profileinstaller.ProfileInstaller
import app.log.Logger
import app.net.ResponseHandler
import app.viewmodel.DefaultViewModel
import app.window.concatInt
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.model.HHEmptyModel
import android.widget.ImageView
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.tencent.imsdk.v2.V2TIMCallback
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MultiCallback(val kind: Int) : ViewModelProvider.Factory,
    j_2, ProfileInstaller.DiagnosticsCallback, ResponseHandler<Any?>, V2TIMCallback, DataCallback, PreLoginResultListener {
    /**
     * kind 7 reads the value from a FontInfo and any other kind casts to a FontFileResourceEntry, so
     * passing the other type throws ClassCastException.
     */
    override fun c(o: Any?): Boolean {
        return when (kind) {
            7 -> {
                val fontInfo = o as FontsContractCompat.FontInfo
                fontInfo.isItalic
            }
            else -> {
                val fontEntry = o as FontResourcesParserCompat.FontFileResourceEntry
                fontEntry.isItalic
            }
        }
    }

    /**
     * Uses the same kind switch and cast rule as c and returns the font weight, such as 400 for
     * regular or 700 for bold.
     */
    override fun b(o: Any?): Int {
        return when (kind) {
            7 -> {
                val fontInfo = o as FontsContractCompat.FontInfo
                fontInfo.weight
            }
            else -> {
                val fontEntry = o as FontResourcesParserCompat.FontFileResourceEntry
                fontEntry.weight
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds a DefaultViewModel. The cast is unchecked, so
        // modelClass must be DefaultViewModel or one of its supertypes.
        return DefaultViewModel() as T
    }


    /**
     * The ImageView only selects kind 23; nothing from it is stored.
     */
    constructor(view: ImageView?) : this(23) {
    }


    companion object {
        @JvmField
        var primary: MultiCallback? = null
        @JvmField
        var secondary: MultiCallback? = null

        @JvmStatic
        fun createMediaFile(context: Context?, directory: File?, mediaType: String): File? {
            try {
                val typePrefix: String
                // The extension picks the prefix: .pdf, .mp4, .mp3 and .doc/.docx each get their
                // own, and any other extension gets IMG_. With a millisecond timestamp appended,
                // ".mp4" gives a name like MP4_yyyyMMdd_HHmmssSSS.mp4.
                when (mediaType) {
                    ".pdf" -> {
                        typePrefix = "PDF_"
                    }
                    ".mp4" -> {
                        typePrefix = "MP4_"
                    }
                    ".mp3" -> {
                        typePrefix = "MP3_"
                    }
                    ".doc", ".docx" -> {
                        typePrefix = "DOC_"
                    }
                    else -> {
                        typePrefix = "IMG_"
                    }
                }
                val timestamp =
                    SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(Date())
                val fileName = typePrefix + timestamp + mediaType
                // Without a directory, the file goes into Camera under the app's external DCIM
                // files directory, and context is then required.
                val targetDir = directory ?: File(
                    context!!.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                    "Camera"
                )
                if (!targetDir.exists()) {
                    targetDir.mkdirs()
                }
                val mediaFile = File(targetDir, fileName)
                // The result of createNewFile is ignored, so a file that already has the same name
                // is returned as it is. An IOException returns null.
                mediaFile.createNewFile()
                return mediaFile
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {}

    /**
     * The success and error callbacks both log under the markC2CMessageAsRead label. The error
     * line includes the error code, but desc is not logged.
     */
    override fun onSuccess() {
        Logger.error("markC2CMessageAsRead success")
    }

    override fun onError(code: Int, desc: String?) {
        Logger.error(concatInt(code, "markC2CMessageAsRead error:"))
    }

    override fun onResultReceived(code: Int, reason: Any?) {}
    /**
     * Logs the agreement result appended to "agreeProtocol". message is not logged.
     */
    override fun onResult(result: Boolean, message: String?) {
        Logger.info("agreeProtocol$result")

    }

    /**
     * Kind 12 only casts the response. Kind 14 logs that the cancel signal was sent. Every other
     * kind logs that the refuse signal was sent. The casts accept null but throw for a response
     * that is not an HHEmptyModel.
     */
    override fun onResponse(response: Any?) {
        when (kind) {
            12 -> {
                val response1 = response as HHEmptyModel?
            }
            14 -> {
                val respond2 = response as HHEmptyModel?
                Logger.error("Signalling cancel send success")
            }
            else -> {
                val respond = response as HHEmptyModel?
                Logger.error("Signalling sendRefuse send success")
            }
        }
    }

    /**
     * The pre-login token result and its failure are only logged under the ZHCA tag.
     */
    override fun onTokenSuccess(token: String?) {
        val msg = "oneClick accelerate success: $token"
        Log.i("ZHCA", msg)
    }

    override fun onTokenFailed(ret: String?, msg: String?) {
        val message = "oneClick accelerate fail: $ret $msg"
        Log.i("ZHCA", message)
    }
}
