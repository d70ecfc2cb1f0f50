// Stand-in for maven-artifact's DefaultArtifactVersion: keeps the version text, reads leading numbers.
package org.apache.maven.artifact.versioning;

public class DefaultArtifactVersion implements ArtifactVersion {
    private final String version;
    private final int[] numbers = new int[3];

    public DefaultArtifactVersion(String version) {
        this.version = version;
        String[] parts = version.split("[.-]");
        for (int i = 0; i < 3 && i < parts.length; i++) {
            if (!parts[i].matches("\\d+")) break;
            numbers[i] = Integer.parseInt(parts[i]);
        }
    }

    @Override
    public int getMajorVersion() {
        return numbers[0];
    }

    @Override
    public int getMinorVersion() {
        return numbers[1];
    }

    @Override
    public int getIncrementalVersion() {
        return numbers[2];
    }

    @Override
    public String toString() {
        return version;
    }
}
