/*
 * Lets a call be returned as a CompletableFuture. get inspects the declared return type and picks
 * an adapter. CompletableFutureAdapter completes with the body and fails on a non-2xx status.
 * ResponseFutureAdapter completes with the whole Response whatever its status. Both wrap the call
 * in a CallFuture, enqueue the call with a callback that completes that future, and return the
 * future without waiting, so cancelling the future can reach the call.
 */
package net.eltaria;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import retrofit2.Response;
import retrofit2.Retrofit;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class CompletableFutureCallAdapterFactory extends CallAdapter.CallAdapterFactory {
  /**
   * Shared instance; the factory has no fields, so one instance serves every lookup.
   */
  public static final CallAdapter.CallAdapterFactory factory = new CompletableFutureCallAdapterFactory();

  @Override
  public @Nullable CallAdapter<?, ?> get(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    // Null declines the type, e.g. a return type of Call<Foo>, leaving it to other factories.
    if (getRawType(type) != CompletableFuture.class) {
      return null;
    }
    // A raw CompletableFuture has no element type to convert to, so it is rejected with an error
    // instead of declined.
    if (!(type instanceof ParameterizedType)) {
      throw new IllegalStateException(
          "CompletableFuture return type must be parameterized"
              + " as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
    }
    // Takes the upper bound of the first type argument: CompletableFuture<User> and
    // CompletableFuture<? extends User> both give User.
    Type responseType = getParameterUpperBound(0, (ParameterizedType) type);

    // Any type other than Response is itself the body type. Response<User> goes on to unwrap User
    // and uses the Response adapter.
    if (getRawType(responseType) != Response.class) {
      return new CompletableFutureAdapter<>(responseType);
    }
    if (!(responseType instanceof ParameterizedType)) {
      throw new IllegalStateException(
          "Response must be parameterized"
              + " as Response<Foo> or Response<? extends Foo>");
    }
    Type publisherResponseType = getParameterUpperBound(0, (ParameterizedType) responseType);
    return new ResponseFutureAdapter<>(publisherResponseType);
  }

  // cancelling the future also cancels the underlying call
  @IgnoreJRERequirement
  public static final class CallFuture<T> extends CompletableFuture<T> {
    public final Call<?> call;

    public CallFuture(Call<?> call) {
      this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
      if (mayInterruptIfRunning) {
        call.cancel();
      }
      return super.cancel(mayInterruptIfRunning);
    }
  }

  @IgnoreJRERequirement
  public static final class CompletableFutureAdapter<R>
      implements CallAdapter<R, CompletableFuture<R>> {
    public final Type responseType;

    public CompletableFutureAdapter(Type responseType) {
      this.responseType = responseType;
    }

    @Override
    public Type getResponseType() {
      return responseType;
    }

    @Override
    public CompletableFuture<R> adapt(final Call<R> call) {
      // The future exists before enqueue so the callback always has a target, and it is returned
      // while the call is still in flight.
      CompletableFuture<R> future = new CallFuture<>(call);
      call.enqueue(new FutureCallback(future));
      return future;
    }

    @IgnoreJRERequirement
    public class FutureCallback implements Callback<R> {
      public final CompletableFuture<R> future;

      public FutureCallback(CompletableFuture<R> future) {
        this.future = future;
      }

      @Override
      public void onResponse(Call<R> call, Response<R> response) {
        // Success means a 2xx code. A null body completes the future with null. Any other code
        // fails the future with an HttpException that carries the response, e.g. "HTTP 404 Not
        // Found".
        if (response.isSuccessful()) {
          future.complete(response.body());
        } else {
          future.completeExceptionally(new HttpException(response));
        }
      }

      @Override
      public void onFailure(Call<R> call, Throwable t) {
        // The Throwable reaches the future unwrapped.
        future.completeExceptionally(t);
      }
    }
  }

  @IgnoreJRERequirement
  public static final class ResponseFutureAdapter<R>
      implements CallAdapter<R, CompletableFuture<Response<R>>> {
    public final Type responseType;

    public ResponseFutureAdapter(Type responseType) {
      this.responseType = responseType;
    }

    @Override
    public Type getResponseType() {
      return responseType;
    }

    @Override
    public CompletableFuture<Response<R>> adapt(final Call<R> call) {
      CompletableFuture<Response<R>> future = new CallFuture<>(call);
      call.enqueue(new ResponseFutureCallback(future));
      return future;
    }

    @IgnoreJRERequirement
    public class ResponseFutureCallback implements Callback<R> {
      public final CompletableFuture<Response<R>> future;

      public ResponseFutureCallback(CompletableFuture<Response<R>> future) {
        this.future = future;
      }

      @Override
      public void onResponse(Call<R> call, Response<R> response) {
        // Completes with the Response for every status code, so callers must check isSuccessful
        // themselves; only onFailure makes this future fail.
        future.complete(response);
      }

      @Override
      public void onFailure(Call<R> call, Throwable t) {
        future.completeExceptionally(t);
      }
    }
  }
}
