package executor

import android.os.Handler
import java.util.concurrent.Executor

// Runs each delivery on the handler's thread (the request queue's response delivery).
class HandlerExecutor(private val handler: Handler?) : Executor {
    override fun execute(command: Runnable) {
        handler!!.post(command)
    }
}
