/*
 * Reports the loader target as the fixed string "fabric", with no branches or state.
 */
package architectury_inject_CobblemonXPOverhaulMulti1211_common_fc0dd7a28f8f41c29dcf8ba2d138e92a_68e6c654e36735de60c92f1e0c2ac731294798c2c02d7b94a22c7e7fb54e6383common12devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
