/*
 * Custom-drawn on/off switch made of a rounded track, a background layer that scales away when on,
 * and a thumb with a radial shadow. onSizeChanged computes the geometry once per size, and each
 * onDraw frame reads it. The switch is always in one of four states, and onDraw picks the thumb's
 * path from the difference between state and lastState. Animation runs by onDraw lowering
 * toggleProgress and stateProgress by animationStep each frame and invalidating until both reach
 * 0. A tap first moves to an intermediate state; the default state listener then calls animateTo
 * to finish at the opposite end.
 */
package com.dorromex.baselib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.dorromex.baselib.R;

public class SwitchView extends View {

    /**
     * Ordered CLOSE < PRETTY_CLOSE < PRETTY_OPEN < OPEN. onDraw switches on state minus lastState,
     * so these numbers choose the animation; for example, CLOSE to OPEN gives 3.
     */
    private static final int STATE_CLOSE = 1;
    private static final int STATE_PRETTY_CLOSE = 2;
    private static final int STATE_OPEN = 4;
    private static final int STATE_PRETTY_OPEN = 3;

    public int primaryColor;
    public int primaryColorDark;
    public int bgColor;
    public int barColor;
    public int shadowColor;

    public int offColor;
    public int offColorDark;
    public boolean hasShadow;

    /**
     * Height divided by width of the track; 0.68 makes a 100 px wide switch 68 px tall.
     */
    public float aspectRatio = 0.68f;

    /**
     * Changes only on reaching STATE_OPEN or STATE_CLOSE; the intermediate states leave it as it
     * was.
     */
    public boolean isOpened;

    public int state;
    public int lastState;

    public float centerX;
    public float centerY;
    public float shadowOffsetY;
    public float rightX;
    public RadialGradient shadowGradient;

    public float thumbSlide;
    public float thumbSize;
    public float strokeWidth;
    public float thumbRadius;
    public float trackLeft;
    public float trackRight;
    /**
     * Thumb x at rest: the closed state draws the thumb at openThumbX, the left end, and the open
     * state at closedThumbX, the right end. midThumbX and halfThumbX sit thumbSlide in from those
     * ends.
     */
    public float closedThumbX;
    public float midThumbX;
    public float openThumbX;
    public float halfThumbX;

    /**
     * Amount taken from each progress value per drawn frame, so a full run from 1 to 0 takes about
     * ten frames.
     */
    public float animationStep = 0.1f;
    /**
     * Both count down from 1 to 0: toggleProgress drives the background layer, stateProgress
     * drives the thumb's position and stretch.
     */
    public float toggleProgress;
    public float stateProgress;

    public float scaleRange;

    /**
     * False when the padding leaves no room; onDraw then draws nothing.
     */
    public boolean hasValidSize = false;

    public final Paint paint = new Paint();
    public final Path trackPath = new Path();
    public final Path thumbPath = new Path();
    public final RectF thumbRect = new RectF();

    /**
     * A factor of 2 makes getInterpolation return the fourth power of its input, so 0.5 becomes
     * 0.0625. Since progress counts down, the motion is fast at first and settles slowly.
     */
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator(2f);

