/*
 * Signs requests to hosts that contain a fixed admin host name. It appends device and app query
 * parameters, then adds a signature computed over the resulting URL. isSigningNeeded decides
 * whether a request qualifies, and signRequest returns a copy with the new URL while returning
 * other hosts' requests unchanged. Every added parameter name is passed through
 * APLoaderRequestsHelper.prepareAPIKey.
 */
package com.calletro.util.server;

import a4.MD5Util;

import com.calletro.identityservice.UUIDUtil;
import com.calletro.loader.APLoaderRequestsHelper;
import com.calletro.util.AppContext;
import com.calletro.util.AppData;
import com.calletro.util.OSUtil;
import com.calletro.util.StringUtil;

import java.util.Date;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RequestSignerImpl implements RequestSigner {
    /**
     * Matched with contains, so any host whose name includes this string qualifies, subdomains
     * included.
     */
    private static final String CALLETRO_ADMIN_HOST = "admin.platform.example";

    /**
     * Hashes the URL wrapped on both sides by the apiPrivateKey property, using MD5Util.md5. The
     * receiver can recompute it only with the same property value and the exact same URL text.
     */
    public String encryptURL(String url) {
        return MD5Util.md5(AppData.getProperty("apiPrivateKey") + url + AppData.getProperty("apiPrivateKey"));
    }

    /**
     * True only for a non-POST request to the admin host that has no signature parameter yet, so a
     * request that is already signed is not signed twice.
     */
    @Override
    public boolean isSigningNeeded(Request request) {
        final String signedKey = APLoaderRequestsHelper.prepareAPIKey("sig");
        return !"POST".equalsIgnoreCase(request.method())
                && StringUtil.isEmpty(request.url().queryParameter(signedKey))
                && request.url().host().contains(CALLETRO_ADMIN_HOST);
    }

    /**
     * Checks only the host; the method and any existing signature are left to isSigningNeeded. The
     * signature covers the URL with every other added parameter and is appended last, so a
     * verifier must strip it before hashing.
     */
    @Override
    public Request signRequest(Request request) {
        final HttpUrl url = request.url();
        if (!request.url().host().contains(CALLETRO_ADMIN_HOST)) {
            return request;
        }
        // Unix time in whole seconds; for example, 1700000000123 ms gives 1700000000.
        final int timestamp = (int) (new Date().getTime() / 1000);
        final HttpUrl.Builder requestUrlBuilder = url.newBuilder();
        requestUrlBuilder.addQueryParameter(APLoaderRequestsHelper.prepareAPIKey("timestamp"), String.valueOf(timestamp));
        requestUrlBuilder.addQueryParameter(APLoaderRequestsHelper.prepareAPIKey("ver"), "1.2");
        final String deviceId = OSUtil.getDeviceIdentifier(AppContext.get());
        requestUrlBuilder.addQueryParameter(APLoaderRequestsHelper.prepareAPIKey("udid"), deviceId);
        requestUrlBuilder.addQueryParameter(APLoaderRequestsHelper.prepareAPIKey("uuid"), UUIDUtil.getUUID());
        requestUrlBuilder.addQueryParameter(APLoaderRequestsHelper.prepareAPIKey("bundle"), OSUtil.getBundleId());
        requestUrlBuilder.addQueryParameter(APLoaderRequestsHelper.prepareAPIKey("bver"), OSUtil.getAppVersion(AppContext.get()));
        requestUrlBuilder.addQueryParameter(APLoaderRequestsHelper.prepareAPIKey("os_type"), "android");
        requestUrlBuilder.addQueryParameter(APLoaderRequestsHelper.prepareAPIKey("os_version"), String.valueOf(
                OSUtil.getAPIVersion()));
        requestUrlBuilder.addQueryParameter(APLoaderRequestsHelper.prepareAPIKey("device_model"), OSUtil.getDeviceModel());
        requestUrlBuilder.addQueryParameter(APLoaderRequestsHelper.prepareAPIKey("store"), APLoaderRequestsHelper.getStoreValue());
        final String seal = encryptURL(requestUrlBuilder.build().url().toString());
        requestUrlBuilder.addQueryParameter(APLoaderRequestsHelper.prepareAPIKey("sig"), seal);

        final Request.Builder newRequestBuilder = request.newBuilder();
        return newRequestBuilder.url(requestUrlBuilder.build()).build();
    }
}
