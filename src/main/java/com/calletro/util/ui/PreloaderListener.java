package com.calletro.util.ui;

/**
 * Told by the application preloader when its asset starts and finishes showing, and when the
 * intro video ends.
 */
public interface PreloaderListener {
    void onPreloaderStart();

    void onPreloaderFinish();

    void onIntroVideoFinished();
}
