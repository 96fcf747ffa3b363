/*
 * Holds one integer action code. setCode returns this, so ofCode can create an instance and set
 * its code in one expression.
 */
package app.touch;

public class ActionCode {
    public int code;

    public static ActionCode ofCode(int code) {
        return new ActionCode().setCode(code);
    }

    public int getCode() {
        return code;
    }

    public ActionCode setCode(int code) {
        this.code = code;
        return this;
    }
}
