/*
 * Stand-in for Adobe Pass AccessEnabler (com.adobe.adobepass.accessenabler.api.AccessEnabler), the
 * TV-provider sign-in service, which no registry serves. It answers through the delegate: the
 * requestor is accepted, the sign-in offers a few providers and opens the chosen provider's login
 * page (navigateToUrl), a completed login authenticates, and no provider ever authorises a resource
 * (tokenRequestFailed, and tracking data reporting the failed authorisation). logout forgets the
 * provider and the sign-in.
 */
package com.adobe.adobepass.accessenabler.api;

import android.content.Context;
import android.net.Uri;

import com.adobe.adobepass.accessenabler.models.Mvpd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccessEnabler {
    private static final List<Mvpd> PROVIDERS = Arrays.asList(
            new Mvpd("example_cable", "Example Cable"),
            new Mvpd("sample_fiber", "Sample Fiber TV"),
            new Mvpd("demo_satellite", "Demo Satellite"));

    private static IAccessEnablerDelegate delegate;

    private final String spUrl;
    private final String redirectUri;
    private String requestorId;
    private Mvpd selectedProvider;
    private boolean authenticated;

    private AccessEnabler(String spUrl, String redirectUri) {
        this.spUrl = spUrl;
        this.redirectUri = redirectUri;
    }

    public static void setDelegate(IAccessEnablerDelegate accessEnablerDelegate) {
        delegate = accessEnablerDelegate;
    }

    public void setRequestor(String requestorId, List<String> spUrls) {
        this.requestorId = requestorId;
        delegate.setRequestorComplete(1);
    }

    public void checkAuthentication() {
        delegate.setAuthenticationStatus(authenticated ? 1 : 0, authenticated ? "" : "not_authenticated");
    }

    /** Signed in: status 1. Otherwise the providers are offered. */
    public void getAuthentication() {
        if (authenticated) {
            delegate.setAuthenticationStatus(1, "");
        } else {
            delegate.displayProviderDialog(new ArrayList<>(PROVIDERS));
        }
    }

    /** A known provider id opens its login page; null or an unknown id cancels the sign-in. */
    public void setSelectedProvider(String mvpdId) {
        selectedProvider = null;
        authenticated = false;
        for (Mvpd mvpd : PROVIDERS) {
            if (mvpd.getId().equals(mvpdId)) {
                selectedProvider = mvpd;
            }
        }
        if (selectedProvider != null) {
            delegate.navigateToUrl(Uri.parse(spUrl).buildUpon()
                    .appendEncodedPath("authenticate/saml")
                    .appendQueryParameter("requestor_id", requestorId)
                    .appendQueryParameter("mso_id", selectedProvider.getId())
                    .appendQueryParameter("redirect_url", redirectUri)
                    .build().toString());
        }
    }

    /** Called once the provider's login page has finished. */
    public void getAuthenticationToken() {
        authenticated = selectedProvider != null;
        delegate.sendTrackingData(0, tracking(String.valueOf(authenticated), ""));
        checkAuthentication();
    }

    public void getAuthorization(String resourceId) {
        String error = authenticated ? "not_authorized" : "not_authenticated";
        String details = authenticated ? selectedProvider.getDisplayName() + " does not authorise " + resourceId + "."
                : "No TV provider is signed in.";
        delegate.tokenRequestFailed(resourceId, error, details);
        delegate.sendTrackingData(1, tracking("false", error, details));
    }

    /** Success, provider, user id, cached, the event's own fields, then device type, client and OS. */
    private ArrayList<String> tracking(String success, String... fields) {
        ArrayList<String> data = new ArrayList<>(Arrays.asList(success,
                selectedProvider == null ? "" : selectedProvider.getId(), "", "false"));
        data.addAll(Arrays.asList(fields));
        data.addAll(Arrays.asList("phone", "android", "Android"));
        return data;
    }

    public void logout() {
        selectedProvider = null;
        authenticated = false;
    }

    public static class Factory {
        public static AccessEnabler getInstance(Context context, String spUrl, String softwareStatement,
                String redirectUri) {
            return new AccessEnabler(spUrl, redirectUri);
        }
    }
}
