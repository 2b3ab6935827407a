// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.io.*;
import java.nio.file.*;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.*;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {

    private final String modId;
    private final Path configDir;

    public ModContainer(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    public String getModId() {
        return modId;
    }

    /**
     * type is ignored in this stub, and the file is read, corrected and written back during this
     * call. In NeoForge, the config tracker does that work.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        Path file = configDir.resolve(fileName);
        try {
            Files.createDirectories(file.getParent());
            CommentedConfig loaded;
            try {
                loaded = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
            } catch (ParsingException e) {
                // An unreadable file is replaced by the defaults.
                loaded = TomlFormat.newConfig();
            }
            TomlFormat.instance().createWriter().write(spec.correct(loaded), file, WritingMode.REPLACE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
