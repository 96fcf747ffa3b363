package live;

/**
 * Told when the live data update ends.
 */
public interface LiveCallback {
    void onUpdateFinish();

    void onUpdateFailed(int code);
}
