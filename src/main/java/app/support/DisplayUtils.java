/*
 * Holds screen metrics in static fields filled lazily from the app context's display metrics, and
 * offers unit conversion, color parsing, touch-area expansion, WebView long-press blocking, a
 * status bar height lookup and visibility helpers. The static block tries to fill the metrics
 * once. The screen getters call initMetrics again, so fields still unset get filled later and
 * width and height are swapped to match the current orientation. The dp, px and sp conversions
 * read the system display metrics directly instead of the cached fields.
 */
package app.support;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Field;

import app.storage.AppContext;

/**
 * @Description: 和设备尺寸参数，或视图尺寸、布局有关的工具
 */
public final class DisplayUtils {
  /**
   * Each cached metric starts at -1, the sentinel that isMetricsUnset checks; statusBarHeight
   * instead treats only values above zero as cached.
   */
  public static float density = -1;
  public static int densityDpi = -1;
  public static float scaledDensity = -1;
  public static int screenWidth = -1;
  public static int screenHeight = -1;
  public static int statusBarHeight = -1;

  static {
    // If no application context exists yet, initMetrics returns early and the fields stay at -1
    // until a later getter call supplies one.
    initMetrics(AppContext.getContext());
  }

  public static boolean isMetricsUnset() {
    return density < 0
        || densityDpi < 0
        || scaledDensity < 0
        || screenWidth < 0
        || screenHeight < 0;
  }

  /**
   * True for any of the three View visibility constants, not only VISIBLE; setVisibilityIfChanged
   * uses it to reject other ints.
   */
  public static boolean isVisibleValue(int value) {
    return value == View.VISIBLE || value == View.GONE || value == View.INVISIBLE;
  }

