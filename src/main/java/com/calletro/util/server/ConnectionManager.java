/*
 * Holds two process-wide HTTP clients in static fields and offers static request helpers that
 * forward to the first one, so callers can send requests without holding a client. init must run
 * before any helper is used. The body-sending and delete helpers check for a missing client and
 * report it as an APConnectionException, while the get helpers read the field through its getter.
 * Patch, post and put each have a form-map variant and a JSON-string variant, and Java picks one
 * by the static type of the second argument.
 */
package com.calletro.util.server;

import com.calletro.util.exception.APException.APConnectionException;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ConnectionManager {
    /**
     * Target of every static helper below. It is public and mutable, so init or any direct
     * assignment replaces it for all callers at once.
     */
    public static HttpClientContract calletro2HttpClient;
    /**
     * Stored here and handed out only by getGeneralClient; none of the helpers in this class send
     * requests through it.
     */
    public static HttpClientContract generalClient;

    /**
     * Overwrites both clients. Calling it again swaps them for later requests, while a helper
     * already running keeps the client reference it fetched.
     */
    public static void init(HttpClientContract calletro2HttpClient, HttpClientContract generalClient) {
        ConnectionManager.calletro2HttpClient = calletro2HttpClient;
        ConnectionManager.generalClient = generalClient;
    }

    /**
     * Returns the client's boolean result, which for OkHttpWrapper is the response body parsed as
     * a boolean.
     */
    public static boolean doDelete(String endpoint, Map<String, String> urlParameters, Map<String, String> headers) throws APConnectionException {
        return requireCalletro2HttpClient().doDelete(endpoint, urlParameters, headers);
    }

    public static String doGet(String endpoint, Map<String, String> headers) throws APConnectionException {
        return getCalletro2HttpClient().doGet(endpoint, headers);
    }

    public static ResponseWrapper doGetFullResponse(String endpoint, Map<String, String> headers) throws APConnectionException {
        return getCalletro2HttpClient().doGetFullResponse(endpoint, headers);
    }

    public static String doPatch(String endpoint, Map<String, String> urlParameters, Map<String, String> headers) throws APConnectionException {
        return requireCalletro2HttpClient().doPatch(endpoint, urlParameters, headers);
    }

    public static String doPost(String endpoint, Map<String, String> urlParameters, Map<String, String> headers) throws APConnectionException {
        return requireCalletro2HttpClient().doPost(endpoint, urlParameters, headers);
    }

    public static String doPut(String endpoint, Map<String, String> urlParameters, Map<String, String> headers) throws APConnectionException {
        return requireCalletro2HttpClient().doPut(endpoint, urlParameters, headers);
    }

    /**
     * Reads the static field once into a local, so the null check and the return see the same
     * reference even if init runs at the same time. An uninitialized manager comes back as the
     * checked APConnectionException that callers already handle for network errors, with an
     * IllegalStateException as its cause.
     */
    private static HttpClientContract requireCalletro2HttpClient() throws APConnectionException {
        HttpClientContract calletro2HttpClient = ConnectionManager.calletro2HttpClient;
        if (calletro2HttpClient != null) {
            return calletro2HttpClient;
        }
        throw new APConnectionException(new IllegalStateException("ConnectionManager is not initialized"));
    }

    /**
     * JSON overload: the string is sent as the raw body instead of being encoded as form fields. A
     * literal null second argument matches both this and the Map overload, so it needs a cast to
     * compile.
     */
    public static String doPatch(String endpoint, String jsonString, Map<String, String> headers) throws APConnectionException {
        return requireCalletro2HttpClient().doPatch(endpoint, jsonString, headers);
    }

    public static String doPost(String endpoint, String jsonString, Map<String, String> headers) throws APConnectionException {
        return requireCalletro2HttpClient().doPost(endpoint, jsonString, headers);
    }

    public static String doPut(String endpoint, String jsonString, Map<String, String> headers) throws APConnectionException {
        return requireCalletro2HttpClient().doPut(endpoint, jsonString, headers);
    }

    public static HttpClientContract getCalletro2HttpClient() {
        return calletro2HttpClient;
    }

    public static HttpClientContract getGeneralClient() {
        return generalClient;
    }

    /**
     * Contract for a transport. The Map overloads carry form parameters, the String overloads
     * carry a raw JSON body, and headerRequest returns only the response headers. Every method
     * reports failure through APConnectionException.
     */
    public interface HttpClientContract {
        String doGet(String url, @Nullable Map<String, String> headers) throws APConnectionException;

        ResponseWrapper doGetFullResponse(String url, @Nullable Map<String, String> headers) throws APConnectionException;

        String doPatch(String url, String jsonObject, @Nullable Map<String, String> headers) throws APConnectionException;

        String doPatch(String url, Map<String, String> parameters, @Nullable Map<String, String> headers) throws APConnectionException;

        String doPost(String url, String jsonObject, @Nullable Map<String, String> headers) throws APConnectionException;

        String doPost(String url, Map<String, String> parameters, @Nullable Map<String, String> headers) throws APConnectionException;

        String doPut(String url, String jsonObject, @Nullable Map<String, String> headers) throws APConnectionException;

        String doPut(String url, Map<String, String> parameters, @Nullable Map<String, String> headers) throws APConnectionException;

        HashMap<String, String> headerRequest(String url, @Nullable Map<String, String> headers) throws APConnectionException;

        boolean doDelete(String url, Map<String, String> parameters, @Nullable Map<String, String> headers) throws APConnectionException;

        InputStream doGetBinary(String url, Map<String,String> headers) throws APConnectionException;
    }
}
