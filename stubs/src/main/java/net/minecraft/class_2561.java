// Stand-in for Minecraft's Text (class_2561): the factories this mod calls and getString.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43471(String key) {
        return class_5250.translatable(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return class_5250.translatable(key, args);
    }

    static class_5250 method_43470(String literal) {
        return class_5250.literal(literal);
    }

    static class_5250 method_43473() {
        return class_5250.literal("");
    }

    /** The plain text: a literal as is, a translatable as key[arg, ...], then the siblings. */
    String getString();
}
