// Stand-in for Minecraft's ItemGroup (class_1761): only named as a registry key type.
package net.minecraft;

public class class_1761 {
}
