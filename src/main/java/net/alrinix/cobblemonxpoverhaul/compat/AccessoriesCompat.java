/*
 * Finds an XP flask worn in the Accessories mod's "xp_flask" slot, calling the Accessories API
 * entirely through reflection so there is no compile-time dependency. findEquippedXpFlask first
 * checks whether Accessories is present; that answer is cached after the first check. It then
 * walks from capability to first equipped flask entry to slot reference to stack. Every miss or
 * reflective failure returns the empty stack constant, and a failure is logged only the first
 * time.
 */
package net.alrinix.cobblemonxpoverhaul.compat;

import java.lang.reflect.Method;
import java.util.Optional;

import net.alrinix.cobblemonxpoverhaul.CobblemonXPOverhaul;
import net.alrinix.cobblemonxpoverhaul.item.ModItems;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class AccessoriesCompat {
    private static final String ACCESSORIES_MOD_ID = "accessories";
    private static final String ACCESSORIES_CAPABILITY_CLASS = "io.wispforest.accessories.api.AccessoriesCapability";
    private static final String XP_FLASK_SLOT = "xp_flask";
    /**
     * Null means not yet checked; the first isAccessoriesLoaded call fills it, and it is never
     * re-evaluated after that.
     */
    private static Boolean accessoriesLoaded;
    /**
     * Limits the failure warning to one log per process, so a broken lookup does not log on every
     * call.
     */
    private static boolean lookupFailedLogged = false;

    private AccessoriesCompat() {
    }

    public static class_1799 findEquippedXpFlask(class_3222 player) {
        if (player == null || !isAccessoriesLoaded()) {
            return class_1799.field_8037;
        }

        try {
            Class<?> capabilityClass = Class.forName(ACCESSORIES_CAPABILITY_CLASS);
            // getOptionally is invoked with a null receiver because it is static. Its result is
            // checked with instanceof, so any other return type is treated as no capability rather
            // than causing a ClassCastException.
            Method getOptionally = capabilityClass.getMethod("getOptionally", class_1309.class);
            Object optionalResult = getOptionally.invoke(null, player);
            if (!(optionalResult instanceof Optional<?> optionalCapability) || optionalCapability.isEmpty()) {
                return class_1799.field_8037;
            }

            Object capability = optionalCapability.get();
            // Each method is resolved on the runtime class of the object just returned, and any
            // lookup or invoke failure drops into the catch below.
            Method getFirstEquipped = capability.getClass().getMethod("getFirstEquipped", class_1792.class);
            Object entryReference = getFirstEquipped.invoke(capability, ModItems.XP_FLASK);
            if (entryReference == null) {
                return class_1799.field_8037;
            }

            Method referenceMethod = entryReference.getClass().getMethod("reference");
            Object slotReference = referenceMethod.invoke(entryReference);
            // A flask equipped in any other accessory slot is ignored; only the slot named
            // "xp_flask" counts.
            if (!isXpFlaskSlot(slotReference)) {
                return class_1799.field_8037;
            }

            Method stackMethod = entryReference.getClass().getMethod("stack");
            Object stackResult = stackMethod.invoke(entryReference);
            // The stack is checked again as a non-empty XP flask before being returned, so an
            // unexpected entry still yields the empty stack.
            if (stackResult instanceof class_1799 stack && !stack.method_7960() && stack.method_31574(ModItems.XP_FLASK)) {
                return stack;
            }
        } catch (ReflectiveOperationException | LinkageError exception) {
            if (!lookupFailedLogged) {
                lookupFailedLogged = true;
                CobblemonXPOverhaul.LOGGER.warn("Accessories is present but XP Flask slot lookup failed. Falling back to inventory checks.", exception);
            }
        }

        return class_1799.field_8037;
    }

    private static boolean isAccessoriesLoaded() {
        if (accessoriesLoaded != null) {
            return accessoriesLoaded;
        }

        // The checks short-circuit in order: the Fabric loader, then NeoForge's ModList, then the
        // bare class check, which still answers true when neither loader API reports the mod.
        accessoriesLoaded = isFabricAccessoriesLoaded()
            || isNeoForgeAccessoriesLoaded()
            || isClassPresent(ACCESSORIES_CAPABILITY_CLASS);
        return accessoriesLoaded;
    }

    private static boolean isFabricAccessoriesLoaded() {
        try {
            Class<?> loaderClass = Class.forName("net.fabricmc.loader.api.FabricLoader");
            Method getInstance = loaderClass.getMethod("getInstance");
            Object loader = getInstance.invoke(null);
            Method isModLoaded = loaderClass.getMethod("isModLoaded", String.class);
            Object result = isModLoaded.invoke(loader, ACCESSORIES_MOD_ID);
            // Any non-Boolean result, or any reflective failure, counts as not loaded.
            return result instanceof Boolean loaded && loaded;
        } catch (ReflectiveOperationException | LinkageError exception) {
            return false;
        }
    }

    private static boolean isNeoForgeAccessoriesLoaded() {
        try {
            Class<?> modListClass = Class.forName("net.neoforged.fml.ModList");
            Method get = modListClass.getMethod("get");
            Object modList = get.invoke(null);
            Method isLoaded = modListClass.getMethod("isLoaded", String.class);
            Object result = isLoaded.invoke(modList, ACCESSORIES_MOD_ID);
            return result instanceof Boolean loaded && loaded;
        } catch (ReflectiveOperationException | LinkageError exception) {
            return false;
        }
    }

    /**
     * The slot name is compared with equals on the constant, so a null or non-String result from
     * slotName simply yields false.
     */
    private static boolean isXpFlaskSlot(Object slotReference) {
        if (slotReference == null) {
            return false;
        }

        try {
            Method slotName = slotReference.getClass().getMethod("slotName");
            Object result = slotName.invoke(slotReference);
            return XP_FLASK_SLOT.equals(result);
        } catch (ReflectiveOperationException | LinkageError exception) {
            return false;
        }
    }

    private static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError exception) {
            return false;
        }
    }
}
