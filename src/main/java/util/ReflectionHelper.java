/*
 * A helper wraps one Class and, after create or field, one object of that class. create stores a
 * new instance made through the no-argument constructor. field returns a fresh helper that holds
 * the field's value. method returns an Invoker bound to one declared method. Chained calls walk an
 * object graph, as in forClass(name).create().field("a").get().
 */
package util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection over a class named at run time: create an instance, call a method, read a field.
 * Every failure comes out as a ReflectException.
 */
public class ReflectionHelper {

    private final Class<?> type;
    private Object target;

    private ReflectionHelper(Class<?> type) {
        this.type = type;
    }

    public static ReflectionHelper forClass(String className) {
        try {
            return new ReflectionHelper(Class.forName(className));
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    public ReflectionHelper create() {
        try {
            target = type.getDeclaredConstructor().newInstance();
            return this;
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    public Object get() {
        return target;
    }

    public ReflectionHelper field(String name) {
        try {
            // getDeclaredField sees only fields declared on this exact class, not inherited ones;
            // getDeclaredMethod below works the same way.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // The new helper is typed by the field's declared type, not the value's runtime class,
            // so further field or method lookups search that declared type.
            ReflectionHelper result = new ReflectionHelper(field.getType());
            // A static field is read with no receiver. An instance field needs target set first by
            // create or an earlier field step; with a null target the read fails and surfaces as
            // ReflectException.
            result.target = field.get(Modifier.isStatic(field.getModifiers()) ? null : target);
            return result;
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    public Invoker method(String name, Class<?>... parameterTypes) {
        try {
            Method method = type.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return new Invoker(method);
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    /**
     * A static method takes the arguments as given; an instance method takes its receiver first.
     */
    public static class Invoker {
        private final Method method;

        Invoker(Method method) {
            this.method = method;
        }

        public Object invoke(Object... args) {
            try {
                if (Modifier.isStatic(method.getModifiers())) {
                    return method.invoke(null, args);
                }
                // For an instance method, args[0] is the receiver and the rest are the arguments,
                // so invoke(obj, 1) calls the method on obj with 1. Called with no args, the array
                // length is -1, which throws and comes out as ReflectException.
                Object[] rest = new Object[args.length - 1];
                System.arraycopy(args, 1, rest, 0, rest.length);
                return method.invoke(args[0], rest);
            } catch (Throwable e) {
                throw new ReflectException(e);
            }
        }
    }

    public static class ReflectException extends RuntimeException {
        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
