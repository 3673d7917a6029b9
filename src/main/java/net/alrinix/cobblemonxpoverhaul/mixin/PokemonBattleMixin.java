/*
 * Filters the experience awards that the battle's end routine gives each actor, and clears trainer
 * tracking once that routine finishes. Each awardExperience call inside end goes through the
 * redirect. The redirect drops the call when exp-all is on and the recipient holds an experience
 * share without having faced an opponent, or when TrainerBattlePokemonXpTracker blocks final
 * awards for this battle; otherwise it forwards the call unchanged. The tail injection then clears
 * the tracker's entry for this battle, after every award in end has been decided.
 */
package net.alrinix.cobblemonxpoverhaul.mixin;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.tags.CobblemonItemTags;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.xp.TrainerBattlePokemonXpTracker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PokemonBattle.class)
public abstract class PokemonBattleMixin {
    @Redirect(
            method = "end",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/cobblemon/mod/common/api/battles/model/actor/BattleActor;awardExperience(Lcom/cobblemon/mod/common/battles/pokemon/BattlePokemon;I)V",
                    remap = false
            ),
            remap = false
    )
    private void cobblemonXpOverhaul$skipDeferredTrainerAwards(BattleActor actor, BattlePokemon battlePokemon, int experience) {
        PokemonBattle battle = (PokemonBattle) (Object) this;
        if (shouldSkipLegacyExpShareAward(battlePokemon)) {
            return;
        }

        if (!TrainerBattlePokemonXpTracker.shouldBlockFinalAwards(battle)) {
            actor.awardExperience(battlePokemon, experience);
        }
    }

    @Inject(method = "end", at = @At("TAIL"), remap = false)
    private void cobblemonXpOverhaul$clearTrainerAwardTracker(CallbackInfo callbackInfo) {
        TrainerBattlePokemonXpTracker.clear((PokemonBattle) (Object) this);
    }

    /**
     * True only when exp-all is enabled and the Pokemon both faced no opponents and holds an item
     * tagged as an experience share.
     */
    private static boolean shouldSkipLegacyExpShareAward(BattlePokemon battlePokemon) {
        if (!ConfigManager.getConfig().pokemonCapture().expAllEnabled) {
            return false;
        }

        return battlePokemon.getFacedOpponents().isEmpty()
                && battlePokemon.getEffectedPokemon().heldItem().method_31573(CobblemonItemTags.EXPERIENCE_SHARE);
    }
}
