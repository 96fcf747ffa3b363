/*
 * Receives a call's outcome: the Response when one arrives, otherwise the Throwable that ended the
 * call.
 */
package net.eltaria;

import retrofit2.Response;

public interface Callback<T> {
  void onResponse(Call<T> call, Response<T> response);
  void onFailure(Call<T> call, Throwable t);
}
