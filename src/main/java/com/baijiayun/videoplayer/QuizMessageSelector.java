/*
 * Collects quiz, answer, question and gift signal events in arrival order and returns those that
 * fall inside a playback time window. doSelector stores matching events, and slice reads them back
 * either by advancing the inherited nextIndex cursor during normal playback or, on seek, by
 * resetting that cursor and keeping only the latest answer and quiz events.
 */
package com.baijiayun.videoplayer;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class QuizMessageSelector extends SignalSelector {
    public List<SignalEvent> messages = new ArrayList<>();

    @Override
    public void clear() {
        messages.clear();
    }

    @Override
    public List<? extends SignalEvent> slice(int fromTime, int toTime, boolean onSeek) {
        if (onSeek) {
            // Resetting the cursor makes the next ordinary slice start its search from the
            // beginning of the list.
            nextIndex = 0;
            int seekFromIndex = SignalEventSearch.indexAfter(messages, fromTime, false);
            int seekToIndex = SignalEventSearch.indexAfter(messages, toTime, false);
            List<SignalEvent> rawList = new ArrayList<>(SignalEventSearch.range(messages, seekFromIndex, seekToIndex));
            List<SignalEvent> result = new ArrayList<>();
            // on seek only the most recent "answer" and "quiz" events are replayed
            for (SignalEvent item : rawList) {
                // Matching is by prefix, so answer_start, answer_end, quiz_start and quiz_end are
                // all held back here, while question_* and live_gift_broadcast events pass
                // straight through.
                if (!item.getType().startsWith("answer") && !item.getType().startsWith("quiz"))
                    result.add(item);
            }
            // the answer event is appended before the quiz event.
            SignalEvent lastAnswer = findLast("answer", rawList);
            SignalEvent lastQuiz = findLast("quiz", rawList);
            if (lastAnswer != null)
                result.add(lastAnswer);
            if (lastQuiz != null)
                result.add(lastQuiz);
            return result;
        }
        // The search begins at the old cursor, and nextIndex is then moved to toTime so the
        // following call continues where this one ended.
        int fromIndex = SignalEventSearch.indexAfter(messages, nextIndex, fromTime, false);
        nextIndex = SignalEventSearch.indexAfter(messages, nextIndex, toTime, false);
        return new ArrayList<>(SignalEventSearch.range(messages, fromIndex, nextIndex));
    }

    @Override
    public boolean doSelector(String event_type, int time, JsonObject data) {
        switch (event_type) {
            case "quiz_start":
            case "quiz_end":
            case "answer_start":
            case "answer_end":
            case "question_pub":
            case "question_send_res":
            case "question_pull_res":
            case "live_gift_broadcast": {
                // Events are kept as given, duplicates included.
                messages.add(new SignalEvent(data, time, event_type));
                return true;
            }
        }
        return false;
    }

    /**
     * Scans from the end and returns the first event whose type starts with the prefix, or null
     * when there is none or the list is empty.
     */
    public final SignalEvent findLast(String event_type, List<SignalEvent> rawList) {
        SignalEvent result = null;
        for (int i = rawList.size() - 1; i >= 0; i--) {
            if (rawList.get(i).getType().startsWith(event_type)) {
                result = rawList.get(i);
                break;
            }
        }
        return result;
    }
}