  public static void initMetrics(Context context) {
    if (context == null) {
      context = AppContext.getContext();
    }
    if (context == null) {
      return;
    }
    // Display metrics are read only while some field is still -1; after that only the orientation
    // swap below runs on each call.
    if (isMetricsUnset()) {
      DisplayMetrics dm = context.getResources().getDisplayMetrics();
      density = dm.density;
      densityDpi = dm.densityDpi;
      scaledDensity = dm.scaledDensity;
      screenWidth = dm.widthPixels;
      screenHeight = dm.heightPixels;
    }
    // Keeps width as the shorter side in portrait and the longer side otherwise, so a 1080x2340
    // reading becomes width 2340 and height 1080 in landscape.
    if (context.getResources() != null
        && context.getResources().getConfiguration() != null) {
      int orientation = context.getResources().getConfiguration().orientation;
      if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        if (screenWidth > screenHeight) {
          int x = screenWidth;
          screenWidth = screenHeight;
          screenHeight = x;
        }
      } else {
        if (screenWidth < screenHeight) {
          int x = screenWidth;
          screenWidth = screenHeight;
          screenHeight = x;
        }
      }
    }
  }

  /**
   * Rounds by adding 0.5 before the int cast: at density 2.75, 10dp gives 27.5 + 0.5 = 28.0, so 28
   * px; for negative inputs the cast truncates toward zero instead.
   */
  public static int dpToPx(float value) {
    float density = Resources.getSystem().getDisplayMetrics().density;
    return (int) (value * density + 0.5f);
  }

  public static int pxToDp(float value) {
    float density = Resources.getSystem().getDisplayMetrics().density;
    // A zero density is replaced by 1 so the division cannot yield infinity or NaN.
    if (density == 0) density = 1;
    return (int) (value / density + 0.5f);
  }

  public static int spToPx(float value) {
    float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
    return (int) (value * scaledDensity + 0.5f);
  }

  public static int getScreenWidth(Context context) {
    initMetrics(context);
    return screenWidth;
  }

  public static int getScreenHeight(Context context) {
    initMetrics(context);
    return screenHeight;
  }

  /**
   * Because initMetrics makes screenWidth the short side in portrait and screenHeight the short
   * side otherwise, this returns the shorter screen edge in either orientation.
   */
  public static int getOrientedScreenWidth(Context context) {
    initMetrics(context);
    return context.getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_PORTRAIT ? screenWidth : screenHeight;
  }


  /**
   * 解析普通 rgb 颜色值，如：#ff0066
   *
   * @param argbColor 颜色字符串
   * @return 颜色int
   */
  public static int parseArgbColor(String argbColor) {
    // Null or empty input yields white without parsing.
    if (TextUtils.isEmpty(argbColor)) {
      return Color.WHITE;
    } else {
      int colorInt = Color.parseColor(argbColor);
      // A nine-character string is read as #RRGGBBAA: parseColor treats it as ARGB, and rotating
      // the int right by 8 bits moves the last byte into alpha, so #FF006680 parses to 0xFF006680
      // and becomes 0x80FF0066.
      if (argbColor.length() == 9) {
        colorInt = (colorInt << 24) | (colorInt >>> 8);
      }
      return colorInt;
    }
  }

  public static String parseColorOrDefault(String color, String defColor) {
    // Parsing only validates; the original string is returned unchanged, and any throwable during
    // parsing selects defColor.
    try {
      Color.parseColor(color);
      return color;
    } catch (Throwable e) {
      return defColor;
    }
  }

  /**
   * 统一方向向外扩大 View 的可触区域
   *
   * @param view   目标
   * @param offset 可触区域四个方向的向外扩大距离
   */
  public static void expandTouchAreaUniform(final View view, final int offset) {
    expandTouchAreaPerSide(view, offset, offset, offset, offset);
  }

  /**
   * 分方向向外扩大 View 的可触区域
   *
   * @param view   目标
   * @param top    可触区域上方扩展距离
   * @param bottom 可触区域下方扩展距离
   * @param left   可触区域左方扩展距离
   * @param right  可触区域右方扩展距离
   */
  public static void expandTouchAreaPerSide(final View view, final int top, final int bottom, final int left,
                                            final int right) {
    final Rect bounds = new Rect();
    // getHitRect gives bounds in the parent's coordinates, the space the parent's TouchDelegate
    // tests, so the view needs to be laid out and attached to a parent first.
    view.getHitRect(bounds);
    bounds.top -= top;
    bounds.bottom += bottom;
    bounds.left -= left;
    bounds.right += right;
    // The parent holds a single delegate, so each call replaces any delegate set earlier for
    // another child of the same parent.
    TouchDelegate expandDelegate = new TouchDelegate(bounds, view);
    ((View) view.getParent()).setTouchDelegate(expandDelegate);
  }

  /**
   * 禁止 WebView 长按操作
   *
   * @param webView 目标
   */
  public static void blockWebViewLongClick(WebView webView) {
    if (webView != null) {
      // The listener returns true, consuming the long click so it is not passed on to the default
      // long-press handling.
      webView.setLongClickable(true);
      webView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          return true;
        }
      });
    }
  }

  /**
   * 获取状态栏高度
   *
   * @param context context
   * @return statusBarHeight
   */
  public static int getStatusBarHeight(Context context) {
    // Only positive values count as cached; a lookup that produced 0 is repeated on every call.
    if (statusBarHeight > 0) {
      return statusBarHeight;
    }

    if (context == null) {
      return 0;
    }

    int result = 0;
    int resourceId =
        context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }
    // Falls back to reading the identifier reflectively from the platform's internal dimen class;
    // any failure there leaves result at 0.
    if (result <= 0) {
      try {
        Class<?> c = Class.forName("com.android.internal.R$dimen");
        Object o = c.newInstance();
        Field field = c.getField("status_bar_height");
        int id = Integer.parseInt(field.get(o).toString());
        result = context.getResources().getDimensionPixelSize(id);
      } catch (Throwable ignore) {
      }
    }
    statusBarHeight = result;
    return result;
  }

  public static void setVisibilityIfChanged(View v, int visibility) {
    if (v == null) {
      return;
    }
    // Skips the call when the state already matches, and silently ignores ints that are not one of
    // the three visibility constants.
    if (v.getVisibility() == visibility) {
      return;
    }
    if (isVisibleValue(visibility)) {
      v.setVisibility(visibility);
    }
  }
}
