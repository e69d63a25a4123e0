/*
 * Default namespace for every LocalStorage call made without one.
 */
@file:JvmName("LocalStorageKt")

package com.calletro.storage

const val DEFAULT_NAMESPACE = "calletro.v2"
