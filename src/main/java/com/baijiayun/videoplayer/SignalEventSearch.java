package com.baijiayun.videoplayer;

import java.util.List;

/** Searches in a list of signal events sorted by time. */
final class SignalEventSearch {
    private SignalEventSearch() {
    }

    /** Index of the first event after the time (at or after it when atTime). */
    static int indexAfter(List<? extends SignalEvent> events, int time, boolean atTime) {
        return indexAfter(events, 0, time, atTime);
    }

    /** As {@link #indexAfter(List, int, boolean)}, searching on from the index. */
    static int indexAfter(List<? extends SignalEvent> events, int fromIndex, int time, boolean atTime) {
        // A negative fromIndex starts at 0. The scan is linear.
        int i = Math.max(0, fromIndex);
        while (i < events.size() && (atTime ? events.get(i).time < time : events.get(i).time <= time)) i++;
        // For times [1,2,2,3] and time 2: atTime gives 1, otherwise 3. The list size means none.
        return i;
    }

    /** The events from fromIndex up to (not with) toIndex, kept inside the list. */
    static <T> List<T> range(List<T> events, int fromIndex, int toIndex) {
        // Both indexes are clamped into the list, and a from past to gives an empty list. subList
        // returns a view backed by events.
        int to = Math.max(0, Math.min(events.size(), toIndex));
        return events.subList(Math.min(Math.max(0, fromIndex), to), to);
    }
}
