// Stand-in for Cloth Config's IntFieldBuilder: a whole-number entry with optional bounds.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.class_2561;

public class IntFieldBuilder extends FieldBuilder<Integer, IntFieldBuilder> {
    public IntFieldBuilder(class_2561 fieldName, int value) {
        super(fieldName, value);
    }

    public IntFieldBuilder setMin(int min) {
        this.min = min;
        return this;
    }

    public IntFieldBuilder setMax(int max) {
        this.max = max;
        return this;
    }
}
