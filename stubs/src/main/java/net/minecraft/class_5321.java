// Stand-in for Minecraft's RegistryKey (class_5321): an id, equal by id.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 id;

    private class_5321(class_2960 id) {
        this.id = id;
    }

    /**
     * Keys here hold no registry id, unlike Minecraft's, which also carry one.
     */
    public static <T> class_5321<T> method_29179(class_2960 id) {
        return new class_5321<>(id);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_5321<?> key && key.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + id + "]";
    }
}
