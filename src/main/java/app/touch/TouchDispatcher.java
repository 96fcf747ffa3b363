/*
 * Passes ActionCode values to a ResultCallback through a MessageHandler built on the main Looper.
 * sendResult posts the code as a message with what set to 111, and onMessage delivers only
 * messages with that what value and an ActionCode object.
 */
package app.touch;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.support.MessageHandler;

public final class TouchDispatcher implements MessageHandler.HandlerCallback {

    private static final int MSG_WHAT = 111;
    public final MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);
    public ResultCallback listener;

    public static TouchDispatcher create() {
        return new TouchDispatcher();
    }

    public void sendResult(ActionCode code) {
        handler.sendMessage(handler.obtainMessage(MSG_WHAT, code));
    }

    public void setListener(@NonNull ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(Message msg) {
        // The listener is read once, so a concurrent setListener cannot change it between the null
        // check and the call. If no listener is set, the message is dropped.
        ResultCallback current = listener;
        if (current != null && msg.what == MSG_WHAT && msg.obj instanceof ActionCode) {
            current.onResult((ActionCode) msg.obj);
        }
    }

    public interface ResultCallback {
        void onResult(ActionCode code);
    }
}
