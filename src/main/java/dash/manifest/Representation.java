/*
 * Base for one representation of media. It stores the format, base URLs and an optional segment
 * list. At construction it derives the initialization range and the presentation time offset from
 * the representation info. Subclasses supply the base URL, segment index and index URI.
 */
package dash.manifest;

import lists.ImmutableList;

import media.Format;

import mediautil.ParserUtil;
import mediautil.Util;

import segment.SegmentIndex;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Representation {
    public final ImmutableList baseUrls;
    public final Format contentFormat;
    public final RangedUri indexUri;
    public final List segmentList;
    public final long presentationTimeOffsetUs;

    public Representation(Format format, ImmutableList baseUrls, RepresentationInfo representationInfo, ArrayList list) {
        // At least one base URL is required; an empty list fails the argument check.
        ParserUtil.checkArgument(!baseUrls.isEmpty());
        this.contentFormat = format;
        this.baseUrls = ImmutableList.copyOf(baseUrls);
        this.segmentList = list == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(list);
        // Called while this object is still being built, before subclass constructors have set
        // their own fields.
        this.indexUri = representationInfo.getInitialization(this);
        int sdkInt = Util.sdkInt;
        // Converts timescale units to microseconds, rounding down; an offset of 45000 at timescale
        // 90000 gives 500000.
        this.presentationTimeOffsetUs = Util.scaleLong(representationInfo.presentationTimeOffset, 1000000L, representationInfo.timescale, RoundingMode.FLOOR);
    }

    public abstract String getBaseUrl();

    public abstract SegmentIndex getIndex();

    public abstract RangedUri getIndexUri();
}
