package lib.shell.core.ad;

import android.widget.FrameLayout;

/**
 * Where an ad goes and how it shows: its container, size in dp (height 0 = as tall as it needs),
 * extra data and video play options.
 */
public class AdParams {
    public FrameLayout container;
    public int width;
    public int height;
    public Object extra;
    public boolean autoPlay;
    public boolean muted;
}
