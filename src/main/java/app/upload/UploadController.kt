package app.upload

import android.view.View
import com.alexvasilkov.gestures.views.GestureImageView

/**
 * An image loading over a zoomable board: when Glide ends (GlideListener kind 0) imageView fades
 * out and, once, the board takes gestures again; a click (ClickListener kind 0) starts the upload.
 */
class UploadController(@JvmField val imageView: View, @JvmField val board: GestureImageView, private val action: Runnable) {
    /** True while the board's gestures are held off for the load. */
    @JvmField var pending = false

    fun upload() = action.run()
}
