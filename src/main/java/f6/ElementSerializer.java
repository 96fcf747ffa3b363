package f6;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

/** Interface representing a custom serializer for JSON. */
public interface ElementSerializer<T> {
    /**
     * Converts the given object to a JSON element.
     *
     * @param src the object that needs to be converted to Json.
     * @param typeOfSrc the actual type of the source object.
     * @param context the serialization context.
     * @return a Json element corresponding to the specified object.
     */
    JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}
