// Stand-in for Minecraft's CommandBuildContext: the registries that commands may look things up in.
package net.minecraft.commands;

public interface CommandBuildContext {
}
