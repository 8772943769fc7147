// Stand-in for the ASM class reader that the host server shades: the real ASM class under the shaded name.
package org.bukkit.craftbukkit.libs.org.objectweb.asm;

import java.io.IOException;

public class ClassReader extends org.objectweb.asm.ClassReader {

    public ClassReader(String className) throws IOException {
        super(className);
    }
}
