package com.garrovan.streaming.ibg.adobe

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate
import com.adobe.adobepass.accessenabler.models.Mvpd
import java.util.ArrayList

/**
 * Turns each AccessEnabler callback into a message for handler. The bundle's "op_code" is the
 * index of the callback's handler in IndividualVideoActivity (0 setRequestor, 1 authentication
 * status, 3 token request failed, 5 provider dialog, 6 navigate to URL, 7 tracking data); "message"
 * names the callback.
 */
class AccessEnablerDelegate(private val handler: Handler) : IAccessEnablerDelegate {

    override fun setRequestorComplete(status: Int) =
        send(0, "setRequestorComplete") { putInt("status", status) }

    override fun setAuthenticationStatus(status: Int, errorCode: String?) =
        send(1, "setAuthenticationStatus") {
            putInt("status", status)
            putString("err_code", errorCode)
        }

    override fun tokenRequestFailed(resourceId: String?, errorCode: String?, errorDescription: String?) =
        send(3, "tokenRequestFailed") {
            putString("resource_id", resourceId)
            putString("err_code", errorCode)
            putString("err_description", errorDescription)
        }

    /**
     * The list goes to SerializedMVPDListSingleton before the message is posted, so the provider
     * screen finds it when the handler opens it.
     */
    override fun displayProviderDialog(mvpds: ArrayList<Mvpd>?) {
        SerializedMVPDListSingleton.getInstance().mvpdsList = mvpds
        send(5, "displayProviderDialog") {}
    }

    override fun navigateToUrl(url: String?) =
        send(6, "navigateToUrl") { putString("url", url) }

    override fun sendTrackingData(eventType: Int, data: ArrayList<String>?) =
        send(7, "sendTrackingData") {
            putInt("event_type", eventType)
            putStringArrayList("event_data", data)
        }

    private fun send(opCode: Int, name: String, fill: Bundle.() -> Unit) {
        val bundle = Bundle()
        bundle.putInt("op_code", opCode)
        bundle.putString("message", name)
        bundle.fill()
        val message = Message.obtain(handler)
        message.data = bundle
        handler.sendMessage(message)
    }
}
