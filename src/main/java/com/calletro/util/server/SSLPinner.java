package com.calletro.util.server;

import okhttp3.OkHttpClient;

/**
 * Certificate pinning for the SDK's HTTP clients. This build pins no certificates, so the
 * platform's default trust applies.
 */
public class SSLPinner {

    public static void apply(OkHttpClient.Builder builder) {
    }
}
