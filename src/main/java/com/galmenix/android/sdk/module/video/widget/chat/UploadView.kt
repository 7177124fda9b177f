package com.galmenix.android.sdk.module.video.widget.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.common.CommonUtils
import app.log.Logger
import com.galmenix.android.sdk.DrawableIds
import com.galmenix.android.sdk.IdRes
import com.galmenix.android.sdk.LayoutRes
import com.galmenix.android.sdk.module.medicRecord.MRecordInfo
import kotlin.jvm.internal.k_2

class UploadView(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
    @JvmField var recordInfo: MRecordInfo? = null
    val coverView: ImageView
    val errorTipsLayout: View
    val countView: TextView
    val progressBar: ProgressBar
    val videoIconView: ImageView

    init {
        View.inflate(context, LayoutRes.hh_av_upload_photo_layout, this)
        coverView = findViewById(IdRes.cover)
        errorTipsLayout = findViewById(IdRes.error_tips_layout)
        countView = findViewById(IdRes.count)
        progressBar = findViewById(IdRes.progress)
        videoIconView = findViewById(IdRes.iv_upload_video)
    }

    /** Shows the latest photo of [recordInfo] together with its upload state. */
    fun refresh() {
        try {
            // Without a record nothing changes and the view keeps its previous state.
            val info = recordInfo ?: return
            val photos = info.photos
            if (photos.isEmpty()) {
                // INVISIBLE, unlike GONE, keeps the view's layout space while there are no photos.
                this.visibility = View.INVISIBLE
                return
            } else {
                this.visibility = View.VISIBLE
            }
            val photo = info.lastPhoto

            // Shows the total photo count, e.g. three photos display "3".
            countView.text = "${photos.size}"
            val progress = info.uploadProgress
            progressBar.progress = progress
            if (info.isError) {
                errorTipsLayout.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            } else {
                errorTipsLayout.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }

            // Runs after the error branch, so a finished upload at 100 hides the bar even when
            // there is no error.
            if (progress == 100) {
                progressBar.visibility = View.GONE
            }

            // With no last photo, the cover and video icon keep whatever they showed before.
            if (photo != null) {
                if (videoIconView != null) {
                    if (k_2.s(photo.smallUrl)) {
                        videoIconView.visibility = View.VISIBLE
                    } else {
                        videoIconView.visibility = View.GONE
                    }
                }
                if (k_2.r(photo.smallUrl)) {
                    CommonUtils.loadRoundedImageRes(context, coverView, DrawableIds.hh_icon_pdf)
                } else {
                    CommonUtils.loadRoundedImageUrl(context, coverView, photo.smallUrl)
                }
            }
        }catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
