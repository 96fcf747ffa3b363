/*
 * An unchecked exception that carries a message about a failed plugin load.
 */
package app.exception;

/**
 * 插件载入异常
 */
public class PluginLoadException extends RuntimeException {

    public PluginLoadException(String detailMessage) {
        super(detailMessage);
    }
}
