/*
 * Holds a configuration record of enabled, name, label and tag, filled either through setters or
 * through the nested ConfigBuilder. The builder collects values in its own public fields, and
 * build copies them into a new ConfigData through the setters, so title, type and description go
 * through setters that keep nothing. All fields on both classes are public, so callers can also
 * read and write them directly without the accessors.
 */
package model.config;

final public class ConfigData {

    public boolean enabled;

    // Title, type and description are accepted but not stored.
    public final void setTitle(String title) {
    }

    public final void setType(int type) {
    }

    public final void setDescription(String description) {
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public String tag;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String label;

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public String name;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Mutable builder in which each with-method stores one value and returns the same builder, so
     * calls chain in any order and a later call for the same value overwrites the earlier one.
     */
    public static final class ConfigBuilder {

        public String description;
        public String title;
        public int type;
        public String tag;
        public boolean enabled;
        public String label;
        public String name;

        public final ConfigBuilder withDescription(String desc) {
            this.description = desc;
            return this;
        }

        public final ConfigBuilder withTag(String t) {
            this.tag = t;
            return this;
        }

        public final ConfigBuilder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final ConfigBuilder withLabel(String lbl) {
            this.label = lbl;
            return this;
        }

        public final ConfigBuilder withName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Creates a new ConfigData on each call, so one builder can produce several independent
         * instances from its current values.
         */
        public final ConfigData build() {
            ConfigData configData = new ConfigData();
            configData.setEnabled(this.enabled);
            configData.setTitle(title);
            configData.setType(type);
            configData.setName(this.name);
            configData.setLabel(this.label);
            configData.setTag(tag);
            configData.setDescription(description);
            return configData;
        }
    }
}
