package com.garrovan.streaming.ibg.adobe

import com.adobe.adobepass.accessenabler.models.Mvpd
import java.util.ArrayList

/**
 * Hands the provider list from the AccessEnabler delegate to TVProviderActivity, which reads it
 * when it opens. It holds the list the delegate received last.
 */
class SerializedMVPDListSingleton private constructor() {

    var mvpdsList: ArrayList<Mvpd>? = null

    companion object {
        private val instance = SerializedMVPDListSingleton()

        fun getInstance(): SerializedMVPDListSingleton = instance
    }
}
