package lib.ads.impl;

import lib.shell.core.AdLoader;

/**
 * The shell's ad loader.
 */
public class DefaultAdLoader extends AdLoader {
    public DefaultAdLoader() {
    }
}
