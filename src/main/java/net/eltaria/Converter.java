/*
 * Declares a one-way conversion from F to T and a factory base class with three lookups: response
 * bodies, request bodies and strings. All three return null by default. Subclasses override only
 * the lookups they support, and a null result declines the type. The static helpers pass
 * generic-type inspection through to Utils.
 */
package net.eltaria;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import retrofit2.Retrofit;

public interface Converter<F, T> {
  @Nullable T convert(F value) throws IOException;

  abstract class ConverterFactory {
    public @Nullable Converter<ResponseBody, ?> responseBodyConverter(
        Type type, Annotation[] annotations, Retrofit retrofit) {
      return null;
    }

    public @Nullable Converter<?, RequestBody> requestBodyConverter(
        Type type,
        Annotation[] parameterAnnotations,
        Annotation[] methodAnnotations,
        Retrofit retrofit) {
      return null;
    }

    public @Nullable Converter<?, String> stringConverter(
        Type type, Annotation[] annotations, Retrofit retrofit) {
      return null;
    }

    public static Type getParameterUpperBound(int index, ParameterizedType type) {
      return Utils.getParameterUpperBound(index, type);
    }
    public static Class<?> getRawType(Type type) {
      return Utils.getRawType(type);
    }
  }
}
