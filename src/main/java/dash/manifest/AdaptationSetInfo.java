/*
 * Holds one adaptation set's format, ids, scheme data, label and descriptor lists. The ids go
 * through ImmutableList.copyOf, while the accessibility and supplemental lists are stored exactly
 * as passed, so later changes to those lists are visible through this object.
 */
package dash.manifest;

import media.Format;

import lists.ImmutableList;

import java.util.ArrayList;

public final class AdaptationSetInfo {
    public final Format format;
    public final RepresentationInfo schemeData;
    public final ImmutableList id;
    public final String label;
    public final ArrayList accessibility;
    public final ArrayList supplemental;

    public AdaptationSetInfo(Format format, ArrayList ids, RepresentationInfo schemeData, String label, ArrayList accessibility, ArrayList supplemental, ArrayList essential, ArrayList inband) {
        this.format = format;
        this.id = ImmutableList.copyOf(ids);
        this.schemeData = schemeData;
        this.label = label;
        this.accessibility = accessibility;
        this.supplemental = supplemental;
    }
}
