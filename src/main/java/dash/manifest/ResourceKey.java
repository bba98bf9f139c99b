/*
 * Value key made of a label, a value and two integers, compared field by field.
 * SingleSegmentRepresentation reads its base URL entries as this type and parses the label as a
 * URI.
 */
package dash.manifest;

import java.util.Objects;

import java.util.Arrays;

public final class ResourceKey {
    public final String label;
    public final String value;
    public final int minor;
    public final int major;

    /**
     * Takes the two integers first, major before minor.
     */
    public ResourceKey(int major, int minor, String label, String value) {
        this.label = label;
        this.value = value;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceKey)) {
            return false;
        }
        ResourceKey resourceKey = (ResourceKey) obj;
        return this.major == resourceKey.major && this.minor == resourceKey.minor && Objects.equals(this.label, resourceKey.label) && Objects.equals(this.value, resourceKey.value);
    }

    @Override
    public int hashCode() {
        // Hashes the fields in the order label, value, major, minor; null strings are allowed.
        return Arrays.hashCode(new Object[]{this.label, this.value, Integer.valueOf(this.major), Integer.valueOf(this.minor)});
    }
}
