// Stand-in for Brigadier's LongArgumentType: a whole number within its range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LongArgumentType implements ArgumentType<Long> {
    private final long minimum;
    private final long maximum;

    private LongArgumentType(long minimum, long maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static LongArgumentType longArg(long min, long max) {
        return new LongArgumentType(min, max);
    }

    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }

    @Override
    public Long parse(String word) throws CommandSyntaxException {
        return parse(word, "Long", minimum, maximum);
    }

    // Shared with IntegerArgumentType; kind names the type in the messages.
    static long parse(String word, String kind, long minimum, long maximum) throws CommandSyntaxException {
        long value;
        try {
            // An empty word gives an invalid-number message and a leading plus sign is accepted,
            // where Brigadier's reader reports an expected number and does not read a plus.
            value = Long.parseLong(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid " + kind.toLowerCase() + " '" + word + "'");
        }
        if (value < minimum) {
            throw new CommandSyntaxException(kind + " must not be less than " + minimum + ", found " + value);
        }
        if (value > maximum) {
            throw new CommandSyntaxException(kind + " must not be more than " + maximum + ", found " + value);
        }
        return value;
    }
}
