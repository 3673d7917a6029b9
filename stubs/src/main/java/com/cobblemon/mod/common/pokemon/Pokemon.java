// Stand-in for Cobblemon's Pokemon. Host: new Pokemon(species, level), setLevel, setShiny, setNickname, setForm, setHeldItem, addAspect, addMark, getExperience.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.ExperienceGainedEvent;
import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.api.pokemon.experience.ExperienceSource;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public final class Pokemon {
    public static final int MAX_LEVEL = 100;

    private final UUID uuid = UUID.randomUUID();
    private final Species species;
    private final Set<String> aspects = new LinkedHashSet<>();
    private final Set<Mark> marks = new LinkedHashSet<>();
    private FormData form;
    private String nickname;
    private boolean shiny;
    private class_1799 heldItem = class_1799.field_8037;
    private int level;
    private int experience;
    private class_3222 ownerPlayer;

    public Pokemon(Species species, int level) {
        this.species = species;
        this.form = species.getStandardForm();
        setLevel(level);
    }

    // Experience curve: the total experience at level L is L * L * L (level 1 is 1, level 100 is 1,000,000).
    public static int totalExperienceFor(int level) {
        long total = (long) level * level * level;
        return (int) Math.min(Integer.MAX_VALUE, total);
    }

    // The highest level, from 1 to 100, whose total the experience reaches.
    private static int levelFor(int experience) {
        int level = MAX_LEVEL;
        while (level > 1 && totalExperienceFor(level) > experience) {
            level--;
        }
        return level;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    public FormData getForm() {
        return form;
    }

    public int getLevel() {
        return level;
    }

    public int getExperience() {
        return experience;
    }

    public boolean getShiny() {
        return shiny;
    }

    public boolean isLegendary() {
        return species.isLegendary();
    }

    public boolean isMythical() {
        return species.isMythical();
    }

    public boolean isUltraBeast() {
        return species.isUltraBeast();
    }

    public Set<String> getAspects() {
        return Collections.unmodifiableSet(aspects);
    }

    public Set<Mark> getMarks() {
        return Collections.unmodifiableSet(marks);
    }

    public class_1799 heldItem() {
        return heldItem;
    }

    // The nickname if set, else the species name; the flag is not used here.
    public class_5250 getDisplayName(boolean showTitle) {
        return class_2561.method_43470(nickname != null ? nickname : species.getName());
    }

    // Set when the Pokémon joins a player's party, cleared when it leaves.
    public class_3222 getOwnerPlayer() {
        return ownerPlayer;
    }

    public void setOwnerPlayer(class_3222 ownerPlayer) {
        this.ownerPlayer = ownerPlayer;
    }

    // The total of that level minus the current experience; negative when already past it.
    public int getExperienceToLevel(int level) {
        return totalExperienceFor(level) - experience;
    }

    // 0 at level 100.
    public int getExperienceToNextLevel() {
        return canLevelUpFurther() ? getExperienceToLevel(level + 1) : 0;
    }

    public boolean canLevelUpFurther() {
        return level < MAX_LEVEL;
    }

    // Emits EXPERIENCE_GAINED_EVENT_PRE, then adds the amount the event ends with, never past level 100's total.
    public AddExperienceResult addExperience(ExperienceSource source, int xp) {
        ExperienceGainedEvent.Pre event = new ExperienceGainedEvent.Pre(this, xp);
        CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.emit(event);
        int oldLevel = level;
        int added = Math.max(0, Math.min(event.getExperience(), totalExperienceFor(MAX_LEVEL) - experience));
        experience += added;
        level = levelFor(experience);
        return new AddExperienceResult(oldLevel, level, added);
    }

    // The same as addExperience; the game would also tell the player about a level-up.
    public AddExperienceResult addExperienceWithPlayer(class_3222 player, ExperienceSource source, int xp) {
        return addExperience(source, xp);
    }

    // Host: sets the level (clamped to 1..100) and the experience to exactly that level's total.
    public void setLevel(int level) {
        this.level = Math.max(1, Math.min(MAX_LEVEL, level));
        this.experience = totalExperienceFor(this.level);
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setForm(FormData form) {
        this.form = form;
    }

    public void setHeldItem(class_1799 heldItem) {
        this.heldItem = heldItem;
    }

    public void addAspect(String aspect) {
        aspects.add(aspect);
    }

    public void addMark(Mark mark) {
        marks.add(mark);
    }
}
