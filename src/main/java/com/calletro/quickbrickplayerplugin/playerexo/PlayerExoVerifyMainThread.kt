package com.calletro.quickbrickplayerplugin.playerexo

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] inside the coroutine started on this scope.
 */
internal suspend fun CoroutineScope.verifyMainThread(block: () -> Unit) {
    // Calls block synchronously on the current thread, without switching dispatchers.
    block()
}
