/*
 * Handler that forwards each non-null message to a callback held only through a weak reference, so
 * a pending message does not keep the callback alive; messages arriving after the callback is
 * collected are dropped.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MessageHandler extends Handler {

  public interface HandlerCallback {
    void onMessage(Message msg);
  }

  public final WeakReference<HandlerCallback> listenerRef;

  /**
   * The no-argument Handler constructor binds to the calling thread's Looper.
   */
  public MessageHandler(HandlerCallback listener) {
    super();
    listenerRef = new WeakReference<>(listener);
  }

  public MessageHandler(Looper mainLooper, HandlerCallback listener) {
    super(mainLooper);
    listenerRef = new WeakReference<>(listener);
  }
  

  @Override
  public void handleMessage(Message msg) {
    HandlerCallback listener = listenerRef.get();
    if (listener != null && msg != null) {
      listener.onMessage(msg);
    }
  }
}
