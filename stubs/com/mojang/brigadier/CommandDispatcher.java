// Stand-in for Brigadier's CommandDispatcher: parses a typed line word by word against the
// registered tree, runs it or says why not, and lists completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public ParseResults<S> parse(String command, S source) {
        // Splits only on spaces, so a quoted phrase is not kept together as Brigadier's reader
        // would keep it.
        String[] words = command.split(" ", -1);
        return parse(words, words.length, source);
    }

    // Follows the first `count` words down the tree; a node whose requirement fails is not seen.
    private ParseResults<S> parse(String[] words, int count, S source) {
        ParseResults<S> result = new ParseResults<>(source, words, root);
        next:
        while (result.parsed < count) {
            result.exception = null;
            for (ArgumentBuilder<S, ?> child : result.node.getArguments()) {
                try {
                    // The first matching child wins in registration order, where Brigadier takes a
                    // matching literal ahead of any argument.
                    if (child.getRequirement().test(source) && child.parse(words[result.parsed], result.arguments)) {
                        result.node = child;
                        result.parsed++;
                        continue next;
                    }
                } catch (CommandSyntaxException e) {
                    result.exception = e;
                }
            }
            break;
        }
        return result;
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.exception != null) {
            throw parse.exception;
        }
        Command<S> command = parse.node.getCommand();
        if (parse.parsed < parse.words.length || command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: "
                + String.join(" ", Arrays.copyOf(parse.words, parse.parsed)) + "<--[HERE]");
        }
        return command.run(new CommandContext<>(parse.source, parse.arguments));
    }

    // Completes the last word of the parsed line.
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        int last = parse.words.length - 1;
        ParseResults<S> head = parse(parse.words, last, parse.source);
        SuggestionsBuilder builder = new SuggestionsBuilder(parse.words[last]);
        if (head.parsed == last) {
            for (ArgumentBuilder<S, ?> child : head.node.getArguments()) {
                try {
                    if (child.getRequirement().test(parse.source)) {
                        child.listSuggestions(new CommandContext<>(parse.source, head.arguments), builder);
                    }
                } catch (CommandSyntaxException e) {
                    // A provider that fails offers nothing.
                }
            }
        }
        return builder.buildFuture();
    }
}
