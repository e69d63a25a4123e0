/*
 * Implements the client contract on top of OkHttp, turning each call into a synchronous request
 * and mapping failures to APConnectionException. Each method builds a Request, applies caller
 * headers through setRequestHeaders and attaches a form or JSON body where the verb needs one. It
 * then hands the request to handleRequest or handleRequestAndReturnFullResponse, which execute it,
 * treat status 400 and above as errors, and close the body. doGetBinary is the one path that
 * leaves the body open on success, because it returns the stream to the caller. The client is
 * either injected or built by the no-arg constructor with SSLPinner applied and fixed timeouts.
 */
package com.calletro.util.server;

import android.util.Log;

import com.calletro.util.APLogger;
import com.calletro.util.exception.APException.APConnectionException;

import androidx.annotation.Keep;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpWrapper implements ConnectionManager.HttpClientContract {
    private static final String TAG = "OkHttpWrapper";
    /**
     * Initial capacity for the empty maps put in place when a caller passes null headers or
     * parameters.
     */
    private static final int INITIAL_HEADERS_SIZE = 1;
    private static final int CACHE_SIZE = 10 * 1024 * 1024; // 10 MB
    private static final String CACHE_FOLDER_NAME = "http";
    /**
     * Used by the no-arg constructor as the connect, read and write timeout alike, 18 seconds
     * each.
     */
    private static final int TIMEOUT_IN_SECONDS = 18;
    /**
     * Shared by every call on this wrapper and set by whichever constructor runs.
     */
    public OkHttpClient client = null;
    /**
     * Media type for the String-body overloads. The form overloads get theirs from FormBody, and
     * empty bodies have none.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    @Keep
    public OkHttpWrapper(OkHttpClient client) {
       this.client = client;
    }

    /**
     * Encodes every map entry as an application/x-www-form-urlencoded field. An empty map gives an
     * empty form body. Used by the Map overloads of delete, patch, post and put.
     */
    private RequestBody createRequestBody(Map<String, String> parameters) {
        FormBody.Builder builder = new FormBody.Builder();
        Set<String> keys = parameters.keySet();
        for (String key : keys) {
            builder.add(key, parameters.get(key));
        }
        return builder.build();
    }

    /**
     * Flattens the response headers into a map. Headers.get returns the last value for a name, so
     * a header sent twice keeps only its final value.
     */
    private HashMap<String, String> getHeaders(Response response) {
        HashMap<String, String> headers = new HashMap<>();
        Headers responseHeaders = response.headers();
        for (String name : response.headers().names()) {
            String value = responseHeaders.get(name);
            headers.put(name, value);
        }
        return headers;
    }

    /**
     * Runs the request synchronously on the calling thread. A status of 400 or above becomes an
     * APConnectionException that carries the code; for example, a 404 gives code 404. Any lower
     * status returns the body text.
     */
    private String handleRequest(Request request) throws APConnectionException {
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (response.code() >= HttpURLConnection.HTTP_BAD_REQUEST) {
                Log.e(getClass().getSimpleName(), "Call failed: " + response.code() +
                        ", method " + request.method() + ", url " + request.url());
                throw new APConnectionException(new Throwable("Request failed with error code: " + response.code()), response.code());
            }
            return response.body().string();
        } catch (APConnectionException exception) {
            throw exception;
        } catch (Exception exception) {
            Log.e(getClass().getSimpleName(), "Call failed, url " + request.url(), exception);
            throw new APConnectionException(exception);
        } finally {
            if (response!=null) {
                ResponseBody body = response.body();
                if (body!=null) {
                    body.close();
                }
            }
        }
    }

    /**
     * Same status handling as handleRequest but without logging. It returns the status code, the
     * body text and the flattened headers together.
     */
    private ResponseWrapper handleRequestAndReturnFullResponse(Request request) throws APConnectionException {
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (response.code() >= HttpURLConnection.HTTP_BAD_REQUEST) {
                throw new APConnectionException(new Throwable("Request failed with error code: " + response.code()), response.code());
            }
            return new ResponseWrapper(response.code(), response.body().string(), getHeaders(response));
        } catch (APConnectionException exception) {
            throw exception;
        } catch (Exception exception) {
            throw new APConnectionException(exception);
        } finally {
            if (response!=null) {
                ResponseBody body = response.body();
                if (body!=null) {
                    body.close();
                }
            }
        }
    }

    /**
     * Copies the caller's headers except the pair that isBlacklisted rejects, then defaults
     * Content-Type to form encoding. The default check is an exact, case-sensitive key lookup.
     * Example: {Accept-Encoding: gzip, X-Id: 7} adds only X-Id plus Content-Type:
     * application/x-www-form-urlencoded.
     */
    private void setRequestHeaders(Request.Builder builder, Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (!isBlacklisted(entry.getKey(), entry.getValue())) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        if (!headers.containsKey("Content-Type")) {
            builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        }
    }

    /**
     * The response body is parsed with Boolean.parseBoolean, so only a case-insensitive "true"
     * returns true; any other text, including an empty body, returns false. Null parameters send a
     * DELETE with no body.
     */
    @Override
    public boolean doDelete(String url, Map<String, String> urlParameters, @Nullable Map<String, String> headers) throws APConnectionException {

        if (headers == null) {
            headers = new HashMap<>(INITIAL_HEADERS_SIZE);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        setRequestHeaders(builder, headers);
        if (urlParameters != null) {
            builder.delete(createRequestBody(urlParameters));
        } else {
            builder.delete();
        }
        return Boolean.parseBoolean(handleRequest(builder.build()));
    }

    /**
     * With null headers, setRequestHeaders is skipped, so no default Content-Type is added either.
     */
    @Override
    public String doGet(String url, Map<String, String> headers) throws APConnectionException {

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (headers != null) {
            setRequestHeaders(builder, headers);
        }
        return handleRequest(builder.build());
    }

    /**
     * Unlike the other calls, success here means isSuccessful, a 2xx status, so a 3xx that reaches
     * this point is also rejected. On success the stream stays open and the caller must close it.
     * On any failure the body is closed before the exception is thrown.
     */
    @Override
    public InputStream doGetBinary(String url, Map<String, String> headers) throws APConnectionException {

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (headers != null) {
            setRequestHeaders(builder, headers);
        }
        final Request request = builder.build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                APLogger.error(TAG, "Call failed: " + response.code() +
                        ", method " + request.method() + ", url " + request.url());
                throw new APConnectionException(new Throwable("Request failed with error code: " + response.code()), response.code());
            }
            final ResponseBody body = response.body();
            if (body == null) {
                APLogger.error(TAG, "Call failed, got null body: " + response.code() +
                        ", method " + request.method() + ", url " + request.url());
                throw new APConnectionException(new Throwable("Request failed, no body returned"));
            }
            return body.byteStream();
        } catch (Exception exception) {
            APLogger.error(TAG, "Call failed, url " + request.url(), exception);
            if (response != null) {
                final ResponseBody body = response.body();
                if (body != null) {
                    body.close();
                }
            }
            if (exception instanceof APConnectionException) {
                throw (APConnectionException) exception;
            } else {
                throw new APConnectionException(exception);
            }
        }
    }

    @Override
    public ResponseWrapper doGetFullResponse(String url, Map<String, String> headers) throws APConnectionException {

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (headers != null) {
            setRequestHeaders(builder, headers);

        }
        return handleRequestAndReturnFullResponse(builder.build());
    }

    @Override
    public String doPatch(String url, Map<String, String> urlParameters, @Nullable Map<String, String> headers) throws APConnectionException {

        if (headers == null) {
            headers = new HashMap<>(INITIAL_HEADERS_SIZE);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        setRequestHeaders(builder, headers);
        if (urlParameters != null) {
            builder.patch(createRequestBody(urlParameters));
        } else {
            // OkHttp requires a body for PATCH, POST and PUT, so a null argument becomes an empty
            // body with no media type rather than no body at all.
            builder.patch(RequestBody.create(null, new byte[0]));
        }
        return handleRequest(builder.build());
    }

    @Override
    public String doPatch(String url, String jsonObject, @Nullable Map<String, String> headers) throws APConnectionException {

        if (headers == null) {
            headers = new HashMap<>(INITIAL_HEADERS_SIZE);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        setRequestHeaders(builder, headers);
        if (jsonObject != null) {
            builder.patch(RequestBody.create(JSON_TYPE, jsonObject));
        } else {
            builder.patch(RequestBody.create(null, new byte[0]));
        }
        return handleRequest(builder.build());
    }

    @Override
    public String doPost(String url, Map<String, String> urlParameters, Map<String, String> headers) throws APConnectionException {

        if (headers == null) {
            headers = new HashMap<>(INITIAL_HEADERS_SIZE);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        setRequestHeaders(builder, headers);
        if (urlParameters != null) {
            builder.post(createRequestBody(urlParameters));
        } else {
            builder.post(RequestBody.create(null, new byte[0]));
        }
        return handleRequest(builder.build());
    }

    @Override
    public String doPost(String url, String jsonObject, @Nullable Map<String, String> headers) throws APConnectionException {

        if (headers == null) {
            headers = new HashMap<>(INITIAL_HEADERS_SIZE);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        setRequestHeaders(builder, headers);
        if (jsonObject != null) {
            builder.post(RequestBody.create(JSON_TYPE, jsonObject));
        } else {
            builder.post(RequestBody.create(null, new byte[0]));
        }
        return handleRequest(builder.build());
    }

    /**
     * Null parameters become an empty map, so this PUT carries an empty form body rather than the
     * empty untyped body that the JSON overload sends.
     */
    @Override
    public String doPut(String url, Map<String, String> urlParameters, @Nullable Map<String, String> headers) throws APConnectionException {

        if (headers == null) {
            headers = new HashMap<>(INITIAL_HEADERS_SIZE);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        setRequestHeaders(builder, headers);
        if (urlParameters == null) {
            urlParameters = new HashMap<>(INITIAL_HEADERS_SIZE);
        }
        builder.put(createRequestBody(urlParameters));
        return handleRequest(builder.build());
    }

    @Override
    public String doPut(String url, String jsonObject, @Nullable Map<String, String> headers) throws APConnectionException {

        if (headers == null) {
            headers = new HashMap<>(INITIAL_HEADERS_SIZE);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        setRequestHeaders(builder, headers);

        if (jsonObject != null) {
            builder.put(RequestBody.create(JSON_TYPE, jsonObject));
        } else {
            builder.put(RequestBody.create(null, new byte[0]));
        }
        return handleRequest(builder.build());
    }

    /**
     * Sends a HEAD request, which has no body, and returns a new HashMap copy of the response
     * headers. A status of 400 or above still throws.
     */
    @Override
    public HashMap<String, String> headerRequest(String url, Map<String, String> headers) throws APConnectionException {

        if (headers == null) {
            headers = new HashMap<>(INITIAL_HEADERS_SIZE);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url).head();
        setRequestHeaders(builder, headers);
        ResponseWrapper fullResponse = handleRequestAndReturnFullResponse(builder.build());
        return new HashMap<>(fullResponse.getHeaders());
    }

    /**
     * Builds this wrapper's own client. SSLPinner.apply configures the builder before the timeouts
     * are set, and the built client is reused for every call.
     */
    public OkHttpWrapper() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            SSLPinner.apply(builder);
            builder.connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
            client = builder.build();
    }
    /**
     * Matches only the exact pair Accept-Encoding: gzip, so a value such as "gzip, deflate" passes
     * through. OkHttp decompresses transparently only when it added that header itself, so
     * dropping the caller's copy keeps response bodies decoded.
     */
    private boolean isBlacklisted(String key, String value) {
        if ("Accept-Encoding".equals(key) && "gzip".equals(value)) {
            return true;
        } else {
            return false;
        }
    }
}
