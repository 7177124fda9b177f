package app.session

import androidx.lifecycle.MutableLiveData

/** The IM call commands (VideoMessageData) for the observing session; h posts from any thread. */
class MessageLiveData : MutableLiveData<Any>() {
    fun h(value: Any?) {
        postValue(value)
    }
}
