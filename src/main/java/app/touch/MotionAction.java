/*
 * Builds ActionCode objects from MotionEvents. Each factory creates a new instance, stamps it with
 * a fixed code from 11 to 14, and then calls fillFromEvent with the event.
 */
package app.touch;

import android.view.MotionEvent;

public class MotionAction extends ActionCode {

    /**
     * Each call allocates a new MotionAction; none is pooled or shared between calls.
     */
    public static MotionAction createEvent11(MotionEvent event) {
        MotionAction ev = new MotionAction();
        ev.setCode(11);
        ev.fillFromEvent(event);
        return ev;
    }

    public static MotionAction createEvent12(MotionEvent event) {
        MotionAction ev = new MotionAction();
        ev.setCode(12);
        ev.fillFromEvent(event);
        return ev;
    }

    public static MotionAction createEvent13(MotionEvent event) {
        MotionAction ev = new MotionAction();
        ev.setCode(13);
        ev.fillFromEvent(event);
        return ev;
    }

    public static MotionAction createEvent14(MotionEvent event) {
        MotionAction ev = new MotionAction();
        ev.setCode(14);
        ev.fillFromEvent(event);
        return ev;
    }

    public void fillFromEvent(MotionEvent event) {
    }
}
