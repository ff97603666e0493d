/*
 * Holds an achievement state together with a popup timestamp in epoch milliseconds. Equality and
 * hashing both use those two fields. The boxed-time constructors fall back to the current time
 * when they are given null.
 */
package com.solritra.broker.data.types;

import java.io.Serializable;
import java.util.Date;

public class Achievement implements Serializable {
    public AchievementState state;
    public long popupDate;

    @Override
    public boolean equals(Object o) {
        // Two achievements match only when this state is non-null, the states are equal, and the
        // popup times are identical to the millisecond.
        if (o == null) return false;
        if (!(o instanceof Achievement)) return false;
        Achievement other = (Achievement) o;
        return state != null && state.equals(other.state) && popupDate == other.popupDate;
    }

    @Override
    public int hashCode() {
        int result = state == null ? 0 : state.hashCode();
        // Folds the 64-bit time into 32 bits by XOR-ing its high and low halves, the same way
        // Long.hashCode does.
        return 31 * result + (int) (popupDate ^ (popupDate >>> 32));
    }

    public Achievement(AchievementState state, Long popupDate) {
        this.state = state;
        // A null popup time becomes the current clock time, so two instances built this way
        // usually differ and are not equal.
        this.popupDate = popupDate == null ? new Date().getTime() : popupDate;
    }

    public Achievement(Long popupDate) {
        this.state = AchievementState.NONE;
        this.popupDate = popupDate == null ? new Date().getTime() : popupDate;
    }

    /**
     * The compiler picks this overload for a primitive long argument and the boxed one for a Long,
     * so only the boxed path applies the null default.
     */
    public Achievement(AchievementState state, long popupDate) {
        this.state = state;
        this.popupDate = popupDate;
    }

}
