/*
 * Holds one parsed DASH manifest: timing values in milliseconds, shared metadata and an ordered
 * list of periods. A period's length is the gap to the next period's start, and the last period
 * ends at the manifest duration. copyWithSelections builds a new manifest that keeps only the
 * selected representations. Periods with no selected key are dropped, and their lengths are
 * subtracted from the start of every later kept period and from the total duration, so the kept
 * content stays contiguous.
 */
package dash.manifest;

import android.net.Uri;

import program.ProgramInfo;

import media.DrmInitData;
import media.SelectionKey;

import selection.Selectable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class DashManifest implements Selectable {
    public final long utcTimingOffsetMs;
    public final long windowStartMs;
    public final long liveEdgeOffsetMs;
    public final long durationMs;
    public final boolean isDynamic;
    public final long minBufferTimeMs;
    public final Uri location;
    public final DrmInitData drmInitData;
    public final ProgramInfo programInfo;
    /**
     * Elements are cast to Period when read, and the list is stored as passed.
     */
    public final List periods;
    public final long timeShiftBufferDepthMs;
    public final MediaInfo baseUrls;
    public final long startTimeMs;

    public DashManifest(long startTimeMs, long durationMs, long windowStartMs, boolean isDynamic, long minBufferTimeMs, long timeShiftBufferDepthMs, long liveEdgeOffsetMs, long utcTimingOffsetMs, MediaInfo baseUrls, ProgramInfo programInfo, DrmInitData drmInitData, Uri location, ArrayList periods) {
        this.startTimeMs = startTimeMs;
        this.durationMs = durationMs;
        this.windowStartMs = windowStartMs;
        this.isDynamic = isDynamic;
        this.minBufferTimeMs = minBufferTimeMs;
        this.timeShiftBufferDepthMs = timeShiftBufferDepthMs;
        this.liveEdgeOffsetMs = liveEdgeOffsetMs;
        this.utcTimingOffsetMs = utcTimingOffsetMs;
        this.baseUrls = baseUrls;
        this.programInfo = programInfo;
        this.drmInitData = drmInitData;
        this.location = location;
        this.periods = periods;
    }

    public Period getPeriod(int index) {
        return (Period) this.periods.get(index);
    }

    /**
     * Returns the next period's start minus this period's start; for the last period it returns
     * the manifest duration minus its start. For example, starts 0 and 30000 with a duration of
     * 50000 give 30000 and 20000. When the manifest duration is the sentinel, the last period's
     * length is the sentinel too.
     */
    public long getPeriodDurationUs(int index) {
        long endMs;
        long startMs;
        if (index == this.periods.size() - 1) {
            endMs = this.durationMs;
            if (endMs == -9223372036854775807L) {
                return -9223372036854775807L;
            }
            startMs = ((Period) this.periods.get(index)).startMs;
        } else {
            endMs = ((Period) this.periods.get(index + 1)).startMs;
            startMs = ((Period) this.periods.get(index)).startMs;
        }
        return endMs - startMs;
    }

    public long getPeriodDurationMs(int index) {
        // getPeriodDurationUs already answers milliseconds, which copyWithSelections relies on.
        return getPeriodDurationUs(index);
    }

    @Override // selection.Selectable
    public Object copyWithSelections(List list) {
        long newDurationMs;
        // Works on a sorted copy so the caller's list is untouched. The grouping loops only merge
        // keys that sit next to each other, so the sort order decides which keys share a copied
        // set.
        LinkedList keys = new LinkedList(list);
        Collections.sort(keys);
        // Appends an extra key after the selected ones so that peek and poll still return a key
        // once every selected key has been consumed.
        keys.add(new SelectionKey());
        ArrayList copiedPeriods = new ArrayList();
        // Total length of the periods dropped so far; each kept period's start is moved earlier by
        // this amount.
        long skippedDurationMs = 0;
        for (int i = 0; i < this.periods.size(); i++) {
            // A period is kept only when the smallest remaining key points at it.
            if (((SelectionKey) keys.peek()).periodIndex == i) {
                Period period = getPeriod(i);
                List adaptationSets = period.adaptationSets;
                SelectionKey selectionKey = (SelectionKey) keys.poll();
                int periodIndex = selectionKey.periodIndex;
                ArrayList copiedSets = new ArrayList();
                // The outer loop makes one adaptation set per run of keys with the same set index.
                // The inner loop collects their representations in key order, so a duplicated key
                // copies the same representation twice.
                do {
                    int setIndex = selectionKey.adaptationSetIndex;
                    AdaptationSet adaptationSet = (AdaptationSet) adaptationSets.get(setIndex);
                    List representations = adaptationSet.representations;
                    ArrayList copiedRepresentations = new ArrayList();
                    do {
                        copiedRepresentations.add((Representation) representations.get(selectionKey.representationIndex));
                        selectionKey = (SelectionKey) keys.poll();
                    } while (selectionKey.periodIndex == periodIndex && selectionKey.adaptationSetIndex == setIndex);
                    copiedSets.add(new AdaptationSet(adaptationSet.id, adaptationSet.groupIndex, copiedRepresentations, adaptationSet.descriptors, adaptationSet.accessibility, adaptationSet.supplemental));
                } while (selectionKey.periodIndex == periodIndex);
                // The loops end holding the first key of a later period, or the extra key; putting
                // it back lets the next iteration's peek see it.
                keys.addFirst(selectionKey);
                // Example: with starts 0, 10000 and 25000 and period 1 dropped, skipped is 15000,
                // so period 2 is copied with start 10000.
                copiedPeriods.add(new Period(period.id, period.startMs - skippedDurationMs, copiedSets, period.eventStreams));
            } else {
                // For a dropped period, its length counts toward the shift unless it is the
                // sentinel, which only the last period can return.
                long periodDurationUs = getPeriodDurationUs(i);
                if (periodDurationUs != -9223372036854775807L) {
                    skippedDurationMs += periodDurationUs;
                }
            }
        }
        long oldDurationMs = this.durationMs;
        // With a duration of 40000 and 15000 dropped, the copy lasts 25000; an unknown duration
        // stays unknown.
        if (oldDurationMs != -9223372036854775807L) {
            newDurationMs = oldDurationMs - skippedDurationMs;
        } else {
            newDurationMs = -9223372036854775807L;
        }
        return new DashManifest(this.startTimeMs, newDurationMs, this.windowStartMs, this.isDynamic, this.minBufferTimeMs, this.timeShiftBufferDepthMs, this.liveEdgeOffsetMs, this.utcTimingOffsetMs, this.baseUrls, this.programInfo, this.drmInitData, this.location, copiedPeriods);
    }
}
