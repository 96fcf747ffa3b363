/*
 * Declares how a Call<R> becomes another return type T. Its factory picks an adapter for a
 * method's return type, or returns null to decline it. The factory's static helpers pass
 * generic-type inspection through to Utils.
 */
package net.eltaria;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import retrofit2.Retrofit;

public interface CallAdapter<R, T> {
  Type getResponseType();

  T adapt(Call<R> call);

  abstract class CallAdapterFactory {
    public abstract @Nullable CallAdapter<?, ?> get(
        Type returnType, Annotation[] annotations, Retrofit retrofit);

    public static Type getParameterUpperBound(int index, ParameterizedType type) {
      return Utils.getParameterUpperBound(index, type);
    }
    public static Class<?> getRawType(Type type) {
      return Utils.getRawType(type);
    }
  }
}
