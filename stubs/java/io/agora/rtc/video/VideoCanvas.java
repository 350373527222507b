// Stand-in for the Agora RTC SDK's VideoCanvas: the view, render mode and uid a video is shown with.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    /**
     * Keeps none of its arguments, unlike the Agora SDK, whose VideoCanvas stores them in its
     * public view, renderMode and uid fields.
     */
    public VideoCanvas(View view, int renderMode, int uid) {
    }
}
