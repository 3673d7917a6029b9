/*
 * Loads, sanitizes and saves two JSON config files, server and common, under
 * config/cobblemon_xp_overhaul using Gson. The results are published through volatile static
 * fields that getConfig and getCommonConfig read. load and reload run the same synchronized path:
 * create the directory, read each file or fall back to defaults, sanitize, write back, and report
 * whether a file was created or defaults were used. ensureLoaded triggers the first load lazily,
 * and save rewrites both files from the in-memory objects.
 */
package net.alrinix.cobblemonxpoverhaul.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.function.Supplier;

import net.alrinix.cobblemonxpoverhaul.CobblemonXPOverhaul;

public final class ConfigManager {
    private static final Gson GSON = new GsonBuilder()
        .disableHtmlEscaping()
        .setPrettyPrinting()
        .create();

    private static final Path CONFIG_DIRECTORY = Path.of("config", "cobblemon_xp_overhaul");
    private static final Path SERVER_CONFIG_PATH = CONFIG_DIRECTORY.resolve("cobblemon_xp_overhaul-server.json");
    private static final Path COMMON_CONFIG_PATH = CONFIG_DIRECTORY.resolve("cobblemon_xp_overhaul-common.json");

    /**
     * These start as default instances so the getters return an object even before the first load;
     * volatile makes each swapped-in object visible to reader threads without locking.
     */
    private static volatile ServerConfig serverConfig = new ServerConfig();
    private static volatile CommonConfig commonConfig = new CommonConfig();
    private static volatile boolean loaded = false;

    private ConfigManager() {
    }

    /**
     * load and reload are identical; both are synchronized, so two loads cannot interleave their
     * file reads and writes.
     */
    public static synchronized ReloadResult load() {
        ReloadResult result = loadInternal();
        loaded = true;
        return result;
    }

    public static synchronized ReloadResult reload() {
        ReloadResult result = loadInternal();
        loaded = true;
        return result;
    }

    /**
     * This check is unsynchronized, so two threads that both see loaded as false may both call
     * load; the synchronized load then runs twice in turn rather than concurrently.
     */
    public static void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    public static ServerConfig getConfig() {
        return serverConfig;
    }

    public static CommonConfig getCommonConfig() {
        return commonConfig;
    }

    /**
     * Values changed in memory are sanitized again before writing, so they are defaulted and
     * clamped exactly as on load.
     */
    public static synchronized void save() {
        serverConfig = serverConfig.sanitize();
        commonConfig = commonConfig.sanitize();
        save(SERVER_CONFIG_PATH, serverConfig);
        save(COMMON_CONFIG_PATH, commonConfig);
    }

    private static ReloadResult loadInternal() {
        try {
            Files.createDirectories(CONFIG_DIRECTORY);
        } catch (IOException exception) {
            // Failing to create the directory is fatal: the caller, such as the reload command,
            // gets an IllegalStateException rather than a fallback result.
            throw new IllegalStateException("Failed to create config directory for cobblemon_xp_overhaul", exception);
        }

        FileLoadResult<ServerConfig> serverResult = loadFile(
            SERVER_CONFIG_PATH,
            ServerConfig.class,
            ServerConfig::new,
            config -> config.sanitize()
        );
        FileLoadResult<CommonConfig> commonResult = loadFile(
            COMMON_CONFIG_PATH,
            CommonConfig.class,
            CommonConfig::new,
            config -> config.sanitize()
        );

        // Fresh objects replace the old ones, so a reference obtained from a getter before a
        // reload keeps the old values.
        serverConfig = serverResult.config();
        commonConfig = commonResult.config();

        // Write the sanitized values back to disk, except over a file that failed to parse: it is
        // left as the admin wrote it, so fixing the slip keeps their settings.
        if (!serverResult.parseFailed()) {
            save(SERVER_CONFIG_PATH, serverConfig);
        }
        if (!commonResult.parseFailed()) {
            save(COMMON_CONFIG_PATH, commonConfig);
        }

        // The flags are ORed across both files: a missing server file plus an unparsable common
        // file gives created=true and fallbackUsed=true.
        return new ReloadResult(
            serverResult.created() || commonResult.created(),
            serverResult.fallbackUsed() || commonResult.fallbackUsed()
        );
    }

    private static <T> FileLoadResult<T> loadFile(
        Path path,
        Class<T> configClass,
        Supplier<T> fallbackSupplier,
        Sanitizer<T> sanitizer
    ) {
        boolean created = false;
        boolean fallbackUsed = false;
        boolean parseFailed = false;
        T loadedConfig;

        // There are three outcomes. A missing file is marked created and gets defaults. A file
        // holding only JSON null, or nothing, makes Gson return null; it gets defaults with
        // parseFailed left false, so the defaults are later written over it. An exception gets
        // defaults with parseFailed set, and the file is left untouched.
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                loadedConfig = GSON.fromJson(reader, configClass);
                if (loadedConfig == null) {
                    fallbackUsed = true;
                    loadedConfig = fallbackSupplier.get();
                }
            } catch (Exception exception) {
                fallbackUsed = true;
                parseFailed = true;
                CobblemonXPOverhaul.LOGGER.error("Failed to load {}, using safe defaults.", path.toAbsolutePath(), exception);
                loadedConfig = fallbackSupplier.get();
            }
        } else {
            created = true;
            loadedConfig = fallbackSupplier.get();
        }

        return new FileLoadResult<>(sanitizer.sanitize(loadedConfig), created, fallbackUsed, parseFailed);
    }

    private static void save(Path path, Object configObject) {
        // The file is replaced with the pretty-printed JSON; an IOException becomes an
        // IllegalStateException, so a failed write reaches the caller.
        try (Writer writer = Files.newBufferedWriter(
            path,
            StandardOpenOption.CREATE,
            StandardOpenOption.TRUNCATE_EXISTING,
            StandardOpenOption.WRITE
        )) {
            GSON.toJson(configObject, writer);
        } catch (IOException exception) {
            throw new IllegalStateException("Failed to save config file " + path.toAbsolutePath(), exception);
        }
    }

    /**
     * Lets loadFile apply each type's own sanitize method generically; both callers pass a lambda
     * that returns config.sanitize().
     */
    private interface Sanitizer<T> {
        T sanitize(T config);
    }

    private record FileLoadResult<T>(
        T config,
        boolean created,
        boolean fallbackUsed,
        boolean parseFailed
    ) {
    }

    public record ReloadResult(
        boolean created,
        boolean fallbackUsed
    ) {
    }
}
