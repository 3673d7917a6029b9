// Stand-in for Accessories' SlotReference: names the accessory slot an entry sits in.
package io.wispforest.accessories.api.slot;

public record SlotReference(String slotName) {
}
