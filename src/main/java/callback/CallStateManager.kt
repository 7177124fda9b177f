package callback

/**
 * Whether a consultation is going on: [inCall] from the start of a call to its end, and the RTS
 * popup while it shows. Busy while either holds; reset when the call ends.
 */
class CallStateManager private constructor() {
    @JvmField
    var inCall = false

    @JvmField
    var rtsShowing = false

    fun isInCall(): Boolean = inCall

    fun isBusy(): Boolean = inCall || rtsShowing

    fun update(inCall: Boolean?) {
        synchronized(CallStateManager::class.java) {
            this.inCall = inCall == true
        }
    }

    fun setRtsShowing(showing: Boolean) {
        rtsShowing = showing
    }

    fun reset() {
        synchronized(CallStateManager::class.java) {
            inCall = false
            rtsShowing = false
        }
    }

    companion object {
        private val instance = CallStateManager()

        @JvmStatic
        fun getInstance(): CallStateManager = instance
    }
}
