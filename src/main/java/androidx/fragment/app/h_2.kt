package androidx.fragment.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

/**
 * Hands one lifecycle event to the registry, once, for ProtocolCallbackHolder kind 7 (a service's
 * lifecycle dispatcher); the lifecycle library keeps its own one private.
 */
class h_2(private val registry: LifecycleRegistry, private val event: Lifecycle.Event) : Runnable {
    private var wasExecuted = false

    override fun run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event)
            wasExecuted = true
        }
    }
}
