package f6;

import java.lang.reflect.Type;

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
    IndexSelectListener serialize(T src, Type typeOfSrc, SerializationContext context);
}