    /**
     * Default listener finishes a tap by animating to the opposite end. A replacement has to call
     * animateTo itself, or the switch stays in its intermediate state.
     */
    public OnStateChangedListener stateListener = new OnStateChangedListener() {
        @Override
        public void onOpened(SwitchView v) {
            animateTo(true);
        }

        @Override
        public void onClosed(SwitchView v) {
            animateTo(false);
        }
    };
    /**
     * Kept so onTouchEvent can call the click listener directly.
     */
    public OnClickListener clickListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    /**
     * Reads colours, ratio, shadow and the initial open flag from the SwitchView attributes,
     * falling back to built-in defaults.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);

        primaryColor = typedArray.getColor(R.styleable.SwitchView_primaryColor, 0xFF4BD763);
        primaryColorDark = typedArray.getColor(R.styleable.SwitchView_primaryColorDark, 0xFF3AC652);
        offColor = typedArray.getColor(R.styleable.SwitchView_offColor, 0xFFE3E3E3);
        offColorDark = typedArray.getColor(R.styleable.SwitchView_offColorDark, 0xFFBFBFBF);
        shadowColor = typedArray.getColor(R.styleable.SwitchView_shadowColor, 0xFF333333);

        barColor = typedArray.getColor(R.styleable.SwitchView_barColor, 0xFFFFFFFF);
        bgColor = typedArray.getColor(R.styleable.SwitchView_bgColor, 0xFFFFFFFF);

        aspectRatio = typedArray.getFloat(R.styleable.SwitchView_ratioAspect, 0.68f);

        hasShadow = typedArray.getBoolean(R.styleable.SwitchView_hasShadow, true);

        // The initial state is placed without animation; because lastState equals state, onDraw
        // uses its resting positions.
        isOpened = typedArray.getBoolean(R.styleable.SwitchView_isOpened, false);
        state = (isOpened ? STATE_OPEN : STATE_CLOSE);
        lastState = state;

        typedArray.recycle();

        // The theme's colorPrimary and colorPrimaryDark replace the colours only when both still
        // equal the built-in defaults. A resolved value of 0, or any exception, keeps the
        // defaults.
        if (primaryColor == 0xFF4BD763 && primaryColorDark == 0xFF3AC652) {
            try {
                TypedValue colorPrimary = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.colorPrimary, colorPrimary, true);

                if (colorPrimary.data != 0) {
                    primaryColor = colorPrimary.data;
                }

                TypedValue colorPrimaryDark = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, colorPrimaryDark, true);

                if (colorPrimaryDark.data != 0) {
                    primaryColorDark = colorPrimaryDark.data;
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Stores the previous state in lastState, which onDraw uses to choose the thumb path, then
     * asks for a redraw; postInvalidate also works off the UI thread.
     */
    public final void setState(int state) {
        if (!isOpened && state == STATE_OPEN) {
            isOpened = true;
        } else if (isOpened && state == STATE_CLOSE) {
            isOpened = false;
        }

        lastState = this.state;
        this.state = state;

        postInvalidate();
    }

    /**
     * Returns at once when already at the target. toggleProgress restarts only when crossing
     * between the closed pair and the open pair (e.g. PRETTY_CLOSE to OPEN), so the background
     * layer animates; stateProgress always restarts so the thumb moves.
     */
    public void animateTo(boolean isOpened) {
        int state = (isOpened ? STATE_OPEN : STATE_CLOSE);

        if (state == this.state) return;

        if (state == STATE_OPEN && (this.state == STATE_CLOSE || this.state == STATE_PRETTY_CLOSE)) {
            toggleProgress = 1.0f;
        } else if (state == STATE_CLOSE && (this.state == STATE_OPEN || this.state == STATE_PRETTY_OPEN)) {
            toggleProgress = 1.0f;
        }

        stateProgress = 1.0f;

        setState(state);
    }

