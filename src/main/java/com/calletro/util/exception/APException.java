package com.calletro.util.exception;

/**
 * SDK exceptions; APConnectionException is given the HTTP status when the server answered.
 */
public class APException extends Exception {

    public APException(Throwable cause) {
        super(cause);
    }

    public static class APConnectionException extends APException {
        public APConnectionException(Throwable cause) {
            super(cause);
        }

        public APConnectionException(Throwable cause, int responseCode) {
            super(cause);
        }
    }
}
