// Stand-in for NeoForge's ModContainer (NeoForge cannot be had here): the mod's id and its config files.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.core.io.WritingMode;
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
