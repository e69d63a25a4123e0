/*
 * Stand-in for Adobe Pass's metadata answer
 * (com.adobe.adobepass.accessenabler.models.MetadataStatus), not served here: a plain value, or a
 * user metadata value that may be encrypted.
 */
package com.adobe.adobepass.accessenabler.models;

import java.io.Serializable;

public class MetadataStatus implements Serializable {
    private final String simpleResult;
    private final Serializable userMetadataResult;
    private final boolean encrypted;

    public MetadataStatus(String simpleResult, Serializable userMetadataResult, boolean encrypted) {
        this.simpleResult = simpleResult;
        this.userMetadataResult = userMetadataResult;
        this.encrypted = encrypted;
    }

    public String getSimpleResult() {
        return simpleResult;
    }

    public Object getUserMetadataResult() {
        return userMetadataResult;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
