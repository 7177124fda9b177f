package app.notify

/** How call notifications are shown; read when the call's IM observer is registered. */
object NotifyConfig {
    @JvmField var mode: Int = 0
}
