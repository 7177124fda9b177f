/*
 * Implements the picker's ImageEngine with Glide, plus an intent launcher. Every load goes through
 * Glide.with on the context given to the constructor, not the context passed to each method.
 * Thumbnails decode a bitmap, crop it to a resize-by-resize square and use RGB_565. Full images
 * keep their aspect and get a higher request priority. The second constructor ignores its flag.
 */
package image.engine

import app.upload.GlideListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.galmenix.matisse.engine.ImageEngine

class GlideImageEngine(val context: Context) : ImageEngine {
    constructor(context: Context, flag: Boolean) : this(context)

    fun startIntent(intent: Intent, requestCode: Int) {
        // From an Activity the result can come back through requestCode. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws, and the request code is then dropped.
        if (context is Activity) {
            (context as Activity).startActivityForResult(intent, requestCode)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun loadThumbnail(
        context: Context,
        resize: Int,
        placeholder: Drawable,
        imageView: ImageView,
        uri: Uri
    ) {
        // The method's own context parameter is used only to build the GlideListener, which is the
        // only load here with a listener.
        Glide.with(this.context)
            .asBitmap()
            .load(uri)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .override(resize, resize)
                    .placeholder(placeholder)
            )
            .addListener(GlideListener(context, 2) as RequestListener<Bitmap>)
            .into(imageView)
    }

    override fun supportAnimatedGif(): Boolean {
        return true
    }

    override fun loadGifThumbnail(
        context: Context,
        resize: Int,
        placeholder: Drawable,
        imageView: ImageView,
        uri: Uri
    ) {
        // asBitmap makes Glide decode a single still frame, so the GIF thumbnail does not animate.
        // No listener is attached here.
        Glide.with(this.context)
            .asBitmap()
            .load(uri)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .override(resize, resize)
                    .placeholder(placeholder)
            )
            .into(imageView)
    }

    override fun loadImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        // No crop is applied. The image is scaled to fit resizeX by resizeY and fetched with HIGH
        // priority, ahead of thumbnails.
        Glide.with(this.context)
            .load(uri)
            .apply(
                RequestOptions()
                    .override(resizeX, resizeY)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .priority(Priority.HIGH)
            )
            .into(imageView)
    }

    override fun loadGifImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        // asGif keeps the animation. No decode format is set, and priority is NORMAL.
        Glide.with(this.context)
            .asGif()
            .apply(
                RequestOptions()
                    .override(resizeX, resizeY)
                    .priority(Priority.NORMAL)
            )
            .load(uri)
            .into(imageView)
    }
}
