package com.calletro.plugin.xray

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calletro.plugin_manager.GenericPluginI
import com.calletro.plugin_manager.Plugin
import com.calletro.plugin_manager.PluginManager
import settings.PluginSettings

/**
 * The logging plugin: its settings as the logging screen reads and changes them.
 */
class XRayPlugin : GenericPluginI {
    private val settings = MutableLiveData(PluginSettings())

    override fun setPluginModel(plugin: Plugin?) {}

    /**
     * A copy of the settings in force; changes to it count only once passed to applySettings.
     */
    fun getEffectiveSettings(): PluginSettings = (settings.value ?: PluginSettings()).copy()

    fun applySettings(newSettings: PluginSettings) {
        if (Looper.myLooper() == Looper.getMainLooper()) settings.value = newSettings.copy()
        else settings.postValue(newSettings.copy())
    }

    fun getSettingsLiveData(): LiveData<PluginSettings> = settings

    companion object {
        /**
         * The initiated plugin instance, or null when no general plugin is an XRayPlugin.
         */
        @JvmStatic
        fun getInstance(): XRayPlugin? =
            PluginManager.getInstance().getInitiatedPlugins(Plugin.Type.GENERAL)
                .firstNotNullOfOrNull { it.instance as? XRayPlugin }
    }
}
