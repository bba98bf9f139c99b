/*
 * Checks the value semantics and range merging of the manifest value types. Each equality case
 * pairs a value with an equal copy, comparing hash codes too, and with one that differs in a
 * single argument. Merge cases resolve every reference string against one base URI, so relative
 * and absolute spellings of one location merge, while a gap, another path or a query blocks the
 * merge.
 */
package dash.manifest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ManifestValuesTest {
    private static final String BASE = "http://a/b/c/d;p?q";

    private static void assertValueEquality(Object value, Object same, Object other) {
        assertEquals(value, same);
        assertEquals(value.hashCode(), same.hashCode());
        assertNotEquals(value, other);
    }

    @Test
    public void valueEqualityAndHash() {
        assertValueEquality(new MediaInfo("t", null, "c", null, "d"), new MediaInfo("t", null, "c", null, "d"), new MediaInfo("t", null, "c", "m", "d"));
        assertValueEquality(new StreamKey("urn:s", null, "1"), new StreamKey("urn:s", null, "1"), new StreamKey("urn:s", "1", null));
        assertValueEquality(new ResourceKey(1, 2, "l", null), new ResourceKey(1, 2, "l", null), new ResourceKey(2, 1, "l", null));
        // A null reference string counts as equal to an empty one, while "x" does not.
        assertValueEquality(new RangedUri(0, 100, null), new RangedUri(0, 100, ""), new RangedUri(0, 100, "x"));
    }

    @Test
    public void attemptMergeJoinsAdjacentRangesInEitherOrder() {
        RangedUri first = new RangedUri(0, 100, "seg.mp4");
        RangedUri second = new RangedUri(100, 50, "../c/./seg.mp4");
        RangedUri merged = new RangedUri(0, 150, "http://a/b/c/seg.mp4");
        assertEquals(merged, first.attemptMerge(second, BASE));
        assertEquals(merged, second.attemptMerge(first, BASE));
        RangedUri open = new RangedUri(100, -1, "/b/c/seg.mp4");
        // A length of -1 stays open-ended: merging 0+100 with an open range from 100 yields an
        // open range from 0.
        assertEquals(new RangedUri(0, -1, "http://a/b/c/seg.mp4"), first.attemptMerge(open, BASE));
        assertEquals(new RangedUri(0, -1, "http://a/b/c/seg.mp4"), open.attemptMerge(first, BASE));
    }

    @Test
    public void attemptMergeGivesNullOtherwise() {
        RangedUri first = new RangedUri(0, 100, "seg.mp4");
        assertNull(first.attemptMerge(null, BASE));
        // Starting at 101 leaves a one-byte gap after the range 0+100.
        assertNull(first.attemptMerge(new RangedUri(101, 50, "seg.mp4"), BASE));
        assertNull(first.attemptMerge(new RangedUri(100, 50, "../seg.mp4"), BASE));
        // The network-path form keeps host and path but adds the query y, so the URIs differ.
        assertNull(first.attemptMerge(new RangedUri(100, 50, "//a/b/c/seg.mp4?y"), BASE));
        // An open-ended first range gives null even though the other range starts at a later byte.
        assertNull(new RangedUri(0, -1, "seg.mp4").attemptMerge(new RangedUri(100, 50, "seg.mp4"), BASE));
    }

    @Test
    public void rangedUriToString() {
        assertEquals("RangedUri(referenceUri=seg.mp4, start=5, length=-1)", new RangedUri(5, -1, "seg.mp4").toString());
    }
}
