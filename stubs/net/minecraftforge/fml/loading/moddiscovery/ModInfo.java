// Stand-in for Forge 47's ModInfo: the plain holder of one mod's declared info.
package net.minecraftforge.fml.loading.moddiscovery;

import net.minecraftforge.forgespi.language.IModInfo;
import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class ModInfo implements IModInfo {
    private final String modId;
    private final String displayName;
    private final ArtifactVersion version;

    /**
     * Forge builds ModInfo from a mods.toml entry, but this stub takes the id, name and version
     * directly.
     */
    public ModInfo(String modId, String displayName, String version) {
        this.modId = modId;
        this.displayName = displayName;
        this.version = new DefaultArtifactVersion(version);
    }

    @Override
    public String getModId() {
        return modId;
    }

    @Override
    public ArtifactVersion getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return modId + "@" + version;
    }
}
