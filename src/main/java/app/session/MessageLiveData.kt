package app.session

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The IM call commands (VideoMessageData) for the observing session; h posts from any thread. A
 * command is an event: a session that starts observing later does not get the last one again.
 */
class MessageLiveData : MutableLiveData<Any>() {
    fun h(value: Any?) {
        postValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any>) {
        var earlier = value != null
        super.observe(owner) { if (earlier) earlier = false else observer.onChanged(it) }
    }
}
