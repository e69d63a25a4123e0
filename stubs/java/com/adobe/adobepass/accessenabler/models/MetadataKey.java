/*
 * Stand-in for Adobe Pass's metadata request key
 * (com.adobe.adobepass.accessenabler.models.MetadataKey), not served here: the kind of metadata
 * (0 authentication TTL, 1 authorization TTL, 2 device id, 3 user metadata) and its arguments.
 */
package com.adobe.adobepass.accessenabler.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MetadataKey implements Serializable {
    private final int key;
    private final HashMap<String, String> arguments;

    public MetadataKey(int key, Map<String, String> arguments) {
        this.key = key;
        this.arguments = new HashMap<>(arguments);
    }

    public int getKey() {
        return key;
    }

    public String getArgument(String name) {
        return arguments.get(name);
    }
}
