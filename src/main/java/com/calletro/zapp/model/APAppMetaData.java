package com.calletro.zapp.model;

/**
 * Where the app's remote json files live: https://HOST/FOLDER/FILE, with the host from the
 * s3_hostname property; cell styles are per layout, under layouts/ID/. The system property
 * calletro.files.url replaces https://HOST/ (runs and tests: the local server).
 */
public class APAppMetaData {
    private static String host;

    public static void setHost(String hostname) {
        host = hostname;
    }

    public static String buildUrl(String folder, String file) {
        return System.getProperty("calletro.files.url", "https://" + host + "/") + folder + "/" + file;
    }

    public static String buildCellStylesUrl(String layoutId, String file) {
        return buildUrl("layouts/" + layoutId, file);
    }

    public static String buildPipesEndpointUrl(String file) {
        return buildUrl("pipes", file);
    }
}
