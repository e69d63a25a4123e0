package com.calletro.identityservice.exception;

/**
 * The device identifier could not be obtained.
 */
public class APDeviceIdException extends Exception {
}
