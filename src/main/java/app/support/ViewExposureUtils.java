/*
 * Decides whether a view is visible enough on screen, as a percentage of its area, and reports a
 * state code: 1 when not shown, 2 when shown but below the threshold, 0 when exposed enough.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

public class ViewExposureUtils {

  public static boolean isViewShown(View view) {
    return view != null && view.isShown();
  }

  public static boolean isViewExposed(View view, int minExposureRatePercent) {
    try {
      int exposureState = getExposureState(view, minExposureRatePercent);
      // Any exception while measuring counts as not exposed.
      return exposureState == 0;
    } catch (Throwable e) {
      return false;
    }
  }

  /**
   * 判断是否曝光到足够程度
   *
   * @param view 目标
   * @return 是否曝光到足够程度
   */
  public static boolean isExposedEnough(View view, int minExposureRatePercent) {
    // 判空
    if (view != null
        // visible
        && view.getVisibility() == View.VISIBLE
        // 有父容器
        && view.getParent() != null) {
      Rect rect = new Rect();
      // 获取试图在父容器的位置，相对于屏幕左上角
      if (!view.getGlobalVisibleRect(rect)) {
        return false;
      }
      // The 1L factor makes the products long, so area times 100 cannot overflow int; a 200x100
      // view with 200x60 visible and a 50 percent minimum gives 1,200,000 >= 1,000,000 and passes.
      long visibleArea = 1l * rect.height() * rect.width();
      // 实际控件的尺寸
      long totalArea = 1l * view.getHeight() * view.getWidth();
      return totalArea > 0L
          && visibleArea * 100 >= totalArea * minExposureRatePercent;
    } else {
      return false;
    }
  }

  public static int getExposureState(View view, int minExposureRatePercent) {
    if (!isViewShown(view)) {
      return 1;
    }
    if (!isExposedEnough(view, minExposureRatePercent)) {
      return 2;
    }
    return 0;
  }
}
