/*
 * Switches an activity into and out of a landscape full-screen mode for a view, saving the window
 * state it changes so it can restore it. enter saves the cutout mode (API 28 and up), the decor
 * view's system UI visibility and whether window flag 1024 was set, then changes them, requests
 * landscape and posts a delayed message that hides the status bar through StatusBarUtils. exit
 * restores the saved values and requests portrait, so it relies on enter having run first.
 */
package immersive;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.support.MessageHandler;

public class ImmersiveModeHelper implements MessageHandler.HandlerCallback {
    /**
     * When enter found flag 1024 already set, this lets exit leave flags 1024 and 512 on.
     */
    public boolean hadFullscreenFlag = false;
    public int cutoutMode = 0;
    /**
     * Holds the decor view visibility saved by enter; it is -1 until the first enter.
     */
    public int systemUiVisibility = -1;
    public Context context;
    public MessageHandler handler;
    public boolean hidden;

    public ImmersiveModeHelper(Context ctx) {
        this.handler = new MessageHandler(Looper.getMainLooper(), this);
        this.context = ctx;
    }

    public static ImmersiveModeHelper create(Context ctx) {
        return new ImmersiveModeHelper(ctx);
    }

    public void toggle(View root) {
        if (isHidden()) {
            exit(root);
        } else {
            enter(root);
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Drops any queued hide message, so a pending status-bar hide does not fire after the mode has
     * been left.
     */
    public void cancelPending() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void exit(View root) {
        hidden = false;
        Activity activity = findActivity(root);
        if (activity != null) {
            if (activity.getWindow() != null) {
                Window window = activity.getWindow();
                int build = Build.VERSION.SDK_INT;
                if (build >= 28) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = cutoutMode;
                    window.setAttributes(lp);
                }
                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            }
            // Flags are cleared only when enter found flag 1024 unset, so a window that already
            // had flag 1024 keeps both flags.
            if (!hadFullscreenFlag && activity.getWindow() != null) {
                activity.getWindow().clearFlags(1024);
                activity.getWindow().clearFlags(512);
            }

            // back to portrait orientation
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void enter(View root) {
        hidden = true;
        hadFullscreenFlag = false;
        Activity activity = findActivity(root);
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                int build = Build.VERSION.SDK_INT;
                if (build >= 28) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    cutoutMode = lp.layoutInDisplayCutoutMode;
                    lp.layoutInDisplayCutoutMode = 1;
                    window.setAttributes(lp);
                }
                if (window.getDecorView() != null) {
                    systemUiVisibility = window.getDecorView().getSystemUiVisibility();
                }
                hadFullscreenFlag = (window.getAttributes().flags & 1024) == 1024;
                window.addFlags(1024);
                window.addFlags(512);
            }

            // force landscape orientation
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // hide the status bar once the orientation change has been applied
        Message msg = handler.obtainMessage(100, root);
        // Posted even when no activity was found; the view travels in the message so that
        // onMessage can look up the activity again after the 100 ms delay.
        handler.sendMessageDelayed(msg, 100);
    }

    /**
     * Looks for an activity in this order: the view's context, the stored context, then the base
     * context of each when it is a ContextWrapper. Only one wrapper level is unwrapped, and the
     * method returns null when none of the four is an activity.
     */
    public final Activity findActivity(View v) {
        Activity activity = null;
        if (v != null && v.getContext() instanceof Activity) {
            activity = (Activity) v.getContext();
        }
        if (activity == null && context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null && v != null && v.getContext() instanceof ContextWrapper) {
            ContextWrapper cw = (ContextWrapper) v.getContext();
            if (cw.getBaseContext() != null && cw.getBaseContext() instanceof Activity) {
                activity = (Activity) cw.getBaseContext();
            }
        }
        if (activity == null && context instanceof ContextWrapper) {
            ContextWrapper cw = (ContextWrapper) context;
            if (cw.getBaseContext() != null && cw.getBaseContext() instanceof Activity) {
                activity = (Activity) cw.getBaseContext();
            }
        }
        return activity;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 100) {
            try {
                View host = null;
                if (msg.obj instanceof View) {
                    host = (View) msg.obj;
                }
                // A null host still reaches findActivity, which then falls back to the stored
                // context; any exception thrown while hiding is swallowed.
                StatusBarUtils.hideStatusBar(findActivity(host));
            } catch (Throwable ignored) {
            }
        }
    }
}
