/*
 * Holds one local media file's name, path and a Long date value.
 */
package com.garrovan.streaming.ibg.models

data class LocalMediaList(val fileName: String,val path: String,val date: Long)
