// Stand-in for Cobblemon's FormData: a named form. Host: new FormData(name).
package com.cobblemon.mod.common.pokemon;

public final class FormData {
    private final String name;

    public FormData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
