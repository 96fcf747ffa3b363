/*
 * Draws a compass whose ring turns against the device heading, five marker layers pointing to the
 * selected day's directions from the almanac, and an image that slides with the device's tilt.
 * initView inflates the layout, sizes the tilt radius and sets the layer rotations once. The owner
 * must call startListening to receive orientation events and stopListening to release them. Each
 * event first animates the ring and then repositions the image. The direction counters are shared
 * across the five lookups, so markers that share a direction are fanned out.
 */
package com.fennovel.kmwnl.module.almanac.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacModel;
import com.brarelor.xhwnl.R;

import i8.CalendarManager;

import ia.DisplayUtils;

import a8.CalendarDate;

import b8.AlmanacRepository;

import ha.Logger;

public class CompassView extends FrameLayout implements SensorEventListener {

    /**
     * Turned by updateRotation through a rotate animation.
     */
    public RelativeLayout compassRing;
    /**
     * Each of the five layers is rotated once in initView to its direction; selectTab raises one
     * of them above the others.
     */
    public RelativeLayout caiShenLayer;
    public RelativeLayout xiShenLayer;
    public RelativeLayout fuShenLayer;
    public RelativeLayout yangGuiLayer;
    public RelativeLayout yinGuiLayer;
    public ImageView spiritImage;

    public SensorManager sensorManager;
    /**
     * Largest distance in pixels the image may move from the centre; initView replaces the 100
     * default with 40dp converted to pixels.
     */
    public int radius = 100; // 移动的radius

    public TextView caiShenText;
    public TextView xiShenText;
    public TextView fuShenText;
    public TextView yangGuiText;
    public TextView yinGuiText;

    /**
     * Target angle of the last ring animation, used as the start angle of the next one so the ring
     * moves on from where it was last sent.
     */
    public float currentDegree;

    /**
     * Tilt in degrees at which the image reaches the radius; larger tilts are clamped to it.
     * Static, so shared by every instance.
     */
    public static int x = 30; // 灵敏度

    /**
     * Per-direction counts of earlier lookups that returned that direction; directionToDegree adds
     * 4 degrees for each earlier hit. Nothing resets them, so they carry across all five lookups
     * of this instance.
     */
    public int eastCount;   // 正东
    public int northEastCount;  // 东北
    public int northCount;  // 正北
    public int northWestCount; // 西北
    public int southWestCount;  // 西南
    public int southCount;    // 正南
    public int southEastCount;  // 东南
    public int westCount;  // 正西

