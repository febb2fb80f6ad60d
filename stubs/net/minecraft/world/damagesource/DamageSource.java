// Stand-in for Minecraft's DamageSource: what killed an entity; the mod only passes it on.
package net.minecraft.world.damagesource;

public class DamageSource {
}
