/*
 * Turns a list of content Uris into file paths in the background and hands them to a callback on
 * the main thread. When scoped storage applies, each Uri's bytes are copied into an "upload"
 * folder under the cache directory as a timestamped temp file. Otherwise each Uri is resolved
 * straight to a path through TimCallbackHub.getPathFromUri. copiedPaths is written in
 * doInBackground and read in onPostExecute, so the callback sees only the result of the finished
 * run.
 */
package app.upload

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.util.Log
import com.galmenix.android.sdk.module.video.VideoAct
import com.galmenix.android.sdk.tim.TimCallbackHub
import app.internal.f_2
import app.log.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class CopyFilesTask(activity: VideoAct, val defaultExtension: String, val uris: List<Uri?>?, val callback: DataCallback<java.util.ArrayList<String>?>?) : AsyncTask<Void, Void, Int>() {
    val context: Context
    var copiedPaths: ArrayList<String>? = null

    init {
        // The application context is preferred over the activity, so the task does not hold the
        // activity itself when one exists.
        if (activity.applicationContext != null) {
            Logger.error("Task getApplicationContext")
            context = activity.applicationContext
        } else {
            context = activity
        }
    }

    override fun doInBackground(vararg params: Void?): Int {
        Logger.error("CopyFileTask doInBackground")

        // The copy branch runs when both device and target SDK are 29 or higher, unless the target
        // is exactly 29 with legacy external storage still on. For example, device 30 with target
        // 29 and legacy off copies, while device 29 with target 29 and legacy on resolves paths
        // directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && this.context.applicationInfo.targetSdkVersion >= android.os.Build.VERSION_CODES.Q
                && (this.context.applicationInfo.targetSdkVersion != android.os.Build.VERSION_CODES.Q || !Environment.isExternalStorageLegacy())) {

            // mapNotNull drops null Uris and failed copies, so the result can be shorter than uris
            // and its indices need not line up.
            val paths = uris?.mapNotNull { uri ->
                val path = uri?.let {
                    var fileName: String? = null
                    try {
                        if (TimCallbackHub.thirdInstance == null) {
                            TimCallbackHub.thirdInstance = TimCallbackHub(21)
                        }
                        val realPath = TimCallbackHub.getPathFromUri(this.context, it)
                        Log.i("HHFileUtils", "realPath - $realPath")
                        // The extension keeps its dot, so "/a/b.photo.jpg" gives ".jpg". A null
                        // path or a path with no dot throws here, the exception is caught, and
                        // fileName stays null.
                        fileName = realPath!!.substring(realPath.lastIndexOf("."))
                    } catch (e: Exception) {
                        // 取不到扩展名时使用默认扩展名
                    }

                    val dir = f_2.getCacheDirectory(this.context)
                    if (!dir.exists()) {
                        // mkdir creates only the last directory level.
                        dir.mkdir()
                    }

                    try {
                        val dirPath = dir.absoluteFile.toString() + File.separator + "upload"
                        val rootDataDir = File(dirPath)
                        if (!rootDataDir.exists()) {
                            rootDataDir.mkdir()
                        }

                        val suffix = fileName ?: ".$defaultExtension"
                        // The temp file name is the millisecond timestamp plus a generated part,
                        // followed by the chosen suffix.
                        val file = File.createTempFile("${System.currentTimeMillis()}", suffix, rootDataDir)

                        Logger.info("copy File - ${file.absolutePath}")
                        val fileInputStream: InputStream? = this.context.contentResolver.openInputStream(it)
                        // The use blocks close both streams, and the inner block's value (the
                        // path, or null when no stream opened) becomes this Uri's result.
                        fileInputStream.use { _ ->
                            FileOutputStream(file).use { fileOutputStream ->
                                if (fileInputStream != null) {
                                    val buf = ByteArray(1024 * 4)
                                    var len = 0
                                    Logger.error("start copy file")
                                    // read returns -1 at end of stream, and also stores each
                                    // chunk's byte count in len for the write.
                                    while (-1 != fileInputStream.read(buf).also { r -> len = r }) {
                                        fileOutputStream.write(buf, 0, len)
                                    }
                                    fileOutputStream.flush()
                                    Logger.error("end copy file")

                                    file.absolutePath
                                } else {
                                    null
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while creating or copying maps this Uri to null.
                        e.printStackTrace()
                        null
                    }
                }

                path
            }

            // This is null only when uris is null, and the callback then receives null.
            this.copiedPaths = paths?.let { ArrayList(it) }
        } else {
            // In this branch a null uris list still yields an empty, non-null list.
            this.copiedPaths = ArrayList()
            this.uris?.forEach {
                if (TimCallbackHub.thirdInstance == null) {
                    TimCallbackHub.thirdInstance = TimCallbackHub(21)
                }
                val path = TimCallbackHub.getPathFromUri(this.context, it!!)
                path?.let {
                    this.copiedPaths!!.add(path)
                }
            }
        }

        return 1
    }

    override fun onPostExecute(result: Int?) {
        super.onPostExecute(result)

        // This runs on the main thread and passes copiedPaths through as is, including when it is
        // null.
        this.callback?.onResult(copiedPaths)
    }
}
