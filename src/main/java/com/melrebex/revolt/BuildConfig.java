package com.melrebex.revolt;

/**
 * The base URLs can be pointed elsewhere (runs and tests: the local server) with the system
 * properties named beside them; without them the values stay as built.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.melrebex.revolt";

  public static final int VERSION_CODE = 753;

  public static final String VERSION_NAME = "7.4";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "production";

  public static final String BACKEND_SERVER_BASE_URL = System.getProperty("revolt.backend.url", "https://api.backend.example/api/");

  public static final String FAST_CHANNEL_DATA_URL = System.getProperty("revolt.fastchannel.url", "https://channel-data.example/");

  public static final String JW_CDN_BASE_URL = System.getProperty("revolt.jw.cdn.url", "https://cdn.jwplayer.com/");

  public static final String JW_IMG_BASE_URL = System.getProperty("revolt.jw.img.url", "https://img.jwplayer.com/");

  public static final String RIVERY_PIXEL_BASE_URL = System.getProperty("revolt.rivery.url", "https://pixel.springserve.com/");
}
