package com.destroystokyo.paper.event.executor.asm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Defines classes in a class loader of its own that delegates to the given loader, one such
 * loader per parent, so the generated classes see the parent's classes.
 */
public class SafeClassDefiner implements ClassDefiner {
    static final SafeClassDefiner INSTANCE = new SafeClassDefiner();

    private final Map<ClassLoader, GeneratedClassLoader> loaders = new ConcurrentHashMap<>();

    private SafeClassDefiner() {}

    @Override
    public Class<?> defineClass(ClassLoader parentLoader, String name, byte[] data) {
        // computeIfAbsent on a ConcurrentHashMap runs once per key, so racing callers for one
        // parent share one loader. A name can be defined only once per loader, so a second define
        // of the same name through the same parent fails.
        GeneratedClassLoader loader = loaders.computeIfAbsent(parentLoader, GeneratedClassLoader::new);
        return loader.define(name, data);
    }

    private static class GeneratedClassLoader extends ClassLoader {

        GeneratedClassLoader(ClassLoader parent) {
            super(parent);
        }

        /**
         * Synchronized so concurrent defines on one loader run one at a time.
         */
        synchronized Class<?> define(String name, byte[] data) {
            // defineClass takes binary names, so internal names such as "a/b/C" become "a.b.C".
            return defineClass(name.replace('/', '.'), data, 0, data.length);
        }
    }
}
