// Stand-in for the ASM class node that the host server shades: the real ASM class under the shaded name.
package org.bukkit.craftbukkit.libs.org.objectweb.asm.tree;

import org.objectweb.asm.Opcodes;

public class ClassNode extends org.objectweb.asm.tree.ClassNode {

    public ClassNode() {
        super(Opcodes.ASM9);
    }
}
