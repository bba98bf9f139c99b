/*
 * Describes a byte range within a resource named by a URI reference; a length of -1 means the
 * range runs to the end. attemptMerge joins two ranges of the same resolved URI when one ends
 * exactly where the other starts. Equality and hashing cover start, length and reference.
 */
package dash.manifest;

import androidx.media3.common.util.UriUtil;

import strings.TextUtil;

public final class RangedUri {
    /**
     * Filled lazily by hashCode; a computed hash of 0 is simply recomputed on each call.
     */
    public int hashCodeCache;
    public final long start;
    public final String referenceUri;
    public final long length;

    public RangedUri(long start, long length, String referenceUri) {
        // A null reference becomes an empty string, so equals and hashCode can call methods on it
        // without checks.
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }

    /**
     * Returns null when other is null, resolves to a different URI, or is not adjacent. Example:
     * this at 0 with length 100 and other at 100 with length 50 merge to 0 with length 150. If
     * other's length is -1, the merged length is -1. The merged range stores the resolved URI, not
     * the original reference.
     */
    public RangedUri attemptMerge(RangedUri other, String baseUri) {
        String resolvedUri = UriUtil.resolve(baseUri, this.referenceUri);
        if (other == null || !resolvedUri.equals(UriUtil.resolve(baseUri, other.referenceUri))) {
            return null;
        }
        long length = this.length;
        long otherLength = other.length;
        if (length != -1) {
            long start = this.start;
            if (start + length == other.start) {
                return new RangedUri(start, otherLength == -1 ? -1L : length + otherLength, resolvedUri);
            }
        }
        // Handles the reverse order, where other ends at this range's start. An unbounded this
        // range can only be the second piece of a merge.
        if (otherLength != -1) {
            long otherStart = other.start;
            if (otherStart + otherLength == this.start) {
                return new RangedUri(otherStart, length == -1 ? -1L : otherLength + length, resolvedUri);
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RangedUri.class != obj.getClass()) {
            return false;
        }
        RangedUri rangedUri = (RangedUri) obj;
        return this.start == rangedUri.start && this.length == rangedUri.length && this.referenceUri.equals(rangedUri.referenceUri);
    }

    @Override
    public int hashCode() {
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = ((((527 + ((int) this.start)) * 31) + ((int) this.length)) * 31) + this.referenceUri.hashCode();
        }
        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        return TextUtil.appendAndBuild(new StringBuilder("RangedUri(referenceUri=").append(this.referenceUri).append(", start=").append(this.start)
                .append(", length="), this.length, ")");
    }
}
