package com.calletro.core;

/**
 * Build settings of the SDK core module; the flavor is the app's.
 */
public final class BuildConfig {
  public static final String FLAVOR = "production";
}
