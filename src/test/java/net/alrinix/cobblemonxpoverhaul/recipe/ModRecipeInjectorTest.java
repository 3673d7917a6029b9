/*
 * Checks that starting the server puts exactly one shaped XP flask recipe into the recipe manager
 * and leaves an existing recipe alone. On a second start, the flask recipe is swapped for a new
 * one rather than added again.
 */
package net.alrinix.cobblemonxpoverhaul.recipe;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.alrinix.cobblemonxpoverhaul.item.ModItems;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1860;
import net.minecraft.class_1869;
import net.minecraft.class_2960;
import net.minecraft.class_8786;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ModRecipeInjectorTest {
    private static final MinecraftServer HOST = TestHost.SERVER;
    private static final class_2960 FLASK = class_2960.method_60655("cobblemon_xp_overhaul", "xp_flask");

    /**
     * Collects recipes whose comp_1932 equals the flask id and fails unless there is exactly one,
     * which is what catches a duplicate after the second start.
     */
    private static class_8786<?> flaskRecipe(MinecraftServer server) {
        List<class_8786<?>> found = server.method_3772().method_8126().stream()
                .filter(recipe -> recipe.comp_1932().equals(FLASK)).toList();
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    void serverStartAddsOneShapedFlaskRecipeKeepsOthersAndReplacesItsOwn() {
        MinecraftServer server = new MinecraftServer();
        class_8786<?> other = new class_8786<>(class_2960.method_60655("minecraft", "other"), new class_1860() { });
        server.method_3772().method_20702(List.of(other));

        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        class_8786<?> first = flaskRecipe(server);
        // The recipe body must be a class_1869 whose result is the flask item.
        assertSame(ModItems.XP_FLASK, assertInstanceOf(class_1869.class, first.comp_1933()).result().method_7909());

        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        assertNotSame(first, flaskRecipe(server));
        assertTrue(server.method_3772().method_8126().contains(other));
        // The unrelated recipe plus one flask recipe make two in total.
        assertEquals(2, server.method_3772().method_8126().size());
    }
}
