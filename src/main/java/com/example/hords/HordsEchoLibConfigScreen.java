/*
 * Builds the client-side Hords settings screen through EchoLib, with four categories: spawn
 * settings, performance, server notifications and horde types. Each entry pairs a getter with a
 * setter that writes straight into the live HordsConfig fields. Most numeric setters clamp input
 * into a fixed range before storing it. Changes are written to disk only when the screen's save
 * action calls HordsMod.saveConfig.
 */
package com.example.hords;

import com.twentyeightisme.echolib.api.EchoLibAPI;
import com.twentyeightisme.echolib.api.EchoLibCategory;
import com.twentyeightisme.echolib.api.EchoLibScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Creates the EchoLib-based configuration screen for Hords mod
 */
@Environment(EnvType.CLIENT)
public class HordsEchoLibConfigScreen {
    
    public static Screen create(Screen parent) {
        // The config object is captured once here, and most getters and setters below read and
        // write this instance. The first entry instead calls HordsMod.getConfig() on every access.
        HordsConfig config = HordsMod.getConfig();

        // Saving serializes HordsMod's static config to hords.json, so the edits persist only if
        // that static field is the same object these lambdas modify.
        EchoLibScreen screen = EchoLibAPI.createScreen(parent, "Hords Configuration")
            .setSaveAction(() -> HordsMod.saveConfig());

        // Spawn Settings Category
        EchoLibCategory spawnSettings =
            screen.addCategory("Spawn Settings");

        spawnSettings.addBooleanEntry(
            "Enable Horde Spawning",
            () -> HordsMod.getConfig().spawnSettings.hordesEnabled,
            v -> HordsMod.getConfig().spawnSettings.hordesEnabled = v,
            true
        );

        // Values are clamped into 100–36000 before storing. For example, 50 is stored as 100, and
        // 40000 is stored as 36000.
        spawnSettings.addIntEntry(
            "Spawn Chance",
            () -> config.spawnSettings.spawnChance,
            v -> config.spawnSettings.spawnChance = Math.max(100, Math.min(36000, v)),
            1000
        );

        // Min size is clamped to 3–50 and max size to 5–100. Each setter checks only its own range
        // and never compares against the other, so the stored min can end up above the stored max.
        spawnSettings.addIntEntry(
            "Min Horde Size",
            () -> config.spawnSettings.minHordSize,
            v -> config.spawnSettings.minHordSize = Math.max(3, Math.min(50, v)),
            5
        );

        spawnSettings.addIntEntry(
            "Max Horde Size",
            () -> config.spawnSettings.maxHordSize,
            v -> config.spawnSettings.maxHordSize = Math.max(5, Math.min(100, v)),
            15
        );

        // Minimum distance is clamped to 10–100 and maximum to 20–200. As with horde size, the two
        // setters are independent of each other.
        spawnSettings.addIntEntry(
            "Min Player Distance",
            () -> config.spawnSettings.minPlayerDistance,
            v -> config.spawnSettings.minPlayerDistance = Math.max(10, Math.min(100, v)),
            24
        );

        spawnSettings.addIntEntry(
            "Max Player Distance",
            () -> config.spawnSettings.maxPlayerDistance,
            v -> config.spawnSettings.maxPlayerDistance = Math.max(20, Math.min(200, v)),
            48
        );

        spawnSettings.addBooleanEntry(
            "Require Night Time",
            () -> config.spawnSettings.requireNightTime,
            v -> config.spawnSettings.requireNightTime = v,
            true
        );

        spawnSettings.addBooleanEntry(
            "Ocean Hordes Require Night Time",
            () -> config.spawnSettings.oceanHordesRequireNight,
            v -> config.spawnSettings.oceanHordesRequireNight = v,
            false
        );

        // Performance Category
        EchoLibCategory performance =
            screen.addCategory("Performance");

        Minecraft client = Minecraft.getInstance();
        // The per-player notification toggle is added only while a client player exists. When the
        // screen opens from the title screen, player is null and the entry is left out. Its
        // lambdas read client.player again each time they run.
        if (client.player != null) {
            performance.addBooleanEntry(
                "Receive Horde Notifications",
                () -> PlayerBroadcastSettings.isBroadcastEnabled(client.player.getUUID()),
                v -> PlayerBroadcastSettings.setBroadcastEnabled(client.player.getUUID(), v),
                true
            );
        }

        // Clamped to 1–10. Input of 0 stores 1, and 25 stores 10.
        performance.addIntEntry(
            "Max Active Hordes",
            () -> config.performance.maxActiveHordes,
            v -> config.performance.maxActiveHordes = Math.max(1, Math.min(10, v)),
            3
        );

        // This entry is stored as a long, so both clamp bounds are long literals, giving a range
        // of 1–60 minutes.
        performance.addLongEntry(
            "Despawn Time (Minutes)",
            () -> config.performance.despawnTimeMinutes,
            v -> config.performance.despawnTimeMinutes = Math.max(1L, Math.min(60L, v)),
            10L
        );

        // Zero is allowed here, unlike the despawn time, so the cooldown can be switched off
        // entirely.
        performance.addIntEntry(
            "Cooldown (Minutes)",
            () -> config.performance.cooldownMinutes,
            v -> config.performance.cooldownMinutes = Math.max(0, Math.min(60, v)),
            5
        );

        // Broadcast Category
        EchoLibCategory broadcast =
            screen.addCategory("Server Notifications");

        broadcast.addBooleanEntry(
            "Enable Spawn Messages (Server-wide)",
            () -> config.broadcast.enabled,
            v -> config.broadcast.enabled = v,
            true
        );

        // The radius is clamped to 10–500.
        broadcast.addIntEntry(
            "Message Radius",
            () -> config.broadcast.radius,
            v -> config.broadcast.radius = Math.max(10, Math.min(500, v)),
            100
        );

        // Horde Types Category
        EchoLibCategory hordeTypes =
            screen.addCategory("Horde Types");

        // The horde type toggles are plain booleans stored without any clamping.
        hordeTypes.addBooleanEntry(
            "Zombie Hordes",
            () -> config.hordeTypes.zombieHordsEnabled,
            v -> config.hordeTypes.zombieHordsEnabled = v,
            true
        );

        hordeTypes.addBooleanEntry(
            "Skeleton Hordes",
            () -> config.hordeTypes.skeletonHordsEnabled,
            v -> config.hordeTypes.skeletonHordsEnabled = v,
            true
        );

        hordeTypes.addBooleanEntry(
            "Mixed Hordes",
            () -> config.hordeTypes.mixedHordsEnabled,
            v -> config.hordeTypes.mixedHordsEnabled = v,
            true
        );

        hordeTypes.addBooleanEntry(
            "Zombified Piglin Hordes",
            () -> config.hordeTypes.zombifiedHordsEnabled,
            v -> config.hordeTypes.zombifiedHordsEnabled = v,
            true
        );

        hordeTypes.addBooleanEntry(
            "End Hordes",
            () -> config.hordeTypes.endHordsEnabled,
            v -> config.hordeTypes.endHordsEnabled = v,
            true
        );

        hordeTypes.addBooleanEntry(
            "Ocean Hordes",
            () -> config.hordeTypes.oceanHordsEnabled,
            v -> config.hordeTypes.oceanHordsEnabled = v,
            true
        );

        hordeTypes.addBooleanEntry(
            "Piglin Hordes",
            () -> config.hordeTypes.piglinHordsEnabled,
            v -> config.hordeTypes.piglinHordsEnabled = v,
            true
        );

        hordeTypes.addBooleanEntry(
            "Magma Cube Hordes",
            () -> config.hordeTypes.magmacubeHordsEnabled,
            v -> config.hordeTypes.magmacubeHordsEnabled = v,
            true
        );

        hordeTypes.addBooleanEntry(
            "Nether Fortress Hordes",
            () -> config.hordeTypes.netherFortressHordsEnabled,
            v -> config.hordeTypes.netherFortressHordsEnabled = v,
            true
        );

        hordeTypes.addBooleanEntry(
            "Nether Mixed Hordes",
            () -> config.hordeTypes.netherMixedHordsEnabled,
            v -> config.hordeTypes.netherMixedHordsEnabled = v,
            true
        );

        hordeTypes.addBooleanEntry(
            "Soul Sand Valley Hordes",
            () -> config.hordeTypes.soulSandHordsEnabled,
            v -> config.hordeTypes.soulSandHordsEnabled = v,
            true
        );

        // Returning the EchoLibScreen as a Screen compiles only because it is a Screen subtype.
        return screen;
    }
}
