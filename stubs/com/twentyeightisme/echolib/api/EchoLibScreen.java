// Stand-in for EchoLib's config screen: lists each category's entries with their values and
// defaults; an edited value is held until Save, which hands it to the entry's setter and then runs
// the save action.
package com.twentyeightisme.echolib.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class EchoLibScreen extends Screen {
    private final List<EchoLibCategory> categories = new ArrayList<>();
    private final Map<String, Runnable> edits = new LinkedHashMap<>();
    private Runnable saveAction = () -> { };

    EchoLibScreen(String title) {
        super(Component.literal(title));
    }

    public EchoLibScreen setSaveAction(Runnable saveAction) {
        this.saveAction = saveAction;
        return this;
    }

    public EchoLibCategory addCategory(String name) {
        EchoLibCategory category = new EchoLibCategory(name);
        categories.add(category);
        return category;
    }

    /** Types a value into the named entry. */
    public void edit(String entry, String value) {
        for (EchoLibCategory category : categories) {
            for (EchoLibCategory.Entry<?> candidate : category.entries) {
                if (candidate.name().equals(entry)) {
                    edits.put(entry, candidate.edit(value));
                    return;
                }
            }
        }
        throw new IllegalArgumentException("No entry named " + entry);
    }

    /** Presses Save. */
    public void save() {
        edits.values().forEach(Runnable::run);
        edits.clear();
        saveAction.run();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("== " + title.getString() + " ==");
        for (EchoLibCategory category : categories) {
            text.append("\n").append(category.name);
            for (EchoLibCategory.Entry<?> entry : category.entries) {
                text.append("\n  ").append(entry.name()).append(": ").append(entry.getter().get())
                    .append(" (default ").append(entry.defaultValue()).append(")");
            }
        }
        return text.toString();
    }
}
