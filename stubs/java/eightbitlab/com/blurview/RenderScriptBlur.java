/*
 * Stand-in for BlurView's RenderScript blur algorithm (eightbitlab.com.blurview.RenderScriptBlur),
 * not served here: a marker for the algorithm BlurView is set up with; it blurs nothing.
 */
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur {
    public RenderScriptBlur(Context context) {
    }
}
