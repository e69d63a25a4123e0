package com.calletro.analytics.mapper

import com.calletro.analytics.AnalyticsAgentUtil
import com.calletro.session.SessionStorage
import com.calletro.storage.LocalStorage
import com.calletro.util.APLogger
import org.json.JSONObject

/**
 * Mapper maps each incoming event according to one replaceable configuration. Both map and
 * setConfiguration lock on the instance, so a configuration swap never happens partway through
 * mapping an event.
 */
class Mapper : IMapper {
    /**
     * While this is null, map returns every event unchanged.
     */
    private var configuration: MapperConfiguration? = null
    /**
     * Returns null to drop the event. Otherwise it builds a fresh parameter map from the rule,
     * then handles any leftovers according to the rule's strategy.
     */
    private fun applyEventRule(
        rule: EventRule,
        event: AnalyticsEvent,
        matcher: IMatcher?
    ): AnalyticsEvent? {
        if (rule.ignore == true)
            return null

        // StateHolder works on its own mutable copy of the params, so the removals below never
        // touch the incoming event.
        val stateHolder = StateHolder(event)
        val newParams = mutableMapOf<String, String>()

        // process exclude
        rule.excludeParams?.let { stateHolder.originalParams.keys.removeAll(it) }

        // process explicit params
        rule.params?.forEach { entry ->
            applyParamRule(entry.key, entry.value, stateHolder)?.let {
                newParams[entry.key] = it
            }
        }

        // process excess params
        if (stateHolder.originalParams.isNotEmpty()) {
            // By now explicit rules have popped their keys, so only leftovers remain. For example,
            // params {a, b, c} with rule params {a} leave b and c. blockUnlisted drops them, while
            // allowUnlisted and warnUnlisted copy them through.
            when (rule.strategy) {
                Strategy.blockUnlisted -> {
                }
                Strategy.allowUnlisted -> newParams.putAll(stateHolder.originalParams)
                Strategy.warnUnlisted -> {
                    APLogger.warn(
                        AnalyticsAgentUtil.TAG,
                        "Event ${event.name} has excess params ${stateHolder.originalParams}"
                    )
                    newParams.putAll(stateHolder.originalParams)
                }
            }
        }

        // An explicit rule param whose value resolved to null is simply absent from newParams.
        return if (rule.rename.isNullOrEmpty()) {
            AnalyticsEvent(event.name, newParams)
        } else {
            // With a regex rule the matcher has matched the whole name, so replaceAll swaps the
            // entire name for rename and expands group references. For example, regex screen_(.*)
            // with rename view_$1 turns screen_home into view_home. Rules without a regex use
            // rename literally.
            val resolvedName =
                matcher?.replaceAll(rule.rename) ?: rule.rename
            AnalyticsEvent(resolvedName, newParams)
        }
    }

    private fun applyParamRule(
        key: String,
        rule: ParamRule,
        stateResolver: StateHolder
    ): String? {
        // A param is required only when optional is explicitly false; a null optional counts as
        // not required.
        return if (rule.source == null) {
            stateResolver.popValue(key, rule.optional == false)
        } else {
            stateResolver.resolveSource(rule.source!!, rule.optional == false)
        }
    }

    /**
     * Rules are tried in order and the first match wins. A regex must match the whole name;
     * otherwise the rule's event must equal the name exactly. If no rule matches, blockUnlisted
     * drops the event, while warnUnlisted and other strategies pass it through unchanged.
     */
    override fun map(event: AnalyticsEvent): AnalyticsEvent? {
        synchronized(this) {
            configuration?.let { config ->
                for (rule in config.rules) {
                    val matcher = rule.regex?.matcher(event.name)
                    val matched = matcher?.matches() ?: (rule.event == event.name)

                    if (matched) {
                        return applyEventRule(rule, event, matcher)
                    }
                }
                when (config.strategy) {
                    Strategy.blockUnlisted -> return null
                    Strategy.warnUnlisted -> APLogger.warn(
                        AnalyticsAgentUtil.TAG,
                        "Unlisted event ${event.name}"
                    )
                    else -> {
                    }
                }
            }
        }
        return event
    }

