/*
 * Declares a cancellable, cloneable call around an OkHttp request that reports its result through
 * a Callback.
 */
package net.eltaria;

import okhttp3.Request;

public interface Call<T> extends Cloneable {
  Request request();

  void enqueue(Callback<T> callback);

  boolean isExecuted();

  void cancel();

  Call<T> clone();
}
