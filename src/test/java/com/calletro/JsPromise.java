/*
 * Records how a bridge module settles a React Native Promise so that a test thread can block until
 * it does. resolve stores the value, and every reject overload funnels into fail, which fills code
 * and message from whichever arguments are present. Both paths count down a one-count latch that
 * await blocks on, and await then reads resolution as code and message both being null.
 */
package com.calletro;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A bridge module's Promise as the JavaScript side awaits it (the React Native host's part): the
 * value it resolved with, or the code and message it was rejected with.
 */
public class JsPromise implements Promise {
    /**
     * Opened by the first settle; a later settle still overwrites the fields but cannot close it
     * again.
     */
    private final CountDownLatch settled = new CountDownLatch(1);
    public volatile Object value;
    public volatile String code;
    public volatile String message;

    /** Waits for the module to settle the promise; true when it resolved. */
    public boolean await() throws InterruptedException {
        // A module that never settles fails the test after fifteen seconds instead of hanging it.
        if (!settled.await(15, TimeUnit.SECONDS)) throw new AssertionError("promise not settled");
        return code == null && message == null;
    }

    @Override public void resolve(Object value) { this.value = value; settled.countDown(); }

    private void fail(String code, String message, Throwable throwable) {
        // A null code becomes EUNSPECIFIED, so a rejection without a code still makes await return
        // false.
        this.code = code != null ? code : "EUNSPECIFIED";
        this.message = message != null ? message : throwable != null ? throwable.getMessage() : "";
        settled.countDown();
    }

    @Override public void reject(String code, String message) { fail(code, message, null); }
    @Override public void reject(String code, Throwable throwable) { fail(code, null, throwable); }
    @Override public void reject(String code, String message, Throwable throwable) { fail(code, message, throwable); }
    @Override public void reject(Throwable throwable) { fail(null, null, throwable); }
    @Override public void reject(Throwable throwable, WritableMap userInfo) { fail(null, null, throwable); }
    @Override public void reject(String code, WritableMap userInfo) { fail(code, null, null); }
    @Override public void reject(String code, Throwable throwable, WritableMap userInfo) { fail(code, null, throwable); }
    @Override public void reject(String code, String message, WritableMap userInfo) { fail(code, message, null); }
    @Override public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { fail(code, message, throwable); }
    @Override public void reject(String message) { fail(null, message, null); }
}