    fun setConfiguration(config: MapperConfiguration) {
        synchronized(this) {
            configuration = config
        }

    }

    class StateHolder(
        private val event: AnalyticsEvent
    ) {
        /**
         * An event without params starts from an empty map.
         */
        val originalParams = event.params?.toMutableMap() ?: mutableMapOf()

        /**
         * The first access removes the raw property string from originalParams, so it is not
         * treated as an excess param afterwards. If no rule touches it, the entry stays and the
         * strategy decides its fate.
         */
        private val acp by lazy {
            originalParams.remove("analyticsCustomProperties")?.let {
                JSONObject(it)
            }
        }

        private fun resolveACP(
            key: String,
            required: Boolean
        ): String? {
            // A missing key gives null; a non-string value is turned into text, so the number 5
            // becomes "5".
            val result = acp?.opt(key)?.toString()
            if (result == null && required) {
                APLogger.error(
                    AnalyticsAgentUtil.TAG,
                    "Event ${event.name} failed to resolve analyticsCustomProperties key $key"
                )
            }
            return result
        }

        // key is either "key" or "folder.key", split at the first dot
        private fun resolveStorage(key: String, required: Boolean): String? {
            // For example, "user.id" becomes folder "user" and key "id", and "a.b.c" becomes
            // folder "a" and key "b.c". A key with no dot uses the default folder.
            val delimIndex = key.indexOf(".")
            val folder = if (delimIndex == -1) null else key.substring(0, delimIndex)
            val actualKey = if (delimIndex == -1) key else key.substring(delimIndex + 1)
            val sessionStorage = SessionStorage.get(
                actualKey, folder ?: "calletro.v2"
            )
            // Session storage takes precedence; local storage is only a fallback.
            if (sessionStorage != null) return sessionStorage

            val localSession = LocalStorage.get(
                actualKey, folder ?: "calletro.v2"
            )
            if (localSession != null) return localSession

            if (required) {
                APLogger.error(
                    AnalyticsAgentUtil.TAG,
                    "Event $eventName failed to resolve storage parameter $key"
                )
            }
            return null
        }

        /**
         * type is the text before CTX_DELIM, and key is everything after it.
         */
        private fun resolveValue(type: String, key: String, required: Boolean): String? {
            return when (type) {
                ValueSourceType.analyticsCustomProperties.prefix -> resolveACP(key, required)
                ValueSourceType.ctx.prefix -> resolveStorage(key, required)
                else -> {
                    APLogger.error(
                        AnalyticsAgentUtil.TAG,
                        "Event $eventName failed to resolve parameter $key, " +
                                "unsupported source type $type"
                    )
                    null
                }
            }
        }

        /**
         * Removing the entry makes each key consumable once, so a second rule asking for the same
         * key gets null.
         */
        fun popValue(key: String, required: Boolean): String? {
            val value = originalParams.remove(key)
            if (value == null && required) {
                APLogger.error(
                    AnalyticsAgentUtil.TAG,
                    "Event ${event.name} has missing parameter $key or it was used twice"
                )
            }
            return value
        }

        fun resolveSource(source: String, required: Boolean): String? {
            // A source such as "<prefix>/user.id" splits at the first slash. A source with no
            // slash just takes another param, which lets a rule rename a parameter.
            val delimIndex = source.indexOf(CTX_DELIM)
            if (delimIndex == -1) {
                return popValue(source, required)
            }
            return resolveValue(source.substring(0, delimIndex), source.substring(delimIndex + 1), required)
        }

        private val eventName: String
            get() = event.name
    }

    companion object {
        const val CTX_DELIM = "/"
    }
}
