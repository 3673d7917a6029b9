// Stand-in for Minecraft's ScreenHandler (class_1703): only what this mod calls.
package net.minecraft;

public class class_1703 {
    /** Sends slot changes to the client; there is no client here, so nothing is sent. */
    public void method_7623() {
    }
}
