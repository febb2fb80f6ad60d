// Stand-in for Brigadier's ParseResults: how far a typed line got through the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class ParseResults<S> {
    final S source;
    final String[] words;
    final Map<String, Object> arguments = new HashMap<>();
    ArgumentBuilder<S, ?> node;
    int parsed;
    CommandSyntaxException exception;

    ParseResults(S source, String[] words, ArgumentBuilder<S, ?> root) {
        this.source = source;
        this.words = words;
        this.node = root;
    }
}
