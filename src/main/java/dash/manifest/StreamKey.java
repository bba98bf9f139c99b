/*
 * Value object of a scheme, a value and an id, compared with null-safe equality and matching only
 * other StreamKey instances.
 */
package dash.manifest;

import java.util.Objects;

public final class StreamKey {
    public final String scheme;
    public final String id;
    public final String value;

    /**
     * Parameter order is scheme, value, id.
     */
    public StreamKey(String scheme, String value, String id) {
        this.scheme = scheme;
        this.value = value;
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || StreamKey.class != obj.getClass()) {
            return false;
        }
        StreamKey streamKey = (StreamKey) obj;
        return Objects.equals(this.scheme, streamKey.scheme) && Objects.equals(this.value, streamKey.value) && Objects.equals(this.id, streamKey.id);
    }

    @Override
    public int hashCode() {
        // Unlike value and id, scheme is read without a null check, so hashCode needs a non-null
        // scheme.
        int schemeHash = this.scheme.hashCode() * 31;
        String value = this.value;
        int valueHash = 31 * (schemeHash + (value != null ? value.hashCode() : 0));
        String id = this.id;
        return valueHash + (id != null ? id.hashCode() : 0);
    }
}
