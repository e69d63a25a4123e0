package com.calletro.storage

/**
 * A namespace name like any other, stored through getFileName.
 */
const val ZAPP_NAMESPACE = "zapp"
