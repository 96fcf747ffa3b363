package com.garvidor.share;

/**
 * One target of the share dialog: its icon (a drawable id, 0 for none) and its label.
 */
public class ShareItem {
    private final int icon;
    private final CharSequence label;

    public ShareItem(int icon, CharSequence label) {
        this.icon = icon;
        this.label = label;
    }

    public int getIcon() {
        return icon;
    }

    public CharSequence getLabel() {
        return label;
    }
}
