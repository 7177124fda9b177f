/*
 * Handles clicks on rows of the upload list and the comment list, with mode choosing which. Mode 0
 * reaches the UploadList data and the UploadListAct screen through the adapter's owner, which must
 * be a ResultCallback. From there it opens HHVideoAct, a PDF browser via SDKRoute, or
 * PhotoBrowserAct showing all image rows. Any other mode flips a CommentItem's selection and asks
 * the rating view's adapter to redraw that row. The position is the index captured when
 * MediaAdapter bound the row.
 */
package app.upload

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentViewHolder
import app.comment.RatingViewListener
import app.log.Logger
import com.google.gson.Gson
import com.galmenix.android.sdk.model.HHCaseImageModel
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.medicRecord.PhotoBrowserAct
import com.galmenix.android.sdk.module.medicRecord.UploadAdapter
import com.galmenix.android.sdk.module.medicRecord.UploadList
import com.galmenix.android.sdk.module.medicRecord.UploadListAct
import com.galmenix.android.sdk.module.video.comment.HHCommentAdapter
import com.galmenix.android.sdk.module.video.player.HHVideoAct
import app.internal.k_2

class ItemClickListener(val holder: RecyclerView.ViewHolder, val position: Int, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val pos = position
        val hd = holder
        when(mode){
            0 -> {
                val uh = hd as UploadViewHolder
                // The owner is cast as a nullable ResultCallback, and a null owner makes the click
                // do nothing. Its source must be the UploadList and its target the UploadListAct,
                // or the casts below throw.
                val listener = uh.adapter.owner as ResultCallback?
                if(listener != null){
                    val cls = listener.source as UploadList
                    val activity = listener.target as UploadListAct
                    // checkData() and list are both indexed with the same pos, so the two must
                    // line up row for row.
                    val item = cls.checkData()[pos] as UploadAdapter.UploadItemInfo
                    val url = item.imageUrl
                    val s3key = (cls.list[pos] as HHCaseImageModel).s3key
                    Log.i("UploadListAct", "url -- " + url +" - " + "path - " + s3key)

                    // The three branches exclude each other. When k_2.s is true the player opens;
                    // otherwise, when k_2.r is true, the PDF opens by s3key; every other item goes
                    // to the image browser.
                    if (k_2.s(url)) {
                        try {
                            if (!TextUtils.isEmpty(url)) {
                                val intent = Intent(activity, HHVideoAct::class.java)
                                intent.putExtra("url", url)
                                intent.putExtra("mute", true)
                                intent.putExtra("hideHangup", true)
                                activity.startActivity(intent)
                            }
                        } catch (e: Exception) {
                            Logger.error(e.message)
                        }
                    } else if(k_2.r(url)) {
                        // Without an s3key the click is ignored.
                        if (s3key != null) {
                            SDKRoute.browserPdf(activity, s3key)
                        }
                    } else {
                        // Collects, in list order, every item that falls into neither the k_2.s
                        // case nor the k_2.r case, so the browser pages only through these.
                        val urls = java.util.ArrayList<PhotoUrl>()
                        for(item in cls.checkData()){
                            item as UploadAdapter.UploadItemInfo
                            if (!k_2.s(item.imageUrl) && !k_2.r(item.imageUrl)) {
                                val photo = PhotoUrl()
                                photo.url = item.imageUrl
                                urls.add(photo)
                            }
                        }
                        // index stays 0 if the clicked url is not among them. For example, with
                        // rows [k_2.s item, image A, image B] and a click on B, urls is [A, B] and
                        // index is 1.
                        var index = 0
                        for (i in urls.indices) {
                            if (TextUtils.equals(url, urls[i].url)) {
                                index = i
                                break
                            }
                        }
                        try {
                            val intent: Intent = Intent(activity, PhotoBrowserAct::class.java)
                            val gson: Gson = Gson()
                            //watch image
                            val list: PhotoList = PhotoList()


                            list.items = urls
                            // The list travels as JSON text under doctor.photos, and
                            // doctor.photos.index gives the page to open first.
                            val jp: String = gson.toJson(list)
                            intent.putExtra("doctor.photos", jp)
                            intent.putExtra("doctor.photos.index", index)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)


                            activity.startActivity(intent)
                        }catch (e: Exception){
                            // the photo browser could not be opened
                            Logger.error(e.message)
                        }
                    }
                }
            }

            else -> {
                val uh = hd as CommentViewHolder
                uh.itemButton.isSelected = true
                val listener = uh.adapter.owner as RatingViewListener?
                if(listener != null){
                    val v = listener.ratingView
                    val item = v.items[pos] as HHCommentAdapter.CommentItem
                    // Toggling means a second click on the same row clears the flag again.
                    // notifyItemChanged(pos) then redraws only that row.
                    item.selected = !item.selected
                    val adapter = v.adapter
                    adapter.notifyItemChanged(pos)
                }
            }
        }
    }
}
