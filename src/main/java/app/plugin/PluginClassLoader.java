/*
 * A dex class loader that reverses the usual parent-first order. loadClass checks already-loaded
 * classes, then its own dex, then the parent, or the bootstrap loader through reflection when
 * there is no parent, and finally the default DexClassLoader lookup. loadLocalClass searches only
 * this loader's own dex. Failures at each step are logged or ignored, so a class that can't be
 * found comes back as null rather than as ClassNotFoundException.
 */
package app.plugin;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;

import logging.ErrorLogger;

/**
 * 自定义ClassLoader类加载器，优先在自身dex中寻找类
 */
public final class PluginClassLoader extends DexClassLoader {

    public PluginClassLoader(String dexPath, String optimizedDirectory, String libraryPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, libraryPath, parent);
    }

    /**
     * 自定义的本地加载类：查找并加载类
     * @param name 类的全类名
     * @return Class，找不到时为null
     */
    public final Class<?> loadLocalClass(String name) {
        Class<?> loadedClass = this.findLoadedClass(name);
        if (loadedClass == null) {
            try {
                loadedClass = this.findClass(name);
            } catch (Throwable ignored) {
                ErrorLogger.log();
            }
        }
        return loadedClass;
    }

    /**
     * 重写的loadClass加载类方法，从插件开始依次判断类是否需要加载
     */
    @Override
    public final Class<?> loadClass(String name, boolean resolve) {
        Class<?> loadedClass = this.findLoadedClass(name);
        if (loadedClass == null) {
            try {
                // The own dex is searched first, so a plugin class wins over a parent class with
                // the same name.
                loadedClass = this.findClass(name); // 从插件内部加载
            } catch (Throwable e) {
            }
            if (loadedClass == null) {
                try {
                    if (this.getParent() != null) {
                        loadedClass = this.getParent().loadClass(name);
                    } else {
                        // 没有父加载器时，通过反射调用findBootstrapClassOrNull
                        Method findBootstrapClassOrNullMethod = ClassLoader.class.getDeclaredMethod("findBootstrapClassOrNull", String.class);
                        findBootstrapClassOrNullMethod.setAccessible(true);
                        loadedClass = (Class) findBootstrapClassOrNullMethod.invoke(this, name);

                    }
                } catch (Throwable e) {
                    ErrorLogger.log();
                }
            }
        }
        if (resolve) {
            this.resolveClass(loadedClass);
        }
        if (loadedClass != null) {
            return loadedClass;
        } else {
            try {
                // The last resort. Any throwable here is logged, and null is returned instead of
                // an exception.
                return super.loadClass(name, resolve); // 交给父类的默认实现
            } catch (Throwable t) {
                ErrorLogger.log();
                return loadedClass;
            }
        }
    }
}
