package com.calletro.eventbus

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import eventbus.Event
import java.util.concurrent.ConcurrentHashMap

/**
 * The event bus subscribers from React Native. A discriminator names the "source" and/or "type"
 * an event must have; a key it leaves out matches any value.
 */
class ReactNativeRegistry {

    interface IEventRouter {
        fun routeEvent(subscriberId: String, event: Event<*>)
    }

    private class Subscription(val discriminator: Map<String, Any?>, val router: IEventRouter) {
        fun matches(event: Event<*>): Boolean =
            (!discriminator.containsKey("source") || discriminator["source"] == event.source) &&
                (!discriminator.containsKey("type") || discriminator["type"] == event.type)
    }

    private val subscriptions = ConcurrentHashMap<String, Subscription>()

    /**
     * A second subscription under the same id replaces the first.
     */
    fun subscribe(subscriberId: String, eventDiscriminator: ReadableMap, router: IEventRouter, promise: Promise) {
        subscriptions[subscriberId] = Subscription(eventDiscriminator.toHashMap(), router)
        promise.resolve(true)
    }

    /**
     * Resolves false when nothing was subscribed under the id.
     */
    fun unsubscribe(subscriberId: String, promise: Promise) {
        promise.resolve(subscriptions.remove(subscriberId) != null)
    }

    fun route(event: Event<*>) {
        subscriptions.forEach { (subscriberId, subscription) ->
            if (subscription.matches(event)) {
                subscription.router.routeEvent(subscriberId, event)
            }
        }
    }
}
