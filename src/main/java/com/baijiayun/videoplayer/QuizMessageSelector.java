package com.baijiayun.videoplayer;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class QuizMessageSelector extends e {
    public List<f1> messages = new ArrayList<>();

    @Override
    public void clear() {
        messages.clear();
    }

    @Override
    public List<? extends f1> slice(int fromTime, int toTime, boolean onSeek) {
        if (onSeek) {
            a = 0;
            int seekFromIndex = h1.a(messages, fromTime, false);
            int seekToIndex = h1.a(messages, toTime, false);
            List<f1> rawList = new ArrayList<>(h1.a(messages, seekFromIndex, seekToIndex));
            List<f1> result = new ArrayList<>();
            // on seek only the most recent "answer" and "quiz" events are replayed
            for (f1 item : rawList) {
                // Prefix matching drops both the start and end events of answers and quizzes here,
                // so only the latest of each, added below, survives the seek.
                if (!item.a().startsWith("answer") && !item.a().startsWith("quiz"))
                    result.add(item);
            }
            // lastFocus holds the latest "answer" event and lastAnswer the latest "quiz" event;
            // the answer event is appended before the quiz event.
            f1 lastFocus = findLast("answer", rawList);
            f1 lastAnswer = findLast("quiz", rawList);
            if (lastFocus != null)
                result.add(lastFocus);
            if (lastAnswer != null)
                result.add(lastAnswer);
            return result;
        }
        int fromIndex = h1.b(messages, a, fromTime, false);
        a = h1.b(messages, a, toTime, false);
        return new ArrayList<>(h1.a(messages, fromIndex, a));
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
                messages.add(new f1(data, time, event_type));
                return true;
            }
        }
        return false;
    }

    /**
     * Scans from the end so the newest prefix match wins; returns null when the list is empty or
     * nothing matches.
     */
    public final f1 findLast(String event_type, List<f1> rawList) {
        f1 result = null;
        for (int i = rawList.size() - 1; i >= 0; i--) {
            if (rawList.get(i).a().startsWith(event_type)) {
                result = rawList.get(i);
                break;
            }
        }
        return result;
    }
}
