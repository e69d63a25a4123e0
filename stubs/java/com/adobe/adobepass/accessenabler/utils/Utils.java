/*
 * Stand-in for Adobe Pass's helpers (com.adobe.adobepass.accessenabler.utils.Utils), not served
 * here.
 */
package com.adobe.adobepass.accessenabler.utils;

import java.util.List;

public class Utils {
    public static String joinStrings(List<String> strings, String separator) {
        return String.join(separator, strings);
    }
}