    /**
     * Unless exact, width is 56 dp plus horizontal padding, capped by an AT_MOST limit; height is
     * that width times aspectRatio plus vertical padding. At density 2 with no padding, width is
     * (int)112.5 = 112 and height is (int)76.16 = 76.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int zoomSize;

        if (wSpecMode != MeasureSpec.EXACTLY) {
            zoomSize = (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
            int desiredWidth = zoomSize;
            desiredWidth += getPaddingLeft();
            desiredWidth += getPaddingRight();

            if (wSpecMode == MeasureSpec.AT_MOST) {
                wSpecSize = Math.min(desiredWidth, wSpecSize);
            } else {
                wSpecSize = desiredWidth;
            }
        }

        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (hSpecMode != MeasureSpec.EXACTLY) {
            int desiredHeight = (int) (wSpecSize * aspectRatio);
            desiredHeight += getPaddingBottom();
            desiredHeight += getPaddingTop();

            if (hSpecMode == MeasureSpec.AT_MOST) {
                hSpecSize = Math.min(desiredHeight, hSpecSize);
            } else {
                hSpecSize = desiredHeight;
            }
        }

        setMeasuredDimension(wSpecSize, hSpecSize);
    }

    /**
     * Fits a box of aspectRatio into the padded area, centred along its spare side, then derives
     * all track and thumb geometry. At 100 x 100 with no padding, 100 * 0.68 = 68 < 100, so the
     * box is 0..100 by 16..84. shadowOffsetY = (int)4.76 = 4 narrows it to 20..80, giving
     * thumbSize 60, thumbRadius 28.5, thumbSlide 5.7, strokeWidth 3, closedThumbX 40, openThumbX
     * 0, midThumbX 34.3, halfThumbX 5.7 and scaleRange 0.95.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        hasValidSize = w > getPaddingLeft() + getPaddingRight() && h > getPaddingTop() + getPaddingBottom();
        if (!hasValidSize) return;

        int contextWidth = w - getPaddingLeft() - getPaddingRight();
        int contextHeight = h - getPaddingTop() - getPaddingBottom();

        int startX, stopX;
        int startY, stopY;

        // When the area is taller than the ratio needs, keep the full width and split the spare
        // height evenly; otherwise keep the full height and split the spare width.
        if (contextWidth * aspectRatio < contextHeight) {
            startX = getPaddingLeft();
            stopX = w - getPaddingRight();

            int y = (int) (contextHeight - contextWidth * aspectRatio);
            startY = getPaddingTop() + y / 2;
            stopY = getHeight() - getPaddingBottom() - y / 2;
        } else {
            startX = getPaddingLeft() + (int) (contextWidth - contextHeight / aspectRatio) / 2;
            stopX = getWidth() - getPaddingRight() - (int) (contextWidth - contextHeight / aspectRatio) / 2;

            startY = getPaddingTop();
            stopY = getHeight() - getPaddingBottom();
        }

        // Track is inset top and bottom by 7% of its height to leave room for the shadow, which
        // onDraw draws shifted down by the same amount.
        shadowOffsetY = (int) ((stopY - startY) * 0.07f);

        startY += shadowOffsetY;
        stopY -= shadowOffsetY;

        rightX = stopX;

        float radius = (stopY - startY) / 2f;

        centerX = (rightX + startX) / 2f;
        centerY = (stopY + startY) / 2f;

        trackLeft = startX;
        thumbSize = stopY - startY;
        trackRight = startX + thumbSize;
        thumbRadius = radius * 0.95f;
        thumbSlide = thumbRadius * 0.2f;
        strokeWidth = (radius - thumbRadius) * 2;

        this.closedThumbX = stopX - thumbSize;
        this.midThumbX = closedThumbX - thumbSlide;
        this.openThumbX = startX;
        this.halfThumbX = startX + thumbSlide;
        // Scale at which the background layer leaves a ring of the off colour strokeWidth/2 wide
        // around its edge.
        this.scaleRange = 1.0f - strokeWidth / thumbSize;

        trackPath.reset();

        final RectF rect = new RectF();

        rect.top = startY;
        rect.bottom = stopY;
        rect.left = startX;
        rect.right = startX + thumbSize;
        // Two half-circle arcs joined by close() form the rounded track: the left arc spans the
        // first thumbSize of width, the right arc the last.
        trackPath.arcTo(rect, 90, 180);
        rect.left = stopX - thumbSize;
        rect.right = stopX;
        trackPath.arcTo(rect, 270, 180);
        trackPath.close();

        thumbRect.left = trackLeft;
        thumbRect.right = trackRight;
        // thumbRect's top and bottom are set only here; onDraw changes just its left and right, so
        // it relies on this having run.
        thumbRect.top = startY + strokeWidth / 2f;
        thumbRect.bottom = stopY - strokeWidth / 2f;

        // The shadow keeps the RGB of shadowColor, with alpha fading from 200 at the centre to 25
        // at thumbRadius. It is centred on the thumb at its leftmost place, and onDraw's canvas
        // translation carries it along with the thumb.
        final int r = (shadowColor >> 16) & 0xff;
        final int g = (shadowColor >> 8) & 0xff;
        final int b = (shadowColor >> 0) & 0xff;

        shadowGradient = new RadialGradient((thumbRect.right + thumbRect.left) / 2f, centerY, thumbRadius,
                Color.argb(200, r, g, b), Color.argb(25, r, g, b), Shader.TileMode.CLAMP);
    }

    /**
     * Each call draws one frame and advances both progress values, so drawing is what drives the
     * animation.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!hasValidSize) return;

        paint.setAntiAlias(true);

        // Open and PRETTY_OPEN use the primary colours; the closed states use the off colours.
        final boolean useSelectedColor = state == STATE_OPEN || state == STATE_PRETTY_OPEN;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(useSelectedColor ? primaryColor : offColor);
        canvas.drawPath(trackPath, paint);

        // Each frame lowers both values by animationStep, clamped at 0.
        toggleProgress = (toggleProgress - animationStep > 0) ? toggleProgress - animationStep : 0;
        stateProgress = (stateProgress - animationStep > 0) ? stateProgress - animationStep : 0;

        float toggleBalance = interpolator.getInterpolation(toggleProgress);
        float stateBalance = interpolator.getInterpolation(stateProgress);

        // The background layer scales toward 0 while opening, uncovering the coloured track, and
        // toward scaleRange while closing. dx moves the scale pivot toward the right end as the
        // layer shrinks and back to the centre as it grows.
        float scale = scaleRange * (useSelectedColor ? toggleBalance : 1 - toggleBalance);
        float dx = (rightX - centerX - thumbRadius) * (useSelectedColor ? 1 - toggleBalance : toggleBalance);

        canvas.save();
        canvas.scale(scale, scale, centerX + dx, centerY);
        paint.setColor(bgColor);
        canvas.drawPath(trackPath, paint);
        canvas.restore();

        canvas.save();

        float xPos;

        // thumb position interpolated between the previous and the current state
        switch (state - lastState) {
            // -3 is OPEN straight to CLOSE, e.g. via setOpened; the thumb moves from closedThumbX
            // back to openThumbX as stateBalance falls.
            case -3:
                xPos = (closedThumbX - openThumbX) * stateBalance + openThumbX;
                break;
            case -2:
                if (state == STATE_CLOSE) {
                    xPos = (midThumbX - openThumbX) * stateBalance + openThumbX;
                } else if (state == STATE_PRETTY_CLOSE) {
                    xPos = (closedThumbX - halfThumbX) * stateBalance + halfThumbX;
                } else {
                    xPos = 0;
                }
                break;
            // Differences of 1 cover entering or leaving a PRETTY state at the same end: the
            // thumb's path stretches toward the middle by up to thumbSlide while its outer edge
            // stays put, or shrinks back.
            case -1:
                if (state == STATE_PRETTY_OPEN) {
                    xPos = (closedThumbX - midThumbX) * stateBalance + midThumbX;
                } else if (state == STATE_CLOSE) {
                    xPos = openThumbX;
                } else {
                    xPos = 0;
                }
                break;
            case 1:
                if (state == STATE_PRETTY_CLOSE) {
                    xPos = openThumbX;
                } else if (state == STATE_OPEN) {
                    xPos = closedThumbX - (closedThumbX - midThumbX) * stateBalance;
                } else {
                    xPos = 0;
                }
                break;
            // A tap from closed gives lastState PRETTY_CLOSE (2) and state OPEN (4), so case 2.
            // Its OPEN branch starts at openThumbX while stateBalance is 1 and ends at
            // closedThumbX at 0; with the 100 x 100 sizes, that is x 0 to 40.
            case 2:
                if (state == STATE_OPEN) {
                    xPos = closedThumbX - (closedThumbX - openThumbX) * stateBalance;
                } else if (state == STATE_PRETTY_OPEN) {
                    xPos = midThumbX - (midThumbX - openThumbX) * stateBalance;
                } else {
                    xPos = 0;
                }
                break;
            // 3 is CLOSE straight to OPEN, the mirror of case -3.
            case 3:
                xPos = closedThumbX - (closedThumbX - openThumbX) * stateBalance;
                break;
            // A difference of 0, such as after construction or restore, draws the thumb at its
            // resting end without animation.
            default:
                switch (state) {
                    case STATE_CLOSE:
                        xPos = openThumbX;
                        break;
                    case STATE_OPEN:
                        xPos = closedThumbX;
                        break;
                    default:
                        xPos = 0;
                        break;
                }
        }

        // thumbPath is built at the track's left end, so shifting by xPos - openThumbX puts it in
        // place. The extra shadowOffsetY draws the shadow lower, and the next translate removes it
        // for the thumb body.
        canvas.translate(xPos - openThumbX, shadowOffsetY);

        float progress;
        // Intermediate states stretch the thumb as stateBalance falls; resting states shrink any
        // stretch back, since their progress follows stateBalance down to 0.
        if (state == STATE_PRETTY_OPEN || state == STATE_PRETTY_CLOSE) {
            progress = 1 - stateBalance;
        } else {
            progress = stateBalance;
        }

        thumbPath.reset();
        thumbRect.left = trackLeft + strokeWidth / 2f;
        thumbRect.right = trackRight - strokeWidth / 2f;

        // The left half of the thumb is fixed while the right half is shifted by progress *
        // thumbSlide, widening the circle into a pill up to thumbSlide longer.
        thumbPath.arcTo(thumbRect, 90, 180);

        thumbRect.left = trackLeft + progress * thumbSlide + strokeWidth / 2f;
        thumbRect.right = trackRight + progress * thumbSlide - strokeWidth / 2f;

        thumbPath.arcTo(thumbRect, 270, 180);

        thumbPath.close();

        if (hasShadow) {
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(shadowGradient);
            canvas.drawPath(thumbPath, paint);
            paint.setShader(null);
        }

        canvas.translate(0, -shadowOffsetY);
        // Shrinks the thumb body slightly so the shadow drawn beneath it shows at the edges.
        canvas.scale(0.98f, 0.98f, thumbSize / 2f, thumbSize / 2f);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barColor);
        canvas.drawPath(thumbPath, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 0.5f);
        paint.setColor(useSelectedColor ? primaryColorDark : offColorDark);
        canvas.drawPath(thumbPath, paint);

        canvas.restore();

        // Clears style, shader and stroke settings so the next frame starts from defaults;
        // antialiasing is set again at the top of onDraw.
        paint.reset();

        // Keeps requesting frames until both progress values reach 0, which ends the animation.
        if (toggleProgress > 0 || stateProgress > 0) {
            invalidate();
        }
    }

    /**
     * Only the open flag is saved; on restore, state is set to the matching resting value and the
     * view is redrawn.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.opened = isOpened;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        isOpened = savedState.opened;
        this.state = this.isOpened ? STATE_OPEN : STATE_CLOSE;
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps are handled only in a resting state and once at least one progress value is 0,
        // which their product checks. ACTION_DOWN returns true so the view receives the following
        // UP.
        if ((state == STATE_OPEN || state == STATE_CLOSE) && toggleProgress * stateProgress == 0f) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_UP:
                    // Setting lastState and stateProgress starts the thumb's stretch. setState
                    // then moves to the intermediate state at the current end, and the listener is
                    // told the opposite of the current state, which by default animates there.
                    lastState = state;
                    stateProgress = 1.0f;
    
                    if (state == STATE_CLOSE) {
                        setState(STATE_PRETTY_CLOSE);
                        stateListener.onOpened(this);
                    } else if (state == STATE_OPEN) {
                        setState(STATE_PRETTY_OPEN);
                        stateListener.onClosed(this);
                    }
    
                    if (clickListener != null) clickListener.onClick(this);
                    break;
                default:
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
    }

    public interface OnStateChangedListener {
        void onOpened(SwitchView v);

        void onClosed(SwitchView v);
    }

    /**
     * Parcels the open flag as an int, 1 for open, written and read after the superclass's state;
     * CREATOR lets the framework rebuild it.
     */
    public static final class SavedState extends BaseSavedState {
        public boolean opened;

        private SavedState(Parcel in) {
            super(in);
            opened = 1 == in.readInt();
        }

        public SavedState(Parcelable state) {
            super(state);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(opened ? 1 : 0);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Unlike animateTo, leaves both progress values unchanged, so when they are already 0, onDraw
     * puts the thumb straight at its new end with no animation.
     */
    public void setOpened(boolean opened) {
        int state = (opened ? STATE_OPEN : STATE_CLOSE);

        if (state == this.state) return;

        setState(state);
    }

    public void setShadow(boolean value) {
        hasShadow = value;
        invalidate();
    }

    /**
     * Null is rejected because onTouchEvent calls stateListener without a null check.
     */
    public void setOnStateChangedListener(OnStateChangedListener l) {
        if (l == null) {
            throw new IllegalArgumentException("empty listener");
        }

        stateListener = l;
    }
}
