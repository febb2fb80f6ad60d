// Stand-in for Fabric Loader: the side (a client unless -Dfabric.side=server), the config folder,
// and entrypoints read from each fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public EnvType getEnvironmentType() {
        return EnvType.valueOf(System.getProperty("fabric.side", "client").toUpperCase(Locale.ROOT));
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL mod : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(mod.openStream())) {
                    JsonArray classes = JsonParser.parseReader(reader).getAsJsonObject()
                        .getAsJsonObject("entrypoints").getAsJsonArray(key);
                    for (JsonElement name : classes == null ? new JsonArray() : classes) {
                        // Takes each entry as a bare class name made by its no-argument
                        // constructor; Fabric also accepts entry objects and Class::member
                        // references.
                        entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new RuntimeException("Could not load the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}
