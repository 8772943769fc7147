package com.destroystokyo.paper.event.executor.asm;

import java.io.IOException;

import org.bukkit.craftbukkit.libs.org.objectweb.asm.ClassReader;
import org.bukkit.craftbukkit.libs.org.objectweb.asm.tree.ClassNode;

/**
 * Defines generated classes from raw bytecode and reports whether the classes they target can be
 * read for generation.
 */
public interface ClassDefiner {

    /**
     * Define a class.
     *
     * @param classLoader the class loader for delegation
     * @param name        the class name
     * @param bytecode    the bytecode of the class
     * @return the class
     */
    Class<?> defineClass(ClassLoader classLoader, String name, byte[] bytecode);

    /**
     * Get if this ClassDefiner bypasses access checks.
     *
     * @return true if bypass is enabled
     */
    default boolean isBypassAccessChecks() {
        return false;
    }

    /**
     * Get a {@link ClassDefiner}.
     *
     * @return the class definer
     */
    static ClassDefiner getInstance() {
        return SafeClassDefiner.INSTANCE;
    }

    /**
     * Check if this version of java supports these class files natively
     *
     * @param target Event class
     * @return if its supported
     */
    static boolean classVersionSupported(Class<?> target) {
        int classVersion = getClassVersion(target);
        // A null target or an unreadable class file yields -1, which is treated as unsupported
        // rather than guessed.
        if (classVersion == -1) {
            return false;
        }
        // Only class files of Java 6 (major version 50) or newer are supported
        return classVersion >= 50;
    }

    /**
     * Get the class file version
     *
     * @param target Event class
     * @return event version
     */
    static int getClassVersion(Class<?> target) {
        if (target == null) {
            return -1;
        }

        try {
            // Reads the class file by name through ASM, so it fails with IOException if the
            // class's resource cannot be located.
            ClassReader classReader = new ClassReader(target.getName());

            ClassNode classNode = new ClassNode();
            // Flags of 0 parse the full class, though only the version field is used afterwards.
            classReader.accept(classNode, 0);

            return classNode.version;
        } catch (IOException e) {
            return -1;
        }
    }
}
