// Stand-in for Forge 47's IModInfo: a mod's id, name and version as mods.toml declares them.
package net.minecraftforge.forgespi.language;

import org.apache.maven.artifact.versioning.ArtifactVersion;

public interface IModInfo {
    String getModId();

    ArtifactVersion getVersion();
}
