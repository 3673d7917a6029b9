// Stand-in for Fabric API's FabricItemGroupEntries: the stacks shown in a creative tab, in order.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

public class FabricItemGroupEntries {
    private final List<class_1799> entries = new ArrayList<>();

    public void method_45421(class_1935 item) {
        entries.add(new class_1799(item));
    }

    /** Host: the entries in the order they were added. */
    public List<class_1799> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
