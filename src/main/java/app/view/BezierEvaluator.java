/*
 * A TypeEvaluator that moves a PointF along a cubic Bezier curve. The animator supplies the start
 * and end values, and the curve passes through two fixed control points.
 */
package app.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {

    public PointF controlPoint1;
    public PointF controlPoint2;
    /**
     * The single output point returned by every call. Keep a copy if the value must survive the
     * next frame.
     */
    public PointF result = new PointF();

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public Object evaluate(float t, Object start, Object end) {
        return interpolate(t, (PointF) start, (PointF) end);
    }

    // Cubic Bezier point at t; the result object is reused between calls
    public PointF interpolate(float t, PointF start, PointF end) {
        float u = 1 - t;
        float tt = t * t;
        float uu = u * u;
        float ttt = tt * t;
        float uuu = uu * u;

        // At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125. So start (0,0), controls
        // (0,100) and (100,100) and end (100,0) give (50, 75).
        result.x = (uuu * start.x) + (3 * uu * t * controlPoint1.x) + (3 * u * tt * controlPoint2.x) + (ttt * end.x);
        result.y = (uuu * start.y) + (3 * uu * t * controlPoint1.y) + (3 * u * tt * controlPoint2.y) + (ttt * end.y);
        return result;
    }

}
