/*
 * Stand-in for Adobe Pass AccessEnabler's delegate interface, not served here: the callbacks
 * through which the stand-in AccessEnabler answers. The app's adobe.AccessEnablerDelegate
 * implements it. Statuses: 1 success, 0 failure. Tracking data reports each authentication (event
 * type 0) and authorisation (event type 1) attempt as the positional strings the app reads.
 */
package com.adobe.adobepass.accessenabler.api;

import com.adobe.adobepass.accessenabler.models.Mvpd;

import java.util.ArrayList;

public interface IAccessEnablerDelegate {
    void setRequestorComplete(int status);

    void setAuthenticationStatus(int status, String errorCode);

    void tokenRequestFailed(String resourceId, String errorCode, String errorDescription);

    void displayProviderDialog(ArrayList<Mvpd> mvpds);

    void navigateToUrl(String url);

    void sendTrackingData(int eventType, ArrayList<String> data);
}
