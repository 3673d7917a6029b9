/*
 * Runs the flask API against one level-5 party Eevee and a flask holding 10 stored XP. Preview
 * must report the planned transfer and leave the flask and the Pokémon as they were. Apply must
 * then take the same cost from the flask and level the Eevee up. Null inputs must come back as a
 * status, since the test reads status() from the results.
 */
package net.alrinix.cobblemonxpoverhaul.api;

import static net.alrinix.cobblemonxpoverhaul.api.XpFlaskStatus.*;
import static net.alrinix.cobblemonxpoverhaul.xp.TrainerXpCoreService.getStoredXp;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.alrinix.cobblemonxpoverhaul.xp.TrainerXpCoreService;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class XpFlaskApiTest {
    @Test
    void previewLeavesFlaskAloneApplyDrainsItAndInvalidInputsGiveTheirStatus() {
        class_3222 player = TestHost.player();
        Pokemon eevee = TestHost.partyPokemon(player, "Eevee", 5);
        class_1799 flask = TestHost.giveFlask(player, 3);
        TrainerXpCoreService.setStoredXp(flask, 10);
        // rate 36: 10 stored give 360, the 91 needed for level 6 cost ceil(91 / 36) = 3
        assertEquals(new XpFlaskPreview(SUCCESS, 10, 360, 91, 3, 91, 5, 6), XpFlaskApi.preview(player, eevee));
        // The preview spent nothing: the flask still holds 10 and the Eevee is still level 5.
        assertEquals(10, getStoredXp(flask));
        assertEquals(5, eevee.getLevel());
        // Apply matches the preview: it spends 3 of the 10 stored, gives the 91 XP and reaches
        // level 6, and reports the 7 left, which the flask holds afterwards.
        assertEquals(new XpFlaskResult(SUCCESS, 3, 91, 5, 6, 10, 7), XpFlaskApi.apply(player, eevee));
        assertEquals(7, getStoredXp(flask));
        assertEquals(6, eevee.getLevel());
        // Each argument is checked on its own: a null player gives INVALID_PLAYER from preview,
        // and a null Pokémon gives INVALID_POKEMON from apply.
        assertEquals(INVALID_PLAYER, XpFlaskApi.preview(null, eevee).status());
        assertEquals(INVALID_POKEMON, XpFlaskApi.apply(player, null).status());
    }
}
