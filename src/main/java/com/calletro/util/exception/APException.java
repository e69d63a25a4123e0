package com.calletro.util.exception;

/**
 * SDK exceptions; APConnectionException carries the HTTP status when the server answered.
 */
public class APException extends Exception {

    public APException(Throwable cause) {
        super(cause);
    }

    public static class APConnectionException extends APException {
        private final int responseCode;

        public APConnectionException(Throwable cause) {
            this(cause, 0);
        }

        public APConnectionException(Throwable cause, int responseCode) {
            super(cause);
            this.responseCode = responseCode;
        }

        public int getResponseCode() {
            return responseCode;
        }
    }
}
