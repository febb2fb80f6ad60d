/*
 * Registers the operator-only /hords command tree and implements its handlers, which act on the
 * shared configuration from HordsMod, the per-type switches and active-horde counts in
 * HordsSpawner, and per-player notification flags in PlayerBroadcastSettings. Brigadier parses and
 * range-checks the arguments declared in register, then the matching executes lambda pulls the
 * typed values out of the context and passes them to a private handler. Handlers answer through
 * the command source with sendSuccess or sendFailure, returning 1 when they act and 0 when they
 * refuse. Each set handler writes one config field and then calls HordsMod.saveConfig, while spawn
 * and toggle first turn the type word into a HordType through getHordTypeFromString.
 */
package com.example.hords;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import com.example.hords.HordsSpawner.HordType;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class HordsCommand {
    
    /**
     * Must be given the server's dispatcher for /hords to exist; the requires check sits on the
     * root literal, so a source below permission level 2 can run none of the subcommands. Integer
     * and long bounds on the argument types are enforced by Brigadier before any executes lambda
     * runs, so handlers receive only in-range values; for example /hords set spawnchance 50 is
     * rejected at parse time because the minimum is 100.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("hords")
            .requires(source -> source.hasPermission(2)) // Operator permission level 2
            .then(Commands.literal("help")
                .executes(HordsCommand::showHelp))
            .then(Commands.literal("status")
                .executes(HordsCommand::showStatus))
            .then(Commands.literal("reload")
                .executes(HordsCommand::reloadConfig))
            .then(Commands.literal("config").executes(HordsCommand::openConfigGui))
            .then(Commands.literal("notifications")
                .then(Commands.argument("enabled", BoolArgumentType.bool())
                    .executes(HordsCommand::togglePersonalNotifications)))
            .then(Commands.literal("spawn")
                .then(Commands.argument("type", StringArgumentType.string())
                    .suggests((context, builder) -> {
                        // These suggestions are only tab-completion hints; the string argument
                        // accepts any word, so an unlisted name such as "creeper" still reaches
                        // spawnHord and is refused there when getHordTypeFromString returns null.
                        builder.suggest("zombie");
                        builder.suggest("skeleton");
                        builder.suggest("mixed");
                        builder.suggest("zombified");
                        builder.suggest("end");
                        builder.suggest("ocean");
                        builder.suggest("piglin");
                        builder.suggest("magmacube");
                        builder.suggest("netherfortress");
                        builder.suggest("nethermixed");
                        builder.suggest("soulsand");
                        return builder.buildFuture();
                    })
                    .then(Commands.argument("size", IntegerArgumentType.integer(3, 50))
                        .executes(context -> {
                            // The names "type" and "size" must match the argument names declared
                            // in the builder, otherwise the Brigadier getter throws at run time.
                            String type = StringArgumentType.getString(context, "type");
                            int size = IntegerArgumentType.getInteger(context, "size");
                            // Manual spawns take 3 to 50 mobs from this argument's own bounds,
                            // independent of the configured minhordsize and maxhordsize values.
                            return spawnHord(context, type, size);
                        }))))
            .then(Commands.literal("set")
                .then(Commands.literal("spawnchance")
                    .then(Commands.argument("value", IntegerArgumentType.integer(100, 36000))
                        .executes(context -> {
                            // Every set branch has the same shape: read the bounded value under
                            // the shared name "value" and hand it to one setter; only the bounds
                            // differ per field, e.g. cooldown allows 0 while maxactivehordes
                            // starts at 1.
                            int value = IntegerArgumentType.getInteger(context, "value");
                            return setSpawnChance(context, value);
                        })))
                .then(Commands.literal("minhordsize")
                    .then(Commands.argument("value", IntegerArgumentType.integer(3, 50))
                        .executes(context -> {
                            int value = IntegerArgumentType.getInteger(context, "value");
                            return setMinHordSize(context, value);
                        })))
                .then(Commands.literal("maxhordsize")
                    .then(Commands.argument("value", IntegerArgumentType.integer(5, 100))
                        .executes(context -> {
                            int value = IntegerArgumentType.getInteger(context, "value");
                            return setMaxHordSize(context, value);
                        })))
                .then(Commands.literal("minplayerdistance")
                    .then(Commands.argument("value", IntegerArgumentType.integer(10, 100))
                        .executes(context -> {
                            int value = IntegerArgumentType.getInteger(context, "value");
                            return setMinPlayerDistance(context, value);
                        })))
                .then(Commands.literal("maxplayerdistance")
                    .then(Commands.argument("value", IntegerArgumentType.integer(20, 200))
                        .executes(context -> {
                            int value = IntegerArgumentType.getInteger(context, "value");
                            return setMaxPlayerDistance(context, value);
                        })))
                .then(Commands.literal("requirenighttime")
                    .then(Commands.argument("value", BoolArgumentType.bool())
                        .executes(context -> {
                            boolean value = BoolArgumentType.getBool(context, "value");
                            return setRequireNightTime(context, value);
                        })))
                .then(Commands.literal("maxactivehordes")
                    .then(Commands.argument("value", IntegerArgumentType.integer(1, 10))
                        .executes(context -> {
                            int value = IntegerArgumentType.getInteger(context, "value");
                            return setMaxActiveHordes(context, value);
                        })))
                .then(Commands.literal("despawntime")
                    .then(Commands.argument("value", LongArgumentType.longArg(1, 60))
                        .executes(context -> {
                            // Despawn time is parsed as a long from 1 to 60 because setDespawnTime
                            // takes a long, unlike the other numeric settings, which are ints.
                            long value = LongArgumentType.getLong(context, "value");
                            return setDespawnTime(context, value);
                        })))
                .then(Commands.literal("cooldown")
                    .then(Commands.argument("value", IntegerArgumentType.integer(0, 60))
                        .executes(context -> {
                            int value = IntegerArgumentType.getInteger(context, "value");
                            return setCooldown(context, value);
                        })))
                .then(Commands.literal("broadcast")
                    .then(Commands.argument("value", BoolArgumentType.bool())
                        .executes(context -> {
                            boolean value = BoolArgumentType.getBool(context, "value");
                            return setBroadcast(context, value);
                        })))
                .then(Commands.literal("broadcastradius")
                    .then(Commands.argument("value", IntegerArgumentType.integer(10, 500))
                        .executes(context -> {
                            int value = IntegerArgumentType.getInteger(context, "value");
                            return setBroadcastRadius(context, value);
                        })))
                .then(Commands.literal("oceanrequirenight")
                    .then(Commands.argument("value", BoolArgumentType.bool())
                        .executes(context -> {
                            boolean value = BoolArgumentType.getBool(context, "value");
                            return setOceanRequireNight(context, value);
                        }))))
            .then(Commands.literal("toggle")
                .then(Commands.argument("hordetype", StringArgumentType.string())
                    .suggests((context, builder) -> {
                        // Same eleven suggestions as for spawn; a name works here only if
                        // getHordTypeFromString also has a case for it.
                        builder.suggest("zombie");
                        builder.suggest("skeleton");
                        builder.suggest("mixed");
                        builder.suggest("zombified");
                        builder.suggest("end");
                        builder.suggest("ocean");
                        builder.suggest("piglin");
                        builder.suggest("magmacube");
                        builder.suggest("netherfortress");
                        builder.suggest("nethermixed");
                        builder.suggest("soulsand");
                        return builder.buildFuture();
                    })
                    .executes(context -> {
                        // Toggle takes no on/off value; the handler flips whatever state the type
                        // currently has.
                        String hordeType = StringArgumentType.getString(context, "hordetype");
                        return toggleHordeType(context, hordeType);
                    })))
        );
    }
    
    /**
     * Any source whose entity is not a ServerPlayer, such as the console, a command block or
     * another entity run through execute, gets the failure and a 0 result, since the preference is
     * keyed by the player's UUID.
     */
    private static int togglePersonalNotifications(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (source.getEntity() instanceof ServerPlayer player) {
            boolean enabled = BoolArgumentType.getBool(context, "enabled");
            // Stored per UUID in PlayerBroadcastSettings, apart from the server-wide
            // broadcast.enabled field changed by /hords set broadcast; status prints the two
            // separately.
            PlayerBroadcastSettings.setBroadcastEnabled(player.getUUID(), enabled);
            if (enabled) {
                source.sendSuccess(() -> Component.literal("Horde spawn notifications enabled for you!").withStyle(ChatFormatting.GREEN), false);
            } else {
                source.sendSuccess(() -> Component.literal("Horde spawn notifications disabled for you!").withStyle(ChatFormatting.YELLOW), false);
            }
            return 1;
        }
        source.sendFailure(Component.literal("This command can only be used by players!"));
        return 0;
    }

    /**
     * Prints a fixed usage listing that reads no state, so the text has to be edited by hand
     * whenever register gains a subcommand or a type.
     */
    private static int showHelp(CommandContext<CommandSourceStack> context) {
        context.getSource().sendSuccess(() -> Component.literal("=== Hords Commands ===").withStyle(ChatFormatting.GOLD), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords help - Show this help"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords status - Show current settings and active hordes"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords config - Open configuration GUI"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords reload - Reload config from file"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords notifications <true/false> - Toggle personal notifications"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords spawn <type> <size> - Manually spawn horde"), false);
        context.getSource().sendSuccess(() -> Component.literal("  Types: zombie, skeleton, mixed, zombified, end,"), false);
        context.getSource().sendSuccess(() -> Component.literal("         ocean, piglin, magmacube, netherfortress,"), false);
        context.getSource().sendSuccess(() -> Component.literal("         nethermixed, soulsand"), false);
        // An empty literal prints a blank line separating the two sections.
        context.getSource().sendSuccess(() -> Component.literal(""), false);
        context.getSource().sendSuccess(() -> Component.literal("=== Settings Commands ===").withStyle(ChatFormatting.YELLOW), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords set spawnchance <value> - Set spawn chance"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords set minhordsize <value> - Set minimum horde size"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords set maxhordsize <value> - Set maximum horde size"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords set minplayerdistance <value> - Set min spawn distance"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords set maxplayerdistance <value> - Set max spawn distance"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords set requirenighttime <true/false> - Toggle night requirement"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords set maxactivehordes <value> - Set max active hordes"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords set despawntime <minutes> - Set auto-despawn time"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords set cooldown <minutes> - Set spawn cooldown"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords set broadcast <true/false> - Toggle spawn messages"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords set broadcastradius <blocks> - Set message radius"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords toggle <hordetype> - Toggle specific horde type on/off"), false);
        context.getSource().sendSuccess(() -> Component.literal("/hords set oceanrequirenight <true/false> - Toggle night requirement for ocean hordes"), false);
        return 1;
    }
    
    /**
     * Once HordsMod.loadConfig returns, the success message is sent unconditionally; this handler
     * has no failure path of its own.
     */
    private static int reloadConfig(CommandContext<CommandSourceStack> context) {
        HordsMod.loadConfig();
        context.getSource().sendSuccess(() -> Component.literal("Config reloaded successfully!").withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
    
    /**
     * Reads the config object from HordsMod and prints its spawn, performance and broadcast
     * groups, adding a personal notification line only for player sources and an active-horde
     * section only when the source has a level.
     */
    private static int showStatus(CommandContext<CommandSourceStack> context) {
        HordsConfig config = HordsMod.getConfig();
        CommandSourceStack source = context.getSource();
        
        source.sendSuccess(() -> Component.literal("=== Hords Status ===").withStyle(ChatFormatting.GOLD), false);
        
        // Show personal notification setting
        if (source.getEntity() instanceof ServerPlayer player) {
            // Only players have a personal flag, so this line and the blank line after it are
            // skipped for console sources.
            boolean personalNotifications = PlayerBroadcastSettings.isBroadcastEnabled(player.getUUID());
            source.sendSuccess(() -> Component.literal("Personal Notifications: " + (personalNotifications ? "Enabled" : "Disabled"))
                .withStyle(personalNotifications ? ChatFormatting.GREEN : ChatFormatting.YELLOW), false);
            source.sendSuccess(() -> Component.literal(""), false);
        }
        
        source.sendSuccess(() -> Component.literal("Spawn Settings:").withStyle(ChatFormatting.YELLOW), false);
        // The same spawnChance number is printed twice, raw and as the N of the "1 in N" text;
        // with 600 the line reads "Spawn Chance: 600 (1 in 600 per tick)".
        source.sendSuccess(() -> Component.literal("  Spawn Chance: " + config.spawnSettings.spawnChance + " (1 in " + config.spawnSettings.spawnChance + " per tick)"), false);
        source.sendSuccess(() -> Component.literal("  Horde Size: " + config.spawnSettings.minHordSize + "-" + config.spawnSettings.maxHordSize + " mobs"), false);
        source.sendSuccess(() -> Component.literal("  Player Distance: " + config.spawnSettings.minPlayerDistance + "-" + config.spawnSettings.maxPlayerDistance + " blocks"), false);
        source.sendSuccess(() -> Component.literal("  Night Time Required: " + (config.spawnSettings.requireNightTime ? "Yes" : "No")), false);
        source.sendSuccess(() -> Component.literal("  Ocean Hordes Night Required: " + (config.spawnSettings.oceanHordesRequireNight ? "Yes" : "No")), false);
        
        source.sendSuccess(() -> Component.literal("Performance:").withStyle(ChatFormatting.YELLOW), false);
        source.sendSuccess(() -> Component.literal("  Max Active Hordes: " + config.performance.maxActiveHordes), false);
        source.sendSuccess(() -> Component.literal("  Despawn Time: " + config.performance.despawnTimeMinutes + " minutes"), false);
        source.sendSuccess(() -> Component.literal("  Cooldown: " + config.performance.cooldownMinutes + " minutes"), false);
        
        source.sendSuccess(() -> Component.literal("Broadcast:").withStyle(ChatFormatting.YELLOW), false);
        source.sendSuccess(() -> Component.literal("  Enabled: " + (config.broadcast.enabled ? "Yes" : "No")), false);
        source.sendSuccess(() -> Component.literal("  Radius: " + config.broadcast.radius + " blocks"), false);
        
        // Show active hordes for the current world
        if (source.getLevel() != null) {
            // Active hordes are looked up by world name in HordsSpawner, so the count covers only
            // the level the command runs in, printed against the single configured maxActiveHordes
            // value, e.g. 2/3 when two are active and the limit is 3.
            String worldName = HordsSpawner.getWorldName(source.getLevel());
            int activeCount = HordsSpawner.getActiveHordesCount(worldName);
            source.sendSuccess(() -> Component.literal("Active Hordes in " + worldName + ": " + activeCount + "/" + config.performance.maxActiveHordes)
                .withStyle(ChatFormatting.GREEN), false);
            
            // Show detailed status if any hordes are active
            String detailStatus = HordsSpawner.getDetailedBossStatus(worldName);
            // The detail text is hidden only when it equals the exact string "No active hordes",
            // so this check depends on HordsSpawner using that wording when nothing is active.
            if (!detailStatus.equals("No active hordes")) {
                source.sendSuccess(() -> Component.literal(detailStatus), false);
            }
        }
        
        // Status returns 1 on every path, since each branch only sends messages.
        return 1;
    }
    
    /**
     * The screen can open only when the game runs as a client and the caller is that client's own
     * player, i.e. the host of an integrated server; every other case ends in a failure message.
     */
    private static int openConfigGui(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (source.getEntity() instanceof ServerPlayer) {
            // Only the game's own client has a Minecraft instance; a dedicated server has none.
            Minecraft client = FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT ? Minecraft.getInstance() : null;
            // When no client instance is available, or the player is not this client's own player
            // (someone else on a LAN world), the command still returns 1 after reporting the failure.
            if (client != null && client.player != null && client.player.getUUID().equals(source.getEntity().getUUID())) {
                // Command handlers run on the server thread, so the screen change is queued onto
                // the client's own thread with execute rather than made here directly.
                client.execute(() -> {
                    try {
                        // The client's current screen is handed to the config screen factory; any
                        // exception while building or showing it is caught on the client thread
                        // and reported through the same command source.
                        client.setScreen(HordsEchoLibConfigScreen.create(client.screen));
                    } catch (Exception e) {
                        source.sendFailure(Component.literal("Error opening config GUI: " + e.getMessage()));
                    }
                });
                // Sent at once, before the queued task runs, so a player can see this line
                // followed by an error line if opening fails later.
                source.sendSuccess(() -> Component.literal("Opening Hords configuration GUI...").withStyle(ChatFormatting.GREEN), false);
            } else {
                source.sendFailure(Component.literal("Could not access client to open GUI!"));
            }
            return 1;
        }
        // Sources without a player entity, such as the server console, get 0.
        source.sendFailure(Component.literal("This command can only be used by players!"));
        return 0;
    }
    
    /**
     * Picks the spawn position as a fixed offset from the calling entity, not from the
     * minplayerdistance or maxplayerdistance settings, and passes the already bounded size
     * straight to HordsSpawner.
     */
    private static int spawnHord(CommandContext<CommandSourceStack> context, String type, int size) {
        CommandSourceStack source = context.getSource();
        // The check is only for a missing entity, so a non-player entity running the command
        // through execute is accepted; the console and command blocks have none and are refused.
        if (source.getEntity() == null) {
            source.sendFailure(Component.literal("This command can only be used by players!"));
            return 0;
        }
        
        ServerLevel world = source.getLevel();
        // Uses the entity's block coordinates and keeps its Y; a player standing at (100, 64, -20)
        // gives a spawn position of (110, 64, -10).
        BlockPos playerPos = source.getEntity().blockPosition();
        BlockPos spawnPos = playerPos.offset(10, 0, 10); // Offset 10 blocks on X and Z
        
        // Convert string to HordType
        HordType hordType = getHordTypeFromString(type);
        // The position is worked out before the type is validated, but nothing spawns for an
        // unknown type because this return comes before the spawner call.
        if (hordType == null) {
            source.sendFailure(Component.literal("Invalid horde type! Use: zombie, skeleton, mixed, zombified, end, ocean, piglin, magmacube, netherfortress, nethermixed, soulsand"));
            return 0;
        }
        
        // Spawn the specific horde
        HordsSpawner.spawnSpecificHord(world, spawnPos, hordType, size);
        
        // getHordTypeName yields names ending in "Hord", so the appended "e" makes the displayed
        // word; ZOMBIE_HORD with size 12 prints "Spawned Zombie Horde with 12 mobs!".
        source.sendSuccess(() -> Component.literal("Spawned " + getHordTypeName(hordType) + "e with " + size + " mobs!").withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
    
    /**
     * Maps the typed word to a HordType ignoring case through toLowerCase, so "Zombie" and
     * "ZOMBIE" both give ZOMBIE_HORD; any other word yields null, which spawnHord and
     * toggleHordeType both treat as invalid input.
     */
    private static HordType getHordTypeFromString(String type) {
        // These eleven keys are the only names accepted; the suggestion lists and help text repeat
        // them but play no part in parsing.
        switch (type.toLowerCase()) {
            case "zombie": return HordType.ZOMBIE_HORD;
            case "skeleton": return HordType.SKELETON_HORD;
            case "mixed": return HordType.MIXED_HORD;
            case "zombified": return HordType.ZOMBIFIED_HORD;
            case "end": return HordType.END_HORD;
            case "ocean": return HordType.OCEAN_HORD;
            case "piglin": return HordType.PIGLIN_HORD;
            case "magmacube": return HordType.MAGMACUBE_HORD;
            case "netherfortress": return HordType.NETHERFORTRESS_HORD;
            case "nethermixed": return HordType.NETHER_MIXED_HORD;
            case "soulsand": return HordType.SOULSAND_HORD;
            default: return null;
        }
    }
    
    /**
     * Package-private, so callable from other classes in this package; the default branch covers
     * any enum constant without its own case and returns "Unknown Hord" instead of failing.
     */
    static String getHordTypeName(HordType type) {
        switch (type) {
            case ZOMBIE_HORD: return "Zombie Hord";
            case SKELETON_HORD: return "Skeleton Hord";
            case MIXED_HORD: return "Mixed Hord";
            case ZOMBIFIED_HORD: return "Zombified Hord";
            case END_HORD: return "End Hord";
            case OCEAN_HORD: return "Ocean Hord";
            case PIGLIN_HORD: return "Piglin Hord";
            case MAGMACUBE_HORD: return "Magma Cube Hord";
            case NETHERFORTRESS_HORD: return "Nether Fortress Hord";
            case NETHER_MIXED_HORD: return "Nether Mixed Hord";
            case SOULSAND_HORD: return "Soul Sand Hord";
            default: return "Unknown Hord";
        }
    }
    
    /**
     * Reads the type's current enabled flag from HordsSpawner, stores its negation and reports the
     * new state; running it twice returns the type to where it started.
     */
    private static int toggleHordeType(CommandContext<CommandSourceStack> context, String hordeTypeStr) {
        // Parse the horde type from string
        HordType hordeType = getHordTypeFromString(hordeTypeStr);
        if (hordeType == null) {
            context.getSource().sendFailure(Component.literal("Invalid horde type! Available: zombie, skeleton, mixed, zombified, end, ocean, piglin, magmacube, netherfortress, nethermixed, soulsand"));
            return 0;
        }
        
        // Get current state and toggle it
        boolean newState = !HordsSpawner.isHordeTypeEnabled(hordeType);
        HordsSpawner.setHordeTypeEnabled(hordeType, newState);
        
        // Get horde type name for display
        String hordeTypeName = getHordTypeName(hordeType);
        
        // The name comes from getHordTypeName, so enabling ZOMBIE_HORD prints "Zombie Hord hordes
        // ENABLED!" in green.
        if (newState) {
            // Unlike the other handlers, these messages pass true to sendSuccess, so the change is
            // also relayed to other operators and the server log, subject to the server's command
            // feedback settings.
            context.getSource().sendSuccess(() -> Component.literal(hordeTypeName + " hordes ENABLED!").withStyle(ChatFormatting.GREEN), true);
        } else {
            context.getSource().sendSuccess(() -> Component.literal(hordeTypeName + " hordes DISABLED!").withStyle(ChatFormatting.RED), true);
        }
        
        return 1;
    }
    
    /**
     * Each setter below follows one pattern: fetch the shared config object, assign a single
     * field, call HordsMod.saveConfig and confirm with the value. None re-checks the value; the
     * argument bounds in register are the only limit.
     */
    private static int setSpawnChance(CommandContext<CommandSourceStack> context, int value) {
        HordsConfig config = HordsMod.getConfig();
        // Accepts 100 to 36000; status prints this number as the N in its "1 in N per tick" line.
        config.spawnSettings.spawnChance = value;
        HordsMod.saveConfig();
        context.getSource().sendSuccess(() -> Component.literal("Spawn chance set to " + value).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
    
    private static int setMinHordSize(CommandContext<CommandSourceStack> context, int value) {
        HordsConfig config = HordsMod.getConfig();
        // Min and max horde size are set by separate commands and each is checked only against its
        // own argument bounds, 3 to 50 and 5 to 100, not against the other; setting the minimum to
        // 40 while the maximum is 20 is accepted here.
        config.spawnSettings.minHordSize = value;
        HordsMod.saveConfig();
        context.getSource().sendSuccess(() -> Component.literal("Min horde size set to " + value).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
    
    private static int setMaxHordSize(CommandContext<CommandSourceStack> context, int value) {
        HordsConfig config = HordsMod.getConfig();
        config.spawnSettings.maxHordSize = value;
        HordsMod.saveConfig();
        context.getSource().sendSuccess(() -> Component.literal("Max horde size set to " + value).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
    
    private static int setMinPlayerDistance(CommandContext<CommandSourceStack> context, int value) {
        HordsConfig config = HordsMod.getConfig();
        // Distances work the same way: the minimum takes 10 to 100 and the maximum 20 to 200, each
        // from its own argument, with no comparison between them.
        config.spawnSettings.minPlayerDistance = value;
        HordsMod.saveConfig();
        context.getSource().sendSuccess(() -> Component.literal("Min player distance set to " + value).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
    
    private static int setMaxPlayerDistance(CommandContext<CommandSourceStack> context, int value) {
        HordsConfig config = HordsMod.getConfig();
        config.spawnSettings.maxPlayerDistance = value;
        HordsMod.saveConfig();
        context.getSource().sendSuccess(() -> Component.literal("Max player distance set to " + value).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
    
    private static int setRequireNightTime(CommandContext<CommandSourceStack> context, boolean value) {
        HordsConfig config = HordsMod.getConfig();
        // The general night flag; ocean hordes have their own flag, written by
        // setOceanRequireNight, and status prints the two on separate lines.
        config.spawnSettings.requireNightTime = value;
        HordsMod.saveConfig();
        context.getSource().sendSuccess(() -> Component.literal("Require night time set to " + value).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
    
    private static int setMaxActiveHordes(CommandContext<CommandSourceStack> context, int value) {
        HordsConfig config = HordsMod.getConfig();
        // Accepts 1 to 10; status prints it as the limit after the per-world active count.
        config.performance.maxActiveHordes = value;
        HordsMod.saveConfig();
        context.getSource().sendSuccess(() -> Component.literal("Max active hordes set to " + value).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
    
    private static int setDespawnTime(CommandContext<CommandSourceStack> context, long value) {
        HordsConfig config = HordsMod.getConfig();
        // Stored as a long in the range 1 to 60; the minutes unit appears only in the confirmation
        // and help text.
        config.performance.despawnTimeMinutes = value;
        HordsMod.saveConfig();
        context.getSource().sendSuccess(() -> Component.literal("Despawn time set to " + value + " minutes").withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
    
    private static int setCooldown(CommandContext<CommandSourceStack> context, int value) {
        HordsConfig config = HordsMod.getConfig();
        // Accepts 0 to 60 minutes; cooldown is the only setting here whose lower bound is zero.
        config.performance.cooldownMinutes = value;
        HordsMod.saveConfig();
        context.getSource().sendSuccess(() -> Component.literal("Cooldown set to " + value + " minutes").withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
    
    private static int setBroadcast(CommandContext<CommandSourceStack> context, boolean value) {
        HordsConfig config = HordsMod.getConfig();
        // Server-wide switch; each player's own flag from /hords notifications is kept separately
        // in PlayerBroadcastSettings.
        config.broadcast.enabled = value;
        HordsMod.saveConfig();
        context.getSource().sendSuccess(() -> Component.literal("Broadcast enabled set to " + value).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
    
    private static int setBroadcastRadius(CommandContext<CommandSourceStack> context, int value) {
        HordsConfig config = HordsMod.getConfig();
        // Radius in blocks, 10 to 500, printed by status as "Radius: N blocks".
        config.broadcast.radius = value;
        HordsMod.saveConfig();
        context.getSource().sendSuccess(() -> Component.literal("Broadcast radius set to " + value).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }

    private static int setOceanRequireNight(CommandContext<CommandSourceStack> context, boolean value) {
        HordsConfig config = HordsMod.getConfig();
        // Writes oceanHordesRequireNight, shown on its own status line beside the general night
        // requirement.
        config.spawnSettings.oceanHordesRequireNight = value;
        HordsMod.saveConfig();
        context.getSource().sendSuccess(() -> Component.literal("Ocean hordes require night time set to " + value).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }
}
