// Stand-in for maven-artifact's ArtifactVersion (the type Forge's IModInfo.getVersion returns): only what is read.
package org.apache.maven.artifact.versioning;

public interface ArtifactVersion {
}
