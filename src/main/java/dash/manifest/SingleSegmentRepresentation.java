/*
 * Representation backed by a single segment. Either it has an index byte range, or it exposes a
 * ready segment index that spans the whole resource, never both.
 */
package dash.manifest;

import lists.ImmutableList;

import android.net.Uri;

import media.Format;

import index.RangedIndex;

import segment.SegmentIndex;

import java.util.ArrayList;

public final class SingleSegmentRepresentation extends Representation {
    public final RangedIndex index;
    public final RangedUri singleRangedUri;

    public SingleSegmentRepresentation(Format format, ImmutableList baseUrls, SingleSegmentBase singleSegmentBase, ArrayList list) {
        super(format, baseUrls, singleSegmentBase, list);
        Uri.parse(((ResourceKey) baseUrls.get(0)).label);
        long indexLength = singleSegmentBase.indexLength;
        // An index length of 0 or less means there is no index range.
        this.singleRangedUri = indexLength <= 0 ? null : new RangedUri(singleSegmentBase.indexStart, indexLength, null);
        // Without an index range, the segment index covers the whole resource: start 0, with
        // length -1 for unbounded.
        this.index = this.singleRangedUri == null ? new RangedIndex(new RangedUri(0L, -1L, null)) : null;
    }

    @Override // dash.manifest.Representation
    public String getBaseUrl() {
        return null;
    }

    @Override // dash.manifest.Representation
    public SegmentIndex getIndex() {
        return this.index;
    }

    @Override // dash.manifest.Representation
    public RangedUri getIndexUri() {
        return this.singleRangedUri;
    }
}
