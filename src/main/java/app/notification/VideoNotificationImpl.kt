package app.notification

import app.function.Action0

/** The notification an app shows during a call (CommonUtils.notification); onClear takes it away. */
class VideoNotificationImpl {
    @JvmField var onClear: Action0? = null
}
