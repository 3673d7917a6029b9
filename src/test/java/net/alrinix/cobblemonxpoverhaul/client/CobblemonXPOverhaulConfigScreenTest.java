/*
 * Builds the config screen as Mod Menu would: it reads the modmenu entrypoint class name from
 * fabric.mod.json, creates that class by reflection and asks its factory for the screen. It then
 * checks the order of the categories and that saving the screen writes an edited option into the
 * common config file. The config is reset before and after the test, so the saved value does not
 * carry into other tests.
 */
package net.alrinix.cobblemonxpoverhaul.client;

import static net.alrinix.cobblemonxpoverhaul.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.util.List;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CobblemonXPOverhaulConfigScreenTest {
    private static final String KEY = "config.cobblemon_xp_overhaul.";

    @AfterEach
    void restore() {
        resetConfig();
    }

    @Test
    @SuppressWarnings("unchecked")
    void modMenuScreenHoldsCategoriesAndSavesChangedOption() throws Exception {
        // Resetting first means the screen is built from default values, whatever earlier tests in
        // this JVM changed.
        resetConfig();
        String entrypoint;
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"))) {
            entrypoint = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints")
                    .getAsJsonArray("modmenu").get(0).getAsString();
        }
        ModMenuApi api = (ModMenuApi) Class.forName(entrypoint).getDeclaredConstructor().newInstance();
        // The factory gets null as its parent screen, and the cast fails if it returns anything
        // but a Cloth Config screen.
        ClothConfigScreen screen = (ClothConfigScreen) api.getModConfigScreenFactory().create(null);
        List<ConfigCategory> categories = screen.getCategories();
        // Titles read back as bare translation keys, so each expected title is the key prefix,
        // "category." and the category id, listed in display order.
        assertEquals(List.of("player_xp", "pokemon_xp", "xp_flask", "lucky_egg", "messages", "debug").stream()
                .map(name -> KEY + "category." + name).toList(),
                categories.stream().map(category -> category.getTitle().getString()).toList());

        // Index 4 is the messages category in the order checked above. The spacing entry inside it
        // is found by its field-name key, not by its position.
        AbstractConfigListEntry<Integer> spacing = (AbstractConfigListEntry<Integer>) categories.get(4).getEntries().stream()
                .filter(entry -> entry.getFieldName().getString().equals(KEY + "option.queue_spacing_ticks"))
                .findFirst().orElseThrow();
        spacing.setValue(45);
        screen.save();
        // The saved value is found in the common file under messages.actionBar.queueSpacingTicks,
        // which shows that this option belongs to the common config and not to the server config.
        assertEquals(45, JsonParser.parseString(Files.readString(COMMON_CONFIG)).getAsJsonObject()
                .getAsJsonObject("messages").getAsJsonObject("actionBar").get("queueSpacingTicks").getAsInt());
    }
}
