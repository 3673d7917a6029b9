// Stand-in for Minecraft's MutableText (class_5250): content, formatting and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_124> formatting = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    private class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static class_5250 literal(String text) {
        return new class_5250(text, null, null);
    }

    static class_5250 translatable(String key, Object[] args) {
        return new class_5250(null, key, args == null ? new Object[0] : args.clone());
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        formatting.addAll(Arrays.asList(formats));
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (key == null) {
            out.append(literal);
        } else {
            out.append(key);
            if (args.length > 0) {
                out.append(Arrays.stream(args)
                        .map(arg -> arg instanceof class_2561 text ? text.getString() : String.valueOf(arg))
                        .collect(Collectors.joining(", ", "[", "]")));
            }
        }
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    /**
     * Gives the plain string, unlike Minecraft, whose toString shows the text's content, style and
     * siblings structurally.
     */
    @Override
    public String toString() {
        return getString();
    }
}
