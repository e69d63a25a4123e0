package com.melrebex.revolt;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.melrebex.revolt";

  public static final int VERSION_CODE = 753;

  public static final String VERSION_NAME = "7.4";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "production";

  public static final String BACKEND_SERVER_BASE_URL = "https://api.backend.example/api/";

  public static final String FAST_CHANNEL_DATA_URL = "https://channel-data.example/";

  public static final String JW_CDN_BASE_URL = "https://cdn.jwplayer.com/";

  public static final String JW_IMG_BASE_URL = "https://img.jwplayer.com/";
}
