// Stand-in for Minecraft's ResourceLocation: a namespaced id such as minecraft:overworld.
package net.minecraft.resources;

/**
 * Has no equals, hashCode or path check, unlike Minecraft's.
 */
public class ResourceLocation {
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
