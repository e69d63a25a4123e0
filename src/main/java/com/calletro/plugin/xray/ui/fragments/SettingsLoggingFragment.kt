/*
 * A fragment that shows and edits logging settings: it inflates its layout and, when a plugin
 * instance is available, binds switches, log-level spinners and two buttons to fields of the
 * plugin's settings. Each control change follows the same path: read the effective settings,
 * change one field, then pass the object back through applySettings. The remote-log button either
 * clears the token and key or asks for a PIN and hands it to the host LogActivity. The target-URL
 * button edits a normalized address. Both button labels track the settings live data for the life
 * of the view.
 */
package com.calletro.plugin.xray.ui.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment

import com.calletro.identityservice.UUIDUtil
import com.calletro.plugin.xray.R
import com.calletro.plugin.xray.XRayPlugin
import com.calletro.plugin.xray.ui.LogActivity
import com.calletro.xray.core.LogLevel

import settings.LogLevelOption
import settings.PluginSettings

import kotlin.jvm.JvmStatic

class SettingsLoggingFragment : Fragment() {
    /**
     * These helpers get the layout and plugin as arguments and use no fragment state. Anything
     * that needs getString, requireActivity or viewLifecycleOwner is a member of the fragment
     * instead.
     */
    companion object {
        private fun subscribeToggleHandlers(
            layout: View,
            plugin: XRayPlugin,
        ) {
            // The !! throws if the layout has no such id. The switch is set before the listener is
            // attached, so showing the stored value does not write the settings back.
            val swNotify = layout.findViewById<SwitchCompat>(R.id.switchNotification)!!
            setChecked(swNotify, plugin.getEffectiveSettings().showNotification)
            // Every toggle does a fresh read-change-apply through updateSettings. buttonView is
            // not used.
            swNotify.setOnCheckedChangeListener { buttonView, isChecked ->
                updateSettings(plugin) { it.showNotification = isChecked }
            }

            val swCrash = layout.findViewById<SwitchCompat>(R.id.switchCrashReporting)!!
            setChecked(swCrash, plugin.getEffectiveSettings().crashReporting)
            swCrash.setOnCheckedChangeListener { buttonView, isChecked ->
                updateSettings(plugin) { it.crashReporting = isChecked }
            }

            val swShortcut = layout.findViewById<SwitchCompat>(R.id.switchShortcut)!!
            setChecked(swShortcut, plugin.getEffectiveSettings().shortcutEnabled)
            swShortcut.setOnCheckedChangeListener { buttonView, isChecked ->
                updateSettings(plugin) { it.shortcutEnabled = isChecked }
            }
        }

        private fun subscribeLogLevelsHandlers(
            layout: View,
            plugin: XRayPlugin,
        ) {
            // The four spinners and the React Native debug switch each bind one settings field in
            // the same way as the toggles.
            subscribeAdbLevelHandler(layout, plugin)
            subscribeMemoryLevelHandler(layout, plugin)
            subscribeFileLevelHandler(layout, plugin)
            subscribeReactLevelHandler(layout, plugin)
            subscribeReactDebugLoggingHandler(layout, plugin)
        }

        private fun subscribeReactLevelHandler(
            layout: View,
            plugin: XRayPlugin,
        ) {
            // The handler receives the raw spinner position, and logLevelAt turns it into a
            // LogLevelOption.
            val cbLevel = layout.findViewById<Spinner>(R.id.cbReactLogLevel)!!
            setupLogLevelSpinner(cbLevel, plugin.getEffectiveSettings().reactLogLevel) { position ->
                updateSettings(plugin) { it.reactLogLevel = logLevelAt(position) }
            }
        }

        private fun subscribeFileLevelHandler(
            layout: View,
            plugin: XRayPlugin,
        ) {
            val cbLevel = layout.findViewById<Spinner>(R.id.cbFileLogLevel)!!
            setupLogLevelSpinner(cbLevel, plugin.getEffectiveSettings().fileLogLevel) { position ->
                updateSettings(plugin) { it.fileLogLevel = logLevelAt(position) }
            }
        }

        private fun subscribeReactDebugLoggingHandler(
            layout: View,
            plugin: XRayPlugin,
        ) {
            val swDebug = layout.findViewById<SwitchCompat>(R.id.switchReactNativeDebugLogging)!!
            setChecked(swDebug, plugin.getEffectiveSettings().reactNativeDebugLogging)
            swDebug.setOnCheckedChangeListener { buttonView, isChecked ->
                updateSettings(plugin) { it.reactNativeDebugLogging = isChecked }
            }
        }

        private fun subscribeMemoryLevelHandler(
            layout: View,
            plugin: XRayPlugin,
        ) {
            val cbLevel = layout.findViewById<Spinner>(R.id.cbMemoryLogLevel)!!
            setupLogLevelSpinner(cbLevel, plugin.getEffectiveSettings().memoryLogLevel) { position ->
                updateSettings(plugin) { it.memoryLogLevel = logLevelAt(position) }
            }
        }

        private fun subscribeAdbLevelHandler(
            layout: View,
            plugin: XRayPlugin,
        ) {
            val cbLevel = layout.findViewById<Spinner>(R.id.cbAdbLogLevel)!!
            setupLogLevelSpinner(cbLevel, plugin.getEffectiveSettings().adbLogLevel) { position ->
                updateSettings(plugin) { it.adbLogLevel = logLevelAt(position) }
            }
        }

        // Reads the current settings, lets the block change them and applies the result
        private fun updateSettings(
            plugin: XRayPlugin,
            block: (PluginSettings) -> Unit,
        ) {
            // The object returned here is changed in place by the block and then passed to
            // applySettings. Whether that is a copy depends on the plugin.
            val settings = plugin.getEffectiveSettings()
            block(settings)
            plugin.applySettings(settings)
        }

        // The last spinner entry ("off") maps to an option without a level
        private fun logLevelAt(position: Int): LogLevelOption {
            // With N LogLevel values the spinner has N+1 entries. Positions 0 to N-1 pick
            // values()[position]. Position N, the "off" entry, or anything higher gives a
            // LogLevelOption with no level.
            return if (LogLevel.values().size <= position) {
                LogLevelOption()
            } else {
                LogLevelOption(LogLevel.values()[position])
            }
        }

        // Adds an http scheme and a trailing slash unless the address is a websocket one
        private fun normalizeUrl(url: String): String {
            // An address with a "ws://" or "wss://" scheme is stored exactly as typed, with no
            // scheme added and no slash appended.
            if (url.startsWith("ws://") || url.startsWith("wss://")) {
                return url
            }
            var result = url
            if (!result.startsWith("https://") && !result.startsWith("http://")) {
                result = "http://$result"
            }
            return if (!result.endsWith("/")) "$result/" else result
        }

        fun setupLogLevelSpinner(
            spinner: Spinner,
            levelOpt: LogLevelOption?,
            handler: (position: Int) -> Unit,
        ) {
            // The entries are the enum names in declaration order, followed by "off" as the last
            // entry, so the positions line up with logLevelAt.
            val adapter =
                ArrayAdapter<String>(
                    spinner.context,
                    android.R.layout.simple_list_item_1,
                    LogLevel.values().map { it.name }.toMutableList().apply { add("off") },
                )
            spinner.adapter = adapter
            // A null option, or an option whose level is null, selects the final "off" entry.
            val level = levelOpt?.level
            if (level == null) {
                spinner.setSelection(LogLevel.values().size)
            } else {
                // The level's level value is used directly as the spinner index, while logLevelAt
                // indexes values() by position. The two mappings rely on that value matching the
                // enum's position.
                spinner.setSelection(level.level)
            }

            // Attached after layout so that the initial selection does not trigger the handler
            spinner.post {
                // From here on, each user selection calls the handler with the new position.
                spinner.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long,
                        ) {
                            handler(position)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
            }
        }

        private fun setChecked(
            view: SwitchCompat,
            checked: Boolean?,
        ) {
            // A null setting is shown as unchecked.
            view.isChecked = (checked == true)
        }

        @JvmStatic
        fun newInstance(): SettingsLoggingFragment = SettingsLoggingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view =
            inflater.inflate(
                R.layout.xray_fragment_settings_logging,
                container,
                false,
            )
        // The title string is stored on the root view under the fragment_title_tag key.
        val tag = "Logging"
        view.setTag(R.id.fragment_title_tag, tag)

        // If there is no plugin instance, the inflated layout is returned with no handlers and
        // every control keeps its layout defaults.
        val _plugin = XRayPlugin.getInstance()
        _plugin?.let { plugin ->
            subscribeLogLevelsHandlers(view, plugin)

            subscribeToggleHandlers(view, plugin)
            subscribeRemoteLogHandler(view, plugin)
            subscribeIPLogHandler(view, plugin)
        }

        return view
    }

