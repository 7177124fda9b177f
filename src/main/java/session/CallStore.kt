package session

import com.galmenix.android.sdk.module.call.data.entity.Call

/** The call that the last over-hearer was attached to. */
object CallStore {
    @JvmStatic
    var current: Call? = null

    @JvmStatic
    fun save(call: Call) {
        current = call
    }
}
