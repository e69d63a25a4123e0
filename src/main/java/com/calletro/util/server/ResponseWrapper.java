package com.calletro.util.server;

import java.util.Map;

/**
 * A response's status code, body and headers.
 */
public class ResponseWrapper {
    private final int code;
    private final String body;
    private final Map<String, String> headers;

    public ResponseWrapper(int code, String body, Map<String, String> headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
