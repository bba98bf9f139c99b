/*
 * Representation whose segment lookups are answered through its own SegmentBase. It implements
 * SegmentIndex itself, hands itself out from getIndex, and forwards each index call to the stored
 * segment base. It keeps no separate base URL string or index URI, so both of those getters return
 * null.
 */
package dash.manifest;

import lists.ImmutableList;

import media.Format;

import segment.SegmentIndex;

import java.util.ArrayList;

public final class IndexedRepresentation extends Representation implements SegmentIndex {
    /**
     * Same object as the SegmentBase passed to the superclass constructor.
     */
    public final SegmentBase segmentIndex;

    public IndexedRepresentation(Format format, ImmutableList baseUrls, SegmentBase segmentBase, ArrayList list) {
        super(format, baseUrls, segmentBase, list);
        this.segmentIndex = segmentBase;
    }

    @Override // dash.manifest.Representation
    public String getBaseUrl() {
        return null;
    }

    @Override // dash.manifest.Representation
    public SegmentIndex getIndex() {
        return this;
    }

    @Override // dash.manifest.Representation
    public RangedUri getIndexUri() {
        return null;
    }

    @Override
    public long getSegmentNum(long value) {
        return this.segmentIndex.getSegmentNum(value);
    }

    @Override
    public long getTimeUs(long first, long second) {
        return this.segmentIndex.getTimeUs(first, second);
    }

    @Override
    public long getDurationUs(long first, long second) {
        return this.segmentIndex.getDurationUs(first, second);
    }

    @Override
    public long getFirstSegmentNum(long first, long second) {
        return this.segmentIndex.getFirstSegmentNum(first, second);
    }

    @Override
    public long getSegmentCountForDuration(long value) {
        return this.segmentIndex.getSegmentCountForDuration(value);
    }

    @Override
    public long getSegmentUrlIndex(long first, long second) {
        return this.segmentIndex.getSegmentUrlIndex(first, second);
    }

    @Override
    public long getAvailableSegmentCount(long first, long second) {
        SegmentBase segmentBase = this.segmentIndex;
        // When the segment base carries a timeline, the sentinel is returned and nothing is
        // computed.
        if (segmentBase.segmentTimeline != null) {
            return -9223372036854775807L;
        }
        // Otherwise next is getFirstSegmentNum(first, second) plus getSegmentUrlIndex(first,
        // second). The result is getDurationUs(next, first) plus getSegmentCountForDuration(next),
        // minus availabilityTimeOffset.
        long urlIndex = segmentBase.getSegmentUrlIndex(first, second);
        long nextSegment = segmentBase.getFirstSegmentNum(first, second) + urlIndex;
        long segmentCount = segmentBase.getSegmentCountForDuration(nextSegment);
        return segmentBase.getDurationUs(nextSegment, first) + segmentCount - segmentBase.availabilityTimeOffset;
    }

    @Override
    public RangedUri getSegmentUrl(long value) {
        // Passes this representation along so the segment base can build the URL for it.
        return this.segmentIndex.getSegmentUrl(this, value);
    }

    @Override
    public boolean isExplicit() {
        return this.segmentIndex.isExplicit();
    }

    @Override
    public long getPresentationTimeOffset() {
        return this.segmentIndex.presentationTimeOffset;
    }
}
