// Stand-in for Minecraft's ChatFormatting: the colours that the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GOLD,
    GREEN,
    YELLOW,
    RED
}