    private fun subscribeRemoteLogHandler(
        layout: View,
        plugin: XRayPlugin,
    ) {
        val lblRemoteUUID =
            layout
                .findViewById<ViewGroup>(R.id.cnt_remoteLog)!!
                .findViewById<TextView>(R.id.lbl_uuid)!!
        // The label shows the UUID. A click copies a value fetched again from UUIDUtil rather than
        // the label's text, then confirms with a toast.
        lblRemoteUUID.setText(UUIDUtil.getUUID())
        lblRemoteUUID.setOnClickListener {
            val clipboard = lblRemoteUUID.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData: ClipData = ClipData.newPlainText("UUID", UUIDUtil.getUUID())
            clipboard.setPrimaryClip(clipData)
            Toast.makeText(lblRemoteUUID.context, R.string.msg_uuid_copied, Toast.LENGTH_LONG).show()
        }
        val btnRemoteLog = layout.findViewById<Button>(R.id.btnRemoteLog)!!
        btnRemoteLog.setOnClickListener {
            val settings = plugin.getEffectiveSettings()
            // A non-empty token means remote logging is on. In that case the click turns it off by
            // clearing both the token and the key.
            if (!settings.remoteLogToken.isNullOrEmpty()) {
                settings.remoteLogToken = null
                settings.remoteLogKey = null
                plugin.applySettings(settings)
            } else {
                // With no token, the user is asked for a PIN. An empty PIN is ignored, and the PIN
                // is only forwarded when the host activity is a LogActivity.
                val activity = requireActivity()
                val editText = EditText(activity)
                AlertDialog
                    .Builder(activity)
                    .setView(editText)
                    .setTitle("PIN")
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        val pin = editText.text.toString()
                        if (pin.isNotEmpty()) {
                            (activity as? LogActivity)?.applyPin(pin)
                        }
                    }.setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
        // The label is set right away and then refreshed on each live-data emission. The observer
        // is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        updateRemoteLogButton(btnRemoteLog, plugin.getEffectiveSettings())
        plugin.getSettingsLiveData().observe(viewLifecycleOwner) {
            updateRemoteLogButton(btnRemoteLog, it)
        }
    }

    private fun updateRemoteLogButton(
        button: Button,
        settings: PluginSettings,
    ) {
        // An empty or null token shows the disabled label. Otherwise the label offers to turn
        // remote logging off.
        button.text =
            if (settings.remoteLogToken.isNullOrEmpty()) {
                getString(R.string.btn_xray_remote_zapp_disabled)
            } else {
                getString(R.string.btn_xray_remote_logz_disable)
            }
    }

    private fun subscribeIPLogHandler(
        layout: View,
        plugin: XRayPlugin,
    ) {
        val btnIPLog = layout.findViewById<Button>(R.id.btnIPLog)!!
        updateIpLogButton(btnIPLog, plugin.getEffectiveSettings())

        btnIPLog.setOnClickListener {
            // The settings are read when the button is clicked. The dialog's buttons later change
            // that same object.
            plugin.getEffectiveSettings().let { settings ->
                val editText = EditText(requireActivity())
                editText.setText(settings.remoteTargetUrl)
                AlertDialog
                    .Builder(requireActivity())
                    .setView(editText)
                    .setTitle(R.string.dlg_xray_remote_target_ip_title)
                    .setNeutralButton(
                        R.string.btn_xray_remote_logz_disable,
                    ) { _, _ ->
                        settings.remoteTargetUrl = null
                        // The neutral button clears the target URL and applies the change.
                        plugin.applySettings(settings)
                    }.setPositiveButton(android.R.string.ok) { _, _ ->
                        val url = editText.text.toString()
                        if (url != settings.remoteTargetUrl) {
                            settings.remoteTargetUrl = normalizeUrl(url)
                            plugin.applySettings(settings)
                        }
                    }.setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
        plugin.getSettingsLiveData().observe(viewLifecycleOwner) {
            updateIpLogButton(btnIPLog, it)
        }
    }

    private fun updateIpLogButton(
        button: Button,
        settings: PluginSettings,
    ) {
        button.text =
            if (settings.remoteTargetUrl.isNullOrEmpty()) {
                // With no URL the button shows the disabled label. Otherwise it shows the URL
                // itself.
                getString(R.string.btn_xray_remote_zapp_disabled)
            } else {
                settings.remoteTargetUrl
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here stops findCachedView from returning views from the destroyed
        // hierarchy.
        clearViewCache()
    }

    /**
     * Maps a resource id to the view found for it in the current view hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks up the view lazily on the first request. The result is null when there is no view yet
     * or the id is not found. Null results are not cached, so a later call looks again.
     */
    fun findCachedView(resourceId: Int): View? {
        var view = viewCache[resourceId]
        if (view == null) {
            view = getView()?.findViewById(resourceId)
            if (view != null) {
                viewCache.put(resourceId, view)
            }
        }
        return view
    }
}
