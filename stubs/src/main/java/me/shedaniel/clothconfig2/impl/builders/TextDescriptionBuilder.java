// Stand-in for Cloth Config's TextDescriptionBuilder: a read-only line of text; its value is the text, nothing is saved.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class TextDescriptionBuilder extends FieldBuilder<class_2561, TextDescriptionBuilder> {
    public TextDescriptionBuilder(class_2561 text) {
        super(text, text);
        nameProvider = value -> value;
    }
}
