/*
 * Models one emoji particle that flies along a parabola as an animation fraction runs from 0 to 1.
 * The constructor turns a launch angle and target area into a horizontal speed, an initial
 * vertical speed and a gravity. getBounds and getAlpha then give the particle's rectangle and
 * opacity for a fraction.
 */
package digg;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DiggParticle {

    public double initialVerticalSpeed;
    public double horizontalSpeed;
    public double gravity;
    public int startX;
    public int startY;
    public Drawable drawable;

    public DiggParticle(Drawable drawable, int startX, int startY, Rect targetArea, double randomAngle) {
        this.drawable = drawable;
        this.startX = startX;
        this.startY = startY;
        // The horizontal run is the area height divided by tan(angle), with the end x clamped to
        // 0..targetArea.right. The rise is tan(angle) times that run.
        double distance = targetArea.height() / Math.tan(randomAngle);
        double targetX = Math.max(0, startX + distance);
        targetX = Math.min(targetX, targetArea.right);
        double relativeEndX = targetX - startX;
        double targetY = startY - Math.tan(randomAngle) * relativeEndX;
        horizontalSpeed = relativeEndX;
        // With speed v = 2·(targetY − startY) and gravity −v, y(1) = startY + v − v/2 = targetY,
        // and vertical speed v(1 − t) reaches zero there. The particle arrives at its target at
        // the top of its arc.
        initialVerticalSpeed = (targetY - startY) * 2;
        gravity = -initialVerticalSpeed;
    }

    public Rect getBounds(float animatedFraction) {
        // Grows linearly over the first fifth: fraction 0.1 draws at half size, 0.2 and later at
        // full size. The rectangle is centred on the path point.
        double scaleOut = animatedFraction < 0.2 ? (animatedFraction * 5) : 1;
        double displayWidth = drawable.getIntrinsicWidth() * scaleOut;
        double displayHeight = drawable.getIntrinsicHeight() * scaleOut;
        double currentX = startX + (float) horizontalSpeed * animatedFraction - displayWidth / 2;
        double currentY = (float) (initialVerticalSpeed * animatedFraction + animatedFraction * animatedFraction * gravity / 2 + startY) - displayHeight / 2;
        return  new Rect((int)currentX,(int) currentY, (int)(currentX + displayWidth),(int) (currentY + displayHeight));
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getAlpha(float animatedFraction) {
        if (animatedFraction < 0.1) return 0;
        if (animatedFraction < 0.8) return 255;
        // Invisible below 0.1, opaque until 0.8, then 255·√(1 − f): fraction 0.9 gives 80.
        int alpha = (int) (255f * Math.pow(1f - animatedFraction, 0.5));
        return alpha;
    }
}
