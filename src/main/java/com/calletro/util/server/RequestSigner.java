package com.calletro.util.server;

import okhttp3.Request;

/**
 * Adds the platform's signature to the requests that need one.
 */
public interface RequestSigner {
    boolean isSigningNeeded(Request request);

    Request signRequest(Request request);
}
