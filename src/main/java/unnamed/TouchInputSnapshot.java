/*
 * Captures one moment of pointer input: the touch point list, an optional input state, and values
 * read from the latest MotionEvent that this state holds. The constructor reads classification,
 * button state and meta state from that event, using 0 when there is no event. It then derives
 * actionType, a small code built from the masked action and, on newer SDKs, the classification.
 * When there is no event, the touch points are scanned instead.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class TouchInputSnapshot {
    public final List touchPoints;
    public final zk inputState;
    public final int classification;
    public final int buttonState;
    public final int metaState;
    public int actionType;

    public TouchInputSnapshot(List touchPoints, zk inputState) {
        this.touchPoints = touchPoints;
        this.inputState = inputState;
        // sdkInt is read once and reused for every version check below.
        int sdkInt = Build.VERSION.SDK_INT;
        int action = 0;
        MotionEvent classificationEvent;
        int classificationValue;
        // getClassification exists from SDK 29 on, so older versions and a missing event both
        // leave classification at 0.
        if (sdkInt >= 29 && (classificationEvent = getLatestMotionEvent()) != null) {
            classificationValue = classificationEvent.getClassification();
        } else {
            classificationValue = 0;
        }
        classification = classificationValue;
        // Each value calls getLatestMotionEvent again, and each call looks the event up afresh
        // from inputState.
        MotionEvent buttonEvent = getLatestMotionEvent();
        buttonState = buttonEvent != null ? buttonEvent.getButtonState() : 0;
        MotionEvent metaEvent = getLatestMotionEvent();
        metaState = metaEvent != null ? metaEvent.getMetaState() : 0;
        MotionEvent actionEvent = getLatestMotionEvent();
        // The type comes from the masked action and classification, or from the changes when no event is available.
        end:
        {
            fallback:
            {
                pointer:
                {
                    if (actionEvent != null) {
                        int isClass3;
                        // Classifications 3 and 5 are only checked on SDK 34 or later. Below that,
                        // both flags stay 0 and the plain action alone decides the result.
                        if (sdkInt >= 34 && actionEvent.getClassification() == 3) {
                            isClass3 = 1;
                        } else {
                            isClass3 = 0;
                        }
                        int isClass5;
                        if (sdkInt >= 34 && actionEvent.getClassification() == 5) {
                            isClass5 = 1;
                        } else {
                            isClass5 = 0;
                        }
                        // Outcomes traced through the labels. DOWN (0) gives 10 with
                        // classification 3, else 1. UP (1) gives 12 with classification 3, else 2.
                        // MOVE (2) and HOVER_MOVE (7) give 11 with 3, 8 with 5, else 3.
                        // POINTER_DOWN (5) gives 10, 7 or 1, and POINTER_UP (6) gives 12, 9 or 2,
                        // in the same order.
                        int actionMasked = actionEvent.getActionMasked();
                        down:
                        {
                            if (actionMasked != 0) {
                                up:
                                {
                                    if (actionMasked != 1) {
                                        pointerUp:
                                        {
                                            if (actionMasked != 2) {
                                                switch (actionMasked) {
                                                    case 5:
                                                        if (isClass3 != 0) break down;
                                                        if (isClass5 != 0) { action = 7; break end; }
                                                        if (isClass5 != 0) break pointerUp;
                                                        action = 1;
                                                        break end;
                                                    case 6:
                                                        if (isClass3 != 0) break up;
                                                        if (isClass5 != 0) { action = 9; break end; }
                                                        if (isClass5 != 0) break pointerUp;
                                                        break pointer;
                                                    // HOVER_MOVE leaves the switch and shares the MOVE
                                                    // handling that follows it.
                                                    case 7: break;
                                                    // SCROLL, HOVER_ENTER and HOVER_EXIT map straight to
                                                    // 6, 4 and 5. Any other masked action, such as
                                                    // CANCEL, keeps action at 0.
                                                    case 8: action = 6; break end;
                                                    case 9: action = 4; break end;
                                                    case 10: action = 5; break end;
                                                    default: break end;
                                                }
                                            }
                                            if (isClass3 != 0) { action = 11; break end; }
                                            if (isClass5 == 0) break fallback;
                                        }
                                        action = 8;
                                        break end;
                                    }
                                    if (isClass3 == 0) {
                                        if (isClass5 != 0 && isClass5 == 0) {
                                            action = 9;
                                            break end;
                                        }
                                        break pointer;
                                    }
                                }
                                action = 12;
                                break end;
                            }
                            if (isClass3 == 0) {
                                if (isClass5 != 0 && isClass5 == 0) {
                                    action = 7;
                                    break end;
                                }
                                action = 1;
                                break end;
                            }
                        }
                        action = 10;
                        break end;
                    }
                    // With no event, action is reused as the list index, and each point is tested
                    // with h before f. The first point for which hz1.h holds gives 2, the first
                    // for which hz1.f holds gives 1, and whichever comes first wins. An empty list
                    // or no match gives 3.
                    int size = touchPoints.size();
                    while (true) {
                        if (action >= size) {
                            break fallback;
                        }
                        yg3 point = (yg3) touchPoints.get(action);
                        if (hz1.h(point)) {
                            break;
                        }
                        if (hz1.f(point)) {
                            action = 1;
                            break end;
                        }
                        action++;
                    }
                }
                action = 2;
                break end;
            }
            action = 3;
        }
        actionType = action;
    }

    /**
     * Returns null when there is no input state. Otherwise it returns the event stored inside that
     * state, which can itself be null, so callers still check it.
     */
    public final MotionEvent getLatestMotionEvent() {
        zk inputState = this.inputState;
        if (inputState != null) {
            return (MotionEvent) ((i33) inputState.o).m;
        }
        return null;
    }
}
