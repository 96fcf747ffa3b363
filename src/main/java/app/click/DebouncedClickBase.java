package app.click;

import android.view.View;

/**
 * Base for debounced clicks.
 */
public abstract class DebouncedClickBase implements View.OnClickListener {
}
