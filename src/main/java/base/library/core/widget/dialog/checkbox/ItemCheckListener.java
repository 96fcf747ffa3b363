package base.library.core.widget.dialog.checkbox;

/**
 * Told which row of the check-box dialog was picked.
 */
public interface ItemCheckListener {
    void onItemChecked(int position);
}
