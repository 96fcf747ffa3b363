/*
 * Builds triggers through three static factories, each of which creates a new instance, passes the
 * given type to setType and then calls exactly one hook, onOpen, onRefresh or onLoadMore, before
 * returning it.
 */
package draw;

public class AdTrigger {

    public static AdTrigger forOpen(int type) {
        AdTrigger trigger = new AdTrigger();
        trigger.setType(type);
        trigger.onOpen();
        return trigger;
    }

    public static AdTrigger forRefresh(int type) {
        AdTrigger trigger = new AdTrigger();
        trigger.setType(type);
        trigger.onRefresh();
        return trigger;
    }

    public static AdTrigger forLoadMore(int type) {
        AdTrigger trigger = new AdTrigger();
        trigger.setType(type);
        trigger.onLoadMore();
        return trigger;
    }

    public void setType(int type) {

    }

    public void onOpen() {
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
    }
}
