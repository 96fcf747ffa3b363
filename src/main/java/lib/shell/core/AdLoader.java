package lib.shell.core;

import lib.shell.core.ad.TemplateAd;

/**
 * Loads ads through the provider that AdManager holds; keeps the template ad it made.
 */
public abstract class AdLoader {
    public TemplateAd templateAd;

    public TemplateAd createAd(String type) {
        AdProvider provider = AdManager.getInstance().adFactory;
        return provider != null ? provider.createAd(type) : null;
    }
}
