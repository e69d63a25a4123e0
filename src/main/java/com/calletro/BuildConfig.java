package com.calletro;

import com.calletro.util.AppData;

/**
 * Build settings of the SDK module; the store matches the app's Google Play build.
 */
public final class BuildConfig {
  public static final AppData.ApplicationStore STORE = AppData.ApplicationStore.android;
}
