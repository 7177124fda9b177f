package app.session

/**
 * Where IM call commands (a doctor's call back, its cancel) reach the running call screen: the
 * session (VideoViewModel) observes messageData.
 */
class SessionHolder private constructor() {
    @JvmField val messageData = MessageLiveData()

    companion object {
        @JvmField val instance = SessionHolder()
    }
}
