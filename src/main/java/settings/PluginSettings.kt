package settings

/**
 * The xray plugin's settings as the logging screen edits them; null means not set.
 */
data class PluginSettings(
    var showNotification: Boolean? = null,
    var crashReporting: Boolean? = null,
    var shortcutEnabled: Boolean? = null,
    var reactNativeDebugLogging: Boolean? = null,
    var adbLogLevel: LogLevelOption? = null,
    var memoryLogLevel: LogLevelOption? = null,
    var fileLogLevel: LogLevelOption? = null,
    var reactLogLevel: LogLevelOption? = null,
    var remoteLogToken: String? = null,
    var remoteLogKey: String? = null,
    var remoteTargetUrl: String? = null,
)
