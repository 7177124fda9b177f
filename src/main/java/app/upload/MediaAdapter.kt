/*
 * One RecyclerView adapter serves two kinds of list, chosen by type. Type 0 binds
 * UploadAdapter.UploadItemInfo rows into UploadViewHolder, and any other value binds
 * HHCommentAdapter.CommentItem rows into CommentViewHolder. items and owner are set from outside;
 * ItemClickListener later reads owner back through the holder's adapter. Each bind attaches new
 * click listeners that carry the row's position.
 */
package app.upload

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentViewHolder
import app.log.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galmenix.android.sdk.DrawableIds
import com.galmenix.android.sdk.LayoutRes
import com.galmenix.android.sdk.module.medicRecord.UploadAdapter
import com.galmenix.android.sdk.module.video.comment.HHCommentAdapter
import app.internal.k_2

class MediaAdapter(val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount and both bind paths treat null as an empty list. Elements must match the item
     * class for type, or the casts throw.
     */
    var items: ArrayList<Any>? = null
    var owner: Any? = null

    /**
     * Returns the first item whose imageUrl equals url, or null when items is null or nothing
     * matches. TextUtils.equals makes two nulls match. Every element is cast to UploadItemInfo, so
     * this suits type 0 lists only.
     */
    fun findItemByUrl(url: String?): UploadAdapter.UploadItemInfo? {
        if (items == null) return null
        val item = items?.find {
            TextUtils.equals(url, (it as UploadAdapter.UploadItemInfo).imageUrl)
        }
        return item as UploadAdapter.UploadItemInfo?
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(type){
            0 -> {
                val teHolder = holder as UploadViewHolder?
                if (teHolder != null && items != null && position < items!!.size) {
                    val item = items?.get(position) as UploadAdapter.UploadItemInfo
                    val btnUpload = teHolder.uploadView
                    val errRetry: View = teHolder.errorView
                    val progress: ProgressBar = teHolder.progressBar
                    try {
                        // If k_2.r holds for smallImage, a fixed PDF icon is shown instead of an
                        // image loaded through Glide.
                        if(k_2.r(item.smallImage)){
                            teHolder.imageView.setImageDrawable(teHolder.imageView.getResources().getDrawable(DrawableIds.hh_icon_pdf))
                        }else{
                            Glide.with(teHolder.imageView!!.context)
                                    .load(item.smallImage)
                                    .apply(RequestOptions().centerCrop())
                                    .into(teHolder.imageView)
                        }
                        errRetry.visibility = if (item.error.get()) View.VISIBLE else View.GONE
                        btnUpload.visibility = if (item.upload.get()) View.VISIBLE else View.GONE
                        teHolder.videoIcon.visibility = if (k_2.s(item.imageUrl)) View.VISIBLE else View.GONE
                        progress.progress = item.progress
                        // The bar shows only when neither flag is set. For example, upload=false
                        // and error=false shows it, while either flag being true hides it and lets
                        // the matching view appear instead.
                        val isShowProgress = !(item.upload.get() || item.error.get())
                        if (isShowProgress) {
                            progress.visibility = View.VISIBLE
                        } else {
                            progress.visibility = View.GONE
                        }
                        // Listeners are replaced on every bind, so a recycled holder never keeps
                        // the previous row's item or position.
                        errRetry.setOnClickListener(UploadClickListener(0,teHolder, item))
                        btnUpload.setOnClickListener(ItemClickListener(teHolder, position, 0))
                    }catch (e: Exception){
                        // Failures from Glide or the views are only logged, so the row may be left
                        // partly bound.
                        Logger.error(e.toString())
                    }
                }
            }
            else -> {
                val ttHolder = holder as CommentViewHolder
                if(items != null && position < items!!.size){
                    val item = items?.get(position) as HHCommentAdapter.CommentItem
                    val name = item.name

                    val btn: Button = ttHolder.itemButton
                    btn.text = name
                    btn.isSelected = item.selected

                    btn.setOnClickListener(ItemClickListener(ttHolder, position, 1))
                }
            }
        }
    }

    /**
     * viewType is ignored. A type other than 0 or 1 gets a comment holder, matching the else
     * branch of onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(type){
            1 -> return CommentViewHolder(this, LayoutInflater.from(parent.context).inflate( LayoutRes.hh_comment_item_view, parent, false))

            0 -> return UploadViewHolder(this, LayoutInflater.from(parent.context).inflate( LayoutRes.hh_upload_item_layout, parent, false))
        }

        return CommentViewHolder(this, LayoutInflater.from(parent.context).inflate( LayoutRes.hh_comment_item_view, parent, false))
    }

    /**
     * Every branch returns the same size, with 0 for a null list.
     */
    override fun getItemCount(): Int {
        when(type){
            1 -> return if (items == null) 0 else  items!!.size

            0 -> return if (items == null) 0 else  items!!.size
        }

        return if (items == null) 0 else  items!!.size
    }


}
