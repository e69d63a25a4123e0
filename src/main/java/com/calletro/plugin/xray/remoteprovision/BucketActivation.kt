package com.calletro.plugin.xray.remoteprovision

/**
 * The remote log bucket an activation opened: its token and key.
 */
data class BucketActivation(val token: String?, val key: String?)
