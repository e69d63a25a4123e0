/*
 * Stand-in for BlurView (eightbitlab.com.blurview.BlurView), which no registry serves: a plain
 * FrameLayout that keeps its blur setup (the root it would blur, the algorithm, the radius) and
 * draws no blur.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private ViewGroup blurRoot;
    private RenderScriptBlur algorithm;
    private float blurRadius;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView setupWith(ViewGroup rootView) {
        return setupWith(rootView, new RenderScriptBlur(getContext()));
    }

    public BlurView setupWith(ViewGroup rootView, RenderScriptBlur blurAlgorithm) {
        blurRoot = rootView;
        algorithm = blurAlgorithm;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        blurRadius = radius;
        return this;
    }
}
