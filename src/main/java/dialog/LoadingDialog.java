package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A small modal spinner shown while a query runs. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, Object unused) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(true);
    }
}
