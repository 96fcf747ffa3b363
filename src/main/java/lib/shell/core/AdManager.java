package lib.shell.core;

/**
 * Holds the ad provider of the shell; without one, ad rows are filled only with ad views that the
 * news items bring along.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public AdProvider adFactory;

    public static AdManager getInstance() {
        return INSTANCE;
    }
}
