/*
 * Exposes LocalStorage to JavaScript under the module name LocalStorage, with plain and Secure
 * (keychain) variants of get, set and remove. Every method picks between two overloads: when
 * StringUtil.isEmpty reports the identifier or namespace empty, it uses the call without it;
 * otherwise it passes the value with !!, so isEmpty must treat null as empty. Write and remove
 * methods resolve true once the LocalStorage call returns, and reads resolve whatever LocalStorage
 * gives back.
 */
package com.calletro.reactnative

import com.calletro.reactnative.utils.ContainersUtil
import com.calletro.storage.LocalStorage
import com.calletro.util.StringUtil
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class ReactNativeLocalStorageBridge(
    context: ReactApplicationContext
) : ReactContextBaseJavaModule(context) {

    override fun getName(): String {
        return "LocalStorage"
    }

    @ReactMethod
    fun getAllItems(identifier: String?, result: Promise) {
        // Gives the same result as getNamespace, which it calls with the same arguments.
        getNamespace(identifier, result)
    }

    @ReactMethod
    fun getItem(key: String, identifier: String?, result: Promise) {
        if (StringUtil.isEmpty(identifier)) {
            result.resolve(LocalStorage.get(key))
        } else {
            result.resolve(LocalStorage.get(key, identifier!!))
        }
    }

    @ReactMethod
    fun getKeychainItem(key: String, identifier: String?, result: Promise) {
        if (StringUtil.isEmpty(identifier)) {
            result.resolve(LocalStorage.getSecure(key))
        } else {
            result.resolve(LocalStorage.getSecure(key, identifier!!))
        }
    }

    @ReactMethod
    fun getNamespace(identifier: String?, result: Promise) {
        val namespace = if (StringUtil.isEmpty(identifier)) {
            LocalStorage.getNamespace()
        } else {
            LocalStorage.getNamespace(identifier!!)
        }

        // A missing namespace resolves null instead of rejecting; any other container is converted
        // by ContainersUtil.toRN before it crosses the bridge.
        if (namespace == null) {
            result.resolve(null)
        } else {
            result.resolve(ContainersUtil.toRN(namespace))
        }
    }

    @ReactMethod
    fun removeItem(key: String, identifier: String?, result: Promise) {
        if (StringUtil.isEmpty(identifier)) {
            LocalStorage.remove(key)
        } else {
            LocalStorage.remove(key, identifier!!)
        }
        // There is no try/catch here, so the promise resolves only if remove returns without
        // throwing.
        result.resolve(true);
    }

    @ReactMethod
    fun removeKeychainItem(key: String, identifier: String?, result: Promise) {
        if (StringUtil.isEmpty(identifier)) {
            LocalStorage.removeSecure(key)
        } else {
            LocalStorage.removeSecure(key, identifier!!)
        }
        result.resolve(true);
    }

    @ReactMethod
    fun removeNamespace(identifier: String?, result: Promise) {
        if (StringUtil.isEmpty(identifier)) {
            LocalStorage.removeNamespace()
        } else {
            LocalStorage.removeNamespace(identifier!!)
        }
        result.resolve(true);
    }

    /**
     * The value may be null and goes to LocalStorage.set unchanged; the third argument is a
     * namespace, handled the same way as identifier in the other methods.
     */
    @ReactMethod
    fun setItem(key: String, value: String?, namespace: String?, result: Promise) {
        if (StringUtil.isEmpty(namespace)) {
            LocalStorage.set(key, value)
        } else {
            LocalStorage.set(key, value, namespace!!)
        }
        result.resolve(true)
    }

    /**
     * Mirrors setItem but stores the value through setSecure.
     */
    @ReactMethod
    fun setKeychainItem(key: String, value: String?, namespace: String?, result: Promise) {
        if (StringUtil.isEmpty(namespace)) {
            LocalStorage.setSecure(key, value)
        } else {
            LocalStorage.setSecure(key, value, namespace!!)
        }
        result.resolve(true)
    }

}
