package eventbus

import com.calletro.eventbus.ReactNativeRegistry

/**
 * The SDK's event bus: every published event goes to the subscribers of the registry whose
 * discriminator matches it.
 */
class EventBus private constructor() {
    private val registry = ReactNativeRegistry()

    fun publish(event: Event<*>) {
        registry.route(event)
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance

        @JvmStatic
        fun getRegistry(): ReactNativeRegistry = instance.registry
    }
}
