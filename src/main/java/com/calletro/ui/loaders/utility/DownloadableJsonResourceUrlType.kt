/*
 * Sealed root of resource requests, so the builder's when needs no else branch.
 */
package com.calletro.ui.loaders.utility

sealed class DownloadableJsonResourceUrlType
