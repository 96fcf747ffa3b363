package base.library.core.widget.dialog.checkbox;

/**
 * One choice of the check-box dialog, shown by its text.
 */
public class DialogItem {
    public CharSequence text;

    public DialogItem(CharSequence text) {
        this.text = text;
    }
}
