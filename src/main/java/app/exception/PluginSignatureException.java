/*
 * An unchecked exception that carries a message about a plugin failing its validity check.
 */
package app.exception;

/**
 * 插件安装合法性异常
 */
public class PluginSignatureException extends RuntimeException {

    public PluginSignatureException(String detailMessage) {
        super(detailMessage);
    }
}
