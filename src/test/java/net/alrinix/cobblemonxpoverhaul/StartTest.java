/*
 * Checks that starting the mod registered the XP Flask under its item identifier, added it to
 * Cobblemon's consumables item group, wrote both config files and registered the reload command
 * under both roots. The item group is checked by firing the group's modify-entries event into a
 * new, empty entries collector and looking for the flask in what comes back.
 */
package net.alrinix.cobblemonxpoverhaul;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.item.group.CobblemonItemGroups;
import java.nio.file.Files;
import net.alrinix.cobblemonxpoverhaul.item.ModItems;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void initializeRegistersFlaskTabConfigFilesAndCommands() throws Exception {
        // Taking a player first runs TestHost's static setup, which deletes both config files and
        // then starts the server, so the file checks below can only pass if startup wrote the
        // files again.
        class_3222 player = TestHost.player();
        assertSame(ModItems.XP_FLASK, class_7923.field_41178.method_10223(class_2960.method_60655("cobblemon_xp_overhaul", "xp_flask")));
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.getCONSUMABLES_KEY()).invoker().modifyEntries(entries);
        assertTrue(entries.getEntries().stream().anyMatch(stack -> stack.method_31574(ModItems.XP_FLASK)));
        assertTrue(Files.isRegularFile(TestHost.SERVER_CONFIG));
        assertTrue(Files.isRegularFile(TestHost.COMMON_CONFIG));
        assertEquals(1, TestHost.run(player, "cobblemonxpoverhaul reload"));
        assertEquals(1, TestHost.run(player, "cxpo reload"));
    }
}
