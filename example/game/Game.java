/*
 * Drives the mod from plain text lines. The constructor runs each "main" entrypoint before
 * anything else exists, then builds the server and the player Dev and ties the client's player to
 * Dev. main hands each line from standard input to run, which picks an action by the first word: a
 * server or player command, a world change, or a step on the client's config screen. Any other
 * line starting with a slash runs as Dev's command. Results and errors go to standard output,
 * which the tests capture, and pending client tasks run after every line.
 */
package game;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.twentyeightisme.echolib.api.EchoLibScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * The example: plays Fabric Loader and the game for the mod. It calls the "main" entrypoints of
 * fabric.mod.json, starts the stand-in server, lets one op player join the overworld, and then
 * runs the lines typed on standard input (see README.md).
 */
public class Game {
    public final MinecraftServer server;
    public final ServerPlayer player;

    public Game() {
        // The initializers run before the server and player are built, so whatever they set up is
        // in place for the first tick or command.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        server = new MinecraftServer();
        player = new ServerPlayer(server.overworld(), "Dev");
        // Level 4 is Minecraft's highest operator level, so operator-only commands pass; the "op"
        // line can change it later.
        player.permissionLevel = 4;
        player.teleportTo(server.overworld(), 0, 64, 0, 0, 0);
        // The client's player carries Dev's UUID, so client-side code that checks for its own
        // player matches Dev and no other player.
        Minecraft.getInstance().player = new LocalPlayer(player.getUUID());
        System.out.println("Dev joined the game");
    }

    public static void main(String[] args) throws IOException {
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // readLine gives null at the end of input, which ends the loop.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.run(line);
        }
    }

    public void run(String line) {
        // The limit of 2 keeps the rest whole: "lan Alex /hords config" gives "lan" and "Alex
        // /hords config".
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        Minecraft client = Minecraft.getInstance();
        try {
            switch (words[0]) {
                // Runs with the server's own command source, the sender the tests see as "[to
                // Server]".
                case "console" -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), rest);
                case "lan" -> {
                    // A "lan" line with no command after the name throws here, and the catch below
                    // reports it.
                    String[] lan = rest.split(" ", 2);
                    ServerPlayer other = new ServerPlayer(server.overworld(), lan[0]);
                    other.permissionLevel = 4;
                    server.getCommands().performPrefixedCommand(other.createCommandSourceStack(), lan[1]);
                }
                case "op" -> player.permissionLevel = Integer.parseInt(rest);
                case "tick" -> {
                    // "tick 0" or a negative count runs no ticks.
                    for (int i = Integer.parseInt(rest); i > 0; i--) {
                        server.tickServer(() -> true);
                    }
                }
                case "time" -> server.getAllLevels().forEach(level -> level.setDayTime(Long.parseLong(rest)));
                case "goto" -> {
                    for (ServerLevel level : server.getAllLevels()) {
                        // Matches by suffix, so "nether" finds "minecraft:the_nether" and "end"
                        // finds "minecraft:the_end"; if several levels match, the last one
                        // teleported to wins.
                        if (level.dimension().location().toString().endsWith(rest)) {
                            player.teleportTo(level, 0, 64, 0, 0, 0);
                        }
                    }
                }
                // Any word other than "on" sets it off.
                case "swim" -> player.wasTouchingWater = rest.equals("on");
                case "look" -> ((ServerLevel) player.level()).getAllEntities().forEach(System.out::println);
                case "kill" -> {
                    for (Entity entity : ((ServerLevel) player.level()).getAllEntities()) {
                        // Unnamed entities are skipped by the null check; the name must match
                        // exactly, as in "kill Skeleton Commander".
                        if (entity instanceof LivingEntity living && entity.getCustomName() != null
                                && entity.getCustomName().getString().equals(rest)) {
                            living.kill();
                        }
                    }
                }
                case "tab" -> {
                    CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();
                    // substring(1) drops the leading slash, so "tab /hords spawn " parses "hords
                    // spawn " and prints one suggestion per line; join waits for the suggestions
                    // to finish.
                    dispatcher.getCompletionSuggestions(dispatcher.parse(rest.substring(1), player.createCommandSourceStack()))
                        .join().getList().stream().map(Suggestion::getText).forEach(System.out::println);
                }
                // Each modmenu entrypoint's screen gets the current screen as its parent; with
                // several entrypoints the last one stays open.
                case "menu" -> FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                    .forEach(api -> client.setScreen(api.getModConfigScreenFactory().create(client.screen)));
                case "edit" -> {
                    // "edit Spawn Chance = 50" splits into the label "Spawn Chance" and the value
                    // "50"; if the open screen is not an EchoLibScreen, the cast throws and the
                    // catch reports it.
                    String[] entry = rest.split(" = ", 2);
                    ((EchoLibScreen) client.screen).edit(entry[0], entry[1]);
                    System.out.println(entry[0] + " = " + entry[1] + ", held until save");
                }
                case "save" -> ((EchoLibScreen) client.screen).save();
                default -> {
                    // Reached only when the first word matches no case above.
                    if (line.startsWith("/")) {
                        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
                    } else if (!line.isBlank()) {
                        System.out.println("Unknown line: " + line);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Catching here keeps main's loop reading after a bad line.
            System.out.println("Could not do that: " + e);
        }
        // Runs even after a failed line, so tasks queued while handling a line take effect before
        // the next line is read.
        client.runAllTasks();
    }
}
