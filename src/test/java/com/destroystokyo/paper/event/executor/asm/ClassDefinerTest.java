/*
 * Checks that the shared class definer can define a nested test class again, from that class's own
 * compiled bytes, in a child loader of the test's loader, and that the result runs there. It also
 * checks that the class-version helpers read version 52, the class-file major version of Java 8,
 * from a compiled class and reject null.
 */
package com.destroystokyo.paper.event.executor.asm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvalin.winespigot.object.EmptyExplosionList;
import com.google.common.io.ByteStreams;

import java.io.InputStream;
import java.util.function.Supplier;

import org.junit.Test;

public class ClassDefinerTest {

    public static class Greeter implements Supplier<String> {
        @Override
        public String get() {
            return "hello from " + getClass().getClassLoader().getClass().getSimpleName();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void definesAClassFromBytecodeThatLoadsAndRuns() throws Exception {
        byte[] bytecode;
        // The nested class's binary name uses '$', so its class file sits beside the test class
        // under that name.
        try (InputStream in = Greeter.class.getResourceAsStream("ClassDefinerTest$Greeter.class")) {
            bytecode = ByteStreams.toByteArray(in);
        }
        ClassLoader parent = getClass().getClassLoader();

        // The name is passed with dots; GeneratedClassLoader.define also maps '/' to '.', so
        // either form works.
        Class<?> defined = ClassDefiner.getInstance().defineClass(parent, Greeter.class.getName(), bytecode);

        // The child loader defines the bytes itself instead of delegating to its parent, so this
        // is a separate Class with the same name.
        assertNotSame(Greeter.class, defined);
        assertSame(parent, defined.getClassLoader().getParent());
        Supplier<String> greeter = (Supplier<String>) defined.newInstance();
        // getSimpleName of the loader's class shows that the instance runs inside
        // SafeClassDefiner's GeneratedClassLoader.
        assertEquals("hello from GeneratedClassLoader", greeter.get());
    }

    @Test
    public void classVersionCheck() {
        assertTrue(ClassDefiner.classVersionSupported(EmptyExplosionList.class));
        assertEquals(52, ClassDefiner.getClassVersion(EmptyExplosionList.class));
        assertFalse(ClassDefiner.classVersionSupported(null));
    }
}
