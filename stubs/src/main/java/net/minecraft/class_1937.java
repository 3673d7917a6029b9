// Stand-in for Minecraft's World (class_1937): only the client flag.
package net.minecraft;

public class class_1937 {
    public boolean field_9236;
}
