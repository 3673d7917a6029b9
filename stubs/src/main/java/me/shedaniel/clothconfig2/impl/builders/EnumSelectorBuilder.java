// Stand-in for Cloth Config's EnumSelectorBuilder: an entry choosing one enum constant, shown by a name provider.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;

import net.minecraft.class_2561;

public class EnumSelectorBuilder<T extends Enum<?>> extends FieldBuilder<T, EnumSelectorBuilder<T>> {
    public EnumSelectorBuilder(class_2561 fieldName, T value) {
        super(fieldName, value);
    }

    public EnumSelectorBuilder<T> setEnumNameProvider(Function<T, class_2561> nameProvider) {
        this.nameProvider = nameProvider;
        return this;
    }
}
