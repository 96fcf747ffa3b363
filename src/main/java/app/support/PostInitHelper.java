package app.support;

/**
 * Work run after the device id check and before the token is loaded: the server clock offset is
 * read back so the signed requests that follow use it.
 */
public class PostInitHelper {
    public static void run() {
        app.storage.TimeDiffManager.getInstance();
    }
}
