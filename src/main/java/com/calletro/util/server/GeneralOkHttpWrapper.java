package com.calletro.util.server;

/**
 * The HTTP client for any other host than the platform's.
 */
public class GeneralOkHttpWrapper extends OkHttpWrapper {
}
