/*
 * An unchecked exception that carries a message about a failed plugin install.
 */
package app.exception;

/**
 * 插件安装异常
 */
public class PluginInstallException extends RuntimeException {

    public PluginInstallException(String detailMessage) {
        super(detailMessage);
    }
}
