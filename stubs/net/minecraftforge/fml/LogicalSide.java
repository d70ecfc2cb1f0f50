// Stand-in for Forge 47's LogicalSide: the logical client or server.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;
}
