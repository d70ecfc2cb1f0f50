// Stand-in for Minecraft 1.20.1: ResourceLocation, only what the mod calls (SRG names).
package net.minecraft.resources;

/** A "namespace:path" id; the namespace defaults to "minecraft". */
public class ResourceLocation implements Comparable<ResourceLocation> {
    public static final String DEFAULT_NAMESPACE = "minecraft";

    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        if (!isValidNamespace(namespace) || !isValidPath(path)) {
            // An invalid namespace or path throws IllegalArgumentException in this stub, where
            // Minecraft throws its own ResourceLocationException.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace or path of location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String location) {
        this(decompose(location)[0], decompose(location)[1]);
    }

    /** parse: throws on an invalid id. */
    public static ResourceLocation parse(String location) {
        return new ResourceLocation(location);
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /** tryParse: null for an invalid id. */
    public static ResourceLocation m_135820_(String location) {
        return m_135830_(location) ? new ResourceLocation(location) : null;
    }

    /** isValidResourceLocation. */
    public static boolean m_135830_(String location) {
        String[] parts = decompose(location);
        return isValidNamespace(parts[0]) && isValidPath(parts[1]);
    }

    /** getNamespace. */
    public String m_135827_() {
        return namespace;
    }

    /** getPath. */
    public String m_135815_() {
        return path;
    }

    private static String[] decompose(String location) {
        int colon = location.indexOf(':');
        if (colon < 0) return new String[]{DEFAULT_NAMESPACE, location};
        String ns = colon == 0 ? DEFAULT_NAMESPACE : location.substring(0, colon);
        return new String[]{ns, location.substring(colon + 1)};
    }

    private static boolean isValidNamespace(String namespace) {
        for (int i = 0; i < namespace.length(); i++) {
            char c = namespace.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    private static boolean isValidPath(String path) {
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path));
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation other) {
        int byPath = path.compareTo(other.path);
        return byPath != 0 ? byPath : namespace.compareTo(other.namespace);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
