// Stand-in for Minecraft's Items: the items that the mod drops.
package net.minecraft.world.item;

public class Items {
    public static final Item DIAMOND = new Item("minecraft:diamond");
    public static final Item EMERALD = new Item("minecraft:emerald");
    public static final Item GOLD_INGOT = new Item("minecraft:gold_ingot");
}
