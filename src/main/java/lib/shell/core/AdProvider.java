package lib.shell.core;

import lib.shell.core.ad.TemplateAd;

/**
 * Makes the ads of one kind ("template", ...) for the shell's loaders.
 */
public interface AdProvider {
    TemplateAd createAd(String type);
}
