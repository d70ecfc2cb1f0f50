// Stand-in for Minecraft 1.20.1's Structure: a kind of structure, registered by name.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}
