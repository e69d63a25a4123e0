/*
 * Collects the already-initiated general plugins whose instances implement IUserConsent. One
 * method only reports whether any exist, and the other returns them as a list; both query the
 * plugin manager afresh on each call.
 */
package com.calletro.plugin_manager.cmp

import com.calletro.plugin_manager.Plugin
import com.calletro.plugin_manager.PluginManager
import kotlin.jvm.JvmStatic

class ConsentManager {
   companion object {
      @JvmStatic
      fun hasConsentPlugins(): Boolean {
         return PluginManager.getInstance()
            .getInitiatedPlugins(Plugin.Type.GENERAL)
            .map { it.instance }
            .filterIsInstance<IUserConsent>()
            .isNotEmpty()
      }

      @JvmStatic
      fun getConsentPlugins(): List<IUserConsent> {
         return PluginManager.getInstance()
            .getInitiatedPlugins(Plugin.Type.GENERAL)
            .map { it.instance }
            .filterIsInstance<IUserConsent>()
            .toList()
      }
   }
}
