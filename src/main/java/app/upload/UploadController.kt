package app.upload

import android.view.View

/**
 * An image loading over a zoomable board: when Glide ends (GlideListener kind 0) imageView fades
 * out and, once, the board takes gestures again; a click (ClickListener kind 0) starts the upload.
 */
class UploadController(@JvmField val imageView: View, @JvmField val board: Board, private val action: Runnable) {
    /** True while the board's gestures are held off for the load. */
    @JvmField var pending = false

    fun upload() = action.run()

    /** The board's gestures stay off while its settings' disableCount is above 0. */
    class Board {
        private val controller = Controller()

        fun getController() = controller
    }

    class Controller {
        @JvmField val settings = Settings()
    }

    class Settings {
        @JvmField var disableCount = 0
    }
}
