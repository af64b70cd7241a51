/*
 * Builds one ResolutionTrackCandidate per track in the group and flags some of them. The first
 * loop fits each sized track's aspect ratio into the viewport (or maxSize when given), optionally
 * rotated, and keeps the smallest pixel count among tracks at least 98% as wide and tall as that
 * fit; the second loop flags tracks at or below that count.
 */
package unnamed;

import android.graphics.Point;

public final class ResolutionTrackSelection implements TrackSelectionFactory {
    public final SelectionParams params;
    public final String groupId;
    public final int[] trackTypes;
    public final Point maxSize;

    public ResolutionTrackSelection(SelectionParams selectionparams, String str, int[] iArr, Point point) {
        this.params = selectionparams;
        this.groupId = str;
        this.trackTypes = iArr;
        this.maxSize = point;
    }

    @Override
    public final ResolutionTrackCandidates selectTracks(int i, tr4 trackgroup, int[] iArr) {
        int i2 = this.trackTypes[i];
        SelectionParams selectionparams = this.params;
        Point point = this.maxSize;
        // A non-null maxSize replaces the viewport dimensions from params.
        int i3 = point != null ? point.x : selectionparams.viewportWidth;
        int i4 = point != null ? point.y : selectionparams.viewportHeight;
        boolean z = selectionparams.allowRotation;
        // Smallest pixel count among tracks that still cover about 98% of the viewport
        int minResolution;
        // An unbounded dimension leaves the minimum at MAX_VALUE, which flags every track in the
        // second loop.
        if (i3 == Integer.MAX_VALUE || i4 == Integer.MAX_VALUE) {
            minResolution = Integer.MAX_VALUE;
        } else {
            minResolution = Integer.MAX_VALUE;
            for (int i5 = 0; i5 < trackgroup.a; i5++) {
                sb1 format = trackgroup.d[i5];
                int i6 = format.w;
                int i7 = format.x;
                if (i6 > 0 && i7 > 0) {
                    int viewportWidth;
                    int viewportHeight;
                    // With rotation allowed and track and viewport orientations differing, the
                    // viewport sides are swapped, so a 1080 by 1920 track is fitted to a 1080 by
                    // 1920 box for a 1920 by 1080 viewport.
                    if (z && (i6 > i7) != (i3 > i4)) {
                        viewportWidth = i4;
                        viewportHeight = i3;
                    } else {
                        viewportHeight = i4;
                        viewportWidth = i3;
                    }
                    int i8 = i6 * viewportHeight;
                    int i9 = i7 * viewportWidth;
                    // Example: a 1920 by 1080 track in a 1280 by 720 viewport gives 1382400 on
                    // both sides, so the fit is 1280 by ceil(1382400/1920)=720; it qualifies at
                    // width 1254 and height 705 or more, with 2073600 pixels.
                    Point point2 = i8 >= i9 ? new Point(viewportWidth, MathUtil.ceilDivide(i9, i6)) : new Point(MathUtil.ceilDivide(i8, i7), viewportHeight);
                    int i10 = format.w;
                    int i12 = i10 * i7;
                    if (i10 >= ((int) (point2.x * 0.98f)) && i7 >= ((int) (point2.y * 0.98f)) && i12 < minResolution) {
                        minResolution = i12;
                    }
                }
            }
        }
        ImmutableListBuilder j = ImmutableLists.builder();
        for (int i13 = 0; i13 < trackgroup.a; i13++) {
            sb1 format2 = trackgroup.d[i13];
            int i14 = format2.w;
            int i15 = -1;
            // A -1 side means an unknown size; such tracks get -1 and are flagged only when no
            // minimum was found.
            if (i14 != -1 && format2.x != -1) {
                i15 = i14 * format2.x;
            }
            j.add(new ResolutionTrackCandidate(i, trackgroup, i13, selectionparams, iArr[i13], this.groupId, i2, minResolution == Integer.MAX_VALUE || (i15 != -1 && i15 <= minResolution)));
        }
        return j.build();
    }
}
