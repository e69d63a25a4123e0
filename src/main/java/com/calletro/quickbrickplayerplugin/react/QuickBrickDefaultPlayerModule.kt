/*
 * React Native module that lets JS play or pause a native player view by its react tag; each call
 * queues a UI block that resolves the tag and acts on the view only if it is a
 * QuickBrickDefaultPlayerView.
 */
package com.calletro.quickbrickplayerplugin.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.uimanager.IllegalViewOperationException
import com.facebook.react.uimanager.UIManagerModule

open class QuickBrickDefaultPlayerModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    // Runs block on the UI thread with the view for reactTag, if it exists and is a cls
    private fun <T> withView(reactTag: Int, cls: Class<T>, block: (view: T) -> Unit) {
        try {
            // The !! throws if UIManagerModule is not registered, and the block runs later on the
            // UI thread, so the method returns before the view is touched.
            context.getNativeModule(UIManagerModule::class.java)!!
                .addUIBlock { nativeViewHierarchyManager ->
                    nativeViewHierarchyManager.resolveView(reactTag)?.let { view ->
                        if (cls.isInstance(view)) {
                            // The cast is unchecked because T is erased, so the isInstance test
                            // above is what makes it valid.
                            @Suppress("UNCHECKED_CAST")
                            block(view as T)
                        }
                    }
                }
        } catch (e: IllegalViewOperationException) {
            throw e
        }
    }

    override fun getName(): String {
        // JS reaches this module under this name in NativeModules.
        return "QuickBrickDefaultPlayerModule"
    }

    @ReactMethod
    fun play(reactTag: Int) = withView(reactTag, QuickBrickDefaultPlayerView::class.java) {
        it.play()
    }

    @ReactMethod
    fun pause(reactTag: Int) = withView(reactTag, QuickBrickDefaultPlayerView::class.java) {
        it.pause()
    }

}