    public CompassView(Context context) {
        super(context);
        initView(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Registers for orientation events at game rate; must be paired with stopListening.
     */
    public void startListening() {
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public final void initView(Context context) {
        // May be null; both listening methods check for that before use.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_compass, this);
        compassRing = view.findViewById(R.id.rel_compass);
        caiShenLayer = view.findViewById(R.id.rel_cai_shen);
        xiShenLayer = view.findViewById(R.id.rel_xi_shen);
        fuShenLayer = view.findViewById(R.id.rel_fu_shen);
        yangGuiLayer = view.findViewById(R.id.rel_yang_gui);
        yinGuiLayer = view.findViewById(R.id.rel_yin_gui);
        spiritImage = view.findViewById(R.id.img_spirit);
        caiShenText = view.findViewById(R.id.tv_cai_shen);
        xiShenText = view.findViewById(R.id.tv_xi_shen);
        fuShenText = view.findViewById(R.id.tv_fu_shen);
        yangGuiText = view.findViewById(R.id.tv_yang_gui);
        yinGuiText = view.findViewById(R.id.tv_yin_gui);

        // Scales the tilt range with screen density, e.g. 120 px on a 3x screen.
        radius = DisplayUtils.dp2px(getContext(), 40.0F);

        //设置显示内容
        CalendarDate calendarDate = CalendarManager.getInstance().getSelectedDate();
        // Without a selected date or an almanac, the layers keep the rotation from the layout.
        if (calendarDate != null) {
            ApiAlmanacModel almanacModel = AlmanacRepository.getInstance().getDayData(calendarDate.getDate()).getAlmanac();
            if (almanacModel != null) {
                // 财神方位
                String caiShen = almanacModel.getCaiShen();
                float caiShenDegree = directionToDegree(caiShen);
                caiShenLayer.setRotation(caiShenDegree);
                // 喜神方位
                String xiShen = almanacModel.getXiShen();
                float xiShenDegree = directionToDegree(xiShen);
                xiShenLayer.setRotation(xiShenDegree);
                // 福神方位
                String fuShen = almanacModel.getFuShen();
                float fuShenDegree = directionToDegree(fuShen);
                fuShenLayer.setRotation(fuShenDegree);
                // 阳贵方位
                String yangGui = almanacModel.getYangGui();
                float yangGuiDegree = directionToDegree(yangGui);
                yangGuiLayer.setRotation(yangGuiDegree);
                // 阴贵方位
                String yinGui = almanacModel.getYinGui();
                float yinGuiDegree = directionToDegree(yinGui);
                yinGuiLayer.setRotation(yinGuiDegree);

                Logger.debug("CompassView", "caiShenDegree:" + caiShenDegree + caiShen);
                Logger.debug("CompassView", "xiShenDegree:" + xiShenDegree + xiShen);
                Logger.debug("CompassView", "fuShenDegree:" + fuShenDegree + fuShen);
                Logger.debug("CompassView", "yangGuiDegree:" + yangGuiDegree + yangGui);
            }
        }
    }

    public final void updateRotation(SensorEvent event) {
        if (event != null) {
            Sensor sensor = event.sensor;
            if (sensor != null && sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float[] values = event.values;
                if (values != null && values.length > 0) {
                    // values[0] is the azimuth in degrees from north; negating it turns the ring
                    // opposite to the device so its marks stay aligned with the earth, e.g. a
                    // heading of 90 sends the ring to -90.
                    float degree = values[0];
                    degree = -degree;

                    //设置旋转的动画
                    RotateAnimation rotateAnimation = new RotateAnimation(currentDegree,
                            degree,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f);
                    rotateAnimation.setDuration(200);
                    compassRing.startAnimation(rotateAnimation);
                    currentDegree = degree;
                }
            }
        }
    }

    public final void updateSpiritPosition(SensorEvent event) {
        if (event != null) {
            Sensor sensor = event.sensor;
            if (sensor != null) {
                float[] values = event.values;
                if (values != null) {
                    // Pitch and roll are read from indices 1 and 2, so shorter arrays are ignored.
                    if (values.length < 3) {
                        return;
                    }
                    if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
                        // values[1] (pitch) drives the vertical offset and values[2] (roll) the
                        // horizontal one.
                        float degree = values[1];
                        float value2 = values[2];
                        Log.e("Trace", "y:" + degree + ", z:" + value2);
                        // Clamps both tilts to plus or minus 30 degrees before scaling.
                        degree = Math.max(Math.min(degree, x), -1 * x);
                        value2 = Math.max(Math.min(value2, x), -1 * x);

                        // The local x shadows the static field, so the sensitivity is read as
                        // CompassView.x. Scaling is linear: with radius 120 px, a roll of 15 gives
                        // x = 120 * 15 / 30 = 60.
                        int x = (int) (radius * value2 / CompassView.x);
                        int y = (int) (radius * degree / CompassView.x);

                        // Squared distance from the centre, compared with the squared radius so
                        // the common case needs no square root.
                        double value = Math.pow(x, 2) + Math.pow(y, 2);
                        if (value <= Math.pow(radius, 2)) {
                            // Centres the image in this view, then adds the offset; integer
                            // division rounds the centre down.
                            spiritImage.setX(getWidth() / 2 - spiritImage.getWidth() / 2 + x);
                            spiritImage.setY(getHeight() / 2 - spiritImage.getHeight() / 2 + y);
                        } else {
                            // 超出半径时按比例缩回到圆周上
                            double sqrt = Math.sqrt(value);
                            // Pulls the offset back onto the circle and keeps its direction: with
                            // both tilts at 30 and radius 120, x = y = 120 and the distance is
                            // about 169.7, so each becomes 120 * 120 / 169.7, truncated to 84.
                            if (sqrt != 0) {
                                x = (int) (x * radius / sqrt);
                                y = (int) (y * radius / sqrt);
                            }
                            spiritImage.setX(getWidth() / 2 - spiritImage.getWidth() / 2 + x);
                            spiritImage.setY(getHeight() / 2 - spiritImage.getHeight() / 2 + y);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The ring is updated first, then the image; both read the same event.
        updateRotation(event);
        updateSpiritPosition(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Indices 0 to 4 select caiShen, xiShen, fuShen, yangGui and yinGui in that order; any other
     * index leaves every label unselected and raises no layer. The raised layer is drawn over the
     * others where they overlap.
     */
    public void selectTab(int index) {
        try {
            caiShenText.setSelected(false);
            xiShenText.setSelected(false);
            fuShenText.setSelected(false);
            yangGuiText.setSelected(false);
            yinGuiText.setSelected(false);
            switch (index) {
                case 0:
                    caiShenLayer.bringToFront();
                    caiShenText.setSelected(true);
                    break;
                case 1:
                    xiShenLayer.bringToFront();
                    xiShenText.setSelected(true);
                    break;
                case 2:
                    fuShenLayer.bringToFront();
                    fuShenText.setSelected(true);
                    break;
                case 3:
                    yangGuiLayer.bringToFront();
                    yangGuiText.setSelected(true);
                    break;
                case 4:
                    yinGuiLayer.bringToFront();
                    yinGuiText.setSelected(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a direction string to a clockwise angle with north at 0, east 90, south 180 and west
     * 270, and the diagonals in between. Each call also bumps that direction's counter, so two
     * markers for 东北 come out at 45 and 49. Null or unknown text gives 0 and touches no counter.
     * Repeated calls with the same input return ever larger angles.
     */
    public final float directionToDegree(String direction) {
        if (direction == null) {
            return 0;
        }
        int increase = 4; // 增加角度
        switch (direction) {
            case "东北":
                int brand = increase * northEastCount;
                northEastCount++;
                return 45 + brand;
            case "东南":
                int brand1 = increase * southEastCount;
                southEastCount++;
                return 135 + brand1;
            case "正东":
                int brand2 = increase * eastCount;
                eastCount++;
                return 90 + brand2;
            case "正北":
                int brand3 = increase * northCount;
                northCount++;
                return 0 + brand3;
            case "西北":
                int brand4 = increase * northWestCount;
                northWestCount++;
                return 315 + brand4;
            case "西南":
                int brand5 = increase * southWestCount;
                southWestCount++;
                return 225 + brand5;
            case "正南":
                int brand6 = increase * southCount;
                southCount++;
                return 180 + brand6;
            case "正西":
                int brand7 = increase * westCount;
                westCount++;
                return 270 + brand7;
            default:
                return 0;
        }
    }

    /**
     * Removes this listener from every sensor it was registered for.
     */
    public void stopListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("trace", "onDraw");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the offered sizes directly, so the view fills the space its parent allows whatever
        // its content; under an UNSPECIFIED spec it gets whatever size the spec carries.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        Log.e("trace", "width:" + width + "," + "height:" + height);
        setMeasuredDimension(width, height);
    }
}
