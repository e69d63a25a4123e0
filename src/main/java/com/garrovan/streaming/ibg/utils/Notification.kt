/*
 * Extra keys and a channel ID, shared as compile-time string constants.
 */
package com.garrovan.streaming.ibg.utils

const val titleExtra = "titleExtra"
const val messageExtra = "messageExtra"
const val notificationIDExtra = "notificationIDExtra"
const val channelID = "channel1"
