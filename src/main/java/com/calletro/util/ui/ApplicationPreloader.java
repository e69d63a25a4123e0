/*
 * Shows one preload asset (a web page, a loading animation or a streamed video) or an intro video,
 * and reports progress to a PreloaderListener. Callers set the type, URL, exposure time and
 * listener through the setters, then call loadView, which picks the show method from preloadType.
 * The listener is used without a null check, so it must be set first. A web page that finishes
 * loading schedules a PreloadTimerTask on the shared Timer that closes the view after exposureTime
 * seconds; the close button and a load error cancel that timer instead. showIntro registers the
 * view as a lifecycle observer so a pause releases its MediaPlayer, and finishing the intro
 * unregisters it.
 */
package com.calletro.util.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.calletro.analytics.AnalyticsAgentUtil;
import com.calletro.app.CustomApplication;
import com.calletro.model.APPreloadURLType;
import com.calletro.util.AppContext;
import com.calletro.util.AppData;
import com.calletro.util.OSUtil;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ApplicationPreloader extends LinearLayout implements LifecycleObserver {

    private MediaPlayer player;

    public VideoView videoView;
    public WebView webView;
    public ImageView imageView;
    public View loadingIndicator;
    public View closeButton;
    public APPreloadURLType preloadType;
    public String preloadUrl;
    public String preloadFallback;
    public PreloaderListener listener;
    public int exposureTime;
    public PreloadTimerTask closePreloader;
    /**
     * One Timer shared by the web countdown, the close button and closePreloader; once cancelled
     * it accepts no more tasks, so this instance cannot run a second countdown.
     */
    public Timer timer = new Timer();
    public HashMap<String, String> analyticsData = new HashMap<>();
    private WeakReference<LifecycleOwner> lifecycleOwnerWeakReference;

    public ApplicationPreloader(Context context, AttributeSet atributeSet) {
        super(context, atributeSet);

        // infla√ß√£o do layout a partir do XML
        LayoutInflater.from(context).inflate(OSUtil.getLayoutResourceIdentifier("app_preloader"),
                this, true);

        String locale = CustomApplication.getApplicationLocaleString();
        // Hebrew and Arabic locales put the close button on the left; every other locale,
        // including a null one, uses the right-hand button.
        boolean rtl = (locale != null && (locale.equals("he") || locale.equals("ar")));

        closeButton = findViewById(OSUtil.getResourceId(rtl ? "btn_close_left" : "btn_close_right"));
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling before closing stops a pending countdown from calling closePreloader
                // a second time.
                if (timer != null) {
                    timer.cancel();
                }
                closePreloader();
            }
        });
        loadingIndicator = findViewById(OSUtil.getResourceId("preloading_indicator"));
    }

    /** Hides the subview in use and destroys the web view (if there is one). Called before attempting to reuse one
     * of the subviews to show an asset.
     */
    private void prepareSubviewsForReuse() {
        if (webView != null) {
            webView.setVisibility(GONE);
            webView.destroy();
        } else if (imageView != null){
            imageView.setVisibility(GONE);
        } else if (videoView != null){
            videoView.setVisibility(GONE);
        }
    }

    /** Hides and notifies the listener telling it to stop showing it.
     */
    public void closePreloader() {
        setVisibility(GONE);
        if (timer != null) {
            timer.cancel();
        }
        listener.onPreloaderFinish();
    }

    /**
     * Any other type, including null, shows nothing and notifies nobody; None reports start and
     * finish back to back without ever showing the view.
     */
    public void loadView() {
        if (APPreloadURLType.Web.equals(preloadType)) {
            showWeb();
        } else if (APPreloadURLType.Image.equals(preloadType)) {
            showImage();
        } else if (APPreloadURLType.Video.equals(preloadType)) {
            showVideo();
        } else if (APPreloadURLType.None.equals(preloadType)) {
            listener.onPreloaderStart();
            setVisibility(GONE);
            closePreloader();
        }
    }

    /**
     * Runs on ON_PAUSE only while showIntro's observer is registered, and is also called directly
     * when the intro ends; nulling player makes a second call harmless.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void releasePlayer() {
        if (videoView!= null) {
            videoView.stopPlayback();
        }
        if (player != null){
            player.release();
            player = null;
        }
    }

    /**
     * Shows the bundled loading animation rather than preloadUrl; the cast needs that drawable to
     * be an AnimationDrawable and throws otherwise.
     */
    public void showImage() {
        prepareSubviewsForReuse();
        imageView = (ImageView) findViewById(OSUtil.getResourceId("preloader_image"));
        imageView.setImageResource(OSUtil.getDrawableResourceIdentifier("image_loading"));
        AnimationDrawable animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();
    }

    /**
     * Plays the intro through its own MediaPlayer drawn on the VideoView's surface, and the weak
     * reference keeps the observer link from holding the lifecycle owner in memory.
     */
    public void showIntro(Uri videoUri, @NotNull LifecycleOwner lifecycleOwner) {
        lifecycleOwnerWeakReference = new WeakReference<>(lifecycleOwner);
        lifecycleOwner.getLifecycle().addObserver(this);
        prepareSubviewsForReuse();
        videoView = (VideoView) findViewById(OSUtil.getResourceId("preloader_video"));

        videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The player is made only once the surface exists, because setDisplay needs a live
                // surface holder.
                player = MediaPlayer.create(videoView.getContext(), videoUri);
                // MediaPlayer.create returns null when the URI cannot be opened; the intro is then
                // reported finished at once, while the view stays visible.
                if (player == null) {
                    // Removing the callback stops a later surface re-creation from starting the
                    // intro again.
                    videoView.getHolder().removeCallback(this);
                    listener.onIntroVideoFinished();
                    Log.d(getClass().getSimpleName(), "couldn't play intro video");
                    return;
                }

                player.setDisplay(surfaceHolder);
                player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                player.setOnCompletionListener(this::onVideoCompletion);
                player.setOnErrorListener(this::onVideoError);
                player.start();
            }

            private void onVideoCompletion(MediaPlayer mediaPlayer) {
                videoView.getHolder().removeCallback(this);
                setVisibility(GONE);
                finishIntro();
            }

            // Unlike completion, an error leaves the view visible; returning true marks the error
            // handled so MediaPlayer does not also call the completion listener.
            private boolean onVideoError(MediaPlayer mediaPlayer, int i, int i1) {
                videoView.getHolder().removeCallback(this);
                finishIntro();
                return true;
            }

            // Unregisters the observer, releases the player and then notifies the listener, so a
            // pause after the intro does nothing.
            public final void finishIntro() {
                if (lifecycleOwnerWeakReference != null && lifecycleOwnerWeakReference.get() != null) {
                    lifecycleOwnerWeakReference.get().getLifecycle().removeObserver(ApplicationPreloader.this);
                }

                releasePlayer();
                listener.onIntroVideoFinished();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }

        });
        setVisibility(VISIBLE);
        videoView.setVisibility(VISIBLE);
    }

    /**
     * Streams preloadUrl with VideoView's own player, so the length of the video decides how long
     * it shows; no exposure timer is set.
     */
    public void showVideo() {
        prepareSubviewsForReuse();
        videoView = (VideoView) findViewById(OSUtil.getResourceId("preloader_video"));
        setVisibility(VISIBLE);
        videoView.setVisibility(VISIBLE);
        Uri uri = Uri.parse(preloadUrl);
        videoView.setVideoURI(uri);

        // Stays visible until onPrepared, which is also when start is reported and the view event
        // is logged.
        loadingIndicator.setVisibility(VISIBLE);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingIndicator.setVisibility(GONE);
                listener.onPreloaderStart();
                AnalyticsAgentUtil.logEvent("Application Preload Viewed", analyticsData);
            }

        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                closePreloader();
            }

        });

        videoView.start();
    }

    public void showWeb() {
        prepareSubviewsForReuse();
        FrameLayout webContainer = (FrameLayout) findViewById(OSUtil.getResourceId("preloader_web"));
        // A fresh WebView on the application context is built on each call, because
        // prepareSubviewsForReuse destroys the previous one.
        webView = new WebView(AppContext.get());
        ViewGroup.LayoutParams createdLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(createdLayout);
        webContainer.addView(webView);

        setVisibility(VISIBLE);
        webContainer.setVisibility(VISIBLE);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);

        if (AppData.getBooleanProperty("zoomOutPreloaderWebview")) {
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setSupportZoom(true);
            // Starts at 50 percent scale so a wide page fits on screen when the
            // zoomOutPreloaderWebview property is on.
            webView.setInitialScale(50);
        }

        webView.setWebViewClient(new WebViewClient() {

            // While false, shouldOverrideUrlLoading lets redirects in the first load go through;
            // once the page has finished, every later navigation is blocked inside the view.
            public boolean pageLoaded = false;
            // Set once the main page fails, so a later onPageFinished reports nothing.
            public boolean pageFailed = false;

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return this.pageLoaded;
            }

            // Each finish that is not after an error logs the view, reports start and schedules
            // another countdown.
            public void onPageFinished(WebView view, String url) {
                if (this.pageFailed) {
                    return;
                }
                AnalyticsAgentUtil.logEvent("Application Preload Viewed",
                        analyticsData);
                listener.onPreloaderStart();
                // Seconds become milliseconds, so the default of 6 closes the page after 6000 ms.
                timer.schedule(new PreloadTimerTask(), exposureTime * 1000);
                closeButton.setVisibility(VISIBLE);
                this.pageLoaded = true;
            }

            // Cancels the countdown and closes at once; onPreloaderStart is never sent on this
            // path, so the listener sees only the finish.
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                this.pageFailed = true;
                timer.cancel();
                closePreloader();
            }

        });

        webView.loadUrl(preloadUrl);
    }

    /**
     * A null or empty string gives the default of 6 seconds, "10" gives 10, and text that is not a
     * number throws NumberFormatException.
     */
    private int parseExposureTimeString(String exposureTimeString) {
        if (exposureTimeString == null || exposureTimeString.length() == 0) {
            return 6;
        }
        return Integer.parseInt(exposureTimeString);
    }

    public APPreloadURLType getPreloadType() {
		return this.preloadType;
	}

    public void setExposureTime(String exposureTimeString) {
        this.exposureTime = parseExposureTimeString(exposureTimeString);
    }

    public void setListener(PreloaderListener listener) {
        this.listener = listener;
    }

    public void setPreloadFallback(String preloadFallback) {
        this.preloadFallback = preloadFallback;
    }

    public void setPreloadType(APPreloadURLType preloadType) {
        this.preloadType = preloadType;
    }

    public void setPreloadUrl(String preloadUrl) {
        this.preloadUrl = preloadUrl;
    }

    /**
     * Runs on the Timer's background thread, so it posts closePreloader to the UI thread before
     * touching views; the cast needs the view's context to be an Activity.
     */
    public class PreloadTimerTask extends TimerTask {

        @Override
        public void run() {
            Activity activity = (Activity) getContext();
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    closePreloader();
                }

            });
        }
    }
}
