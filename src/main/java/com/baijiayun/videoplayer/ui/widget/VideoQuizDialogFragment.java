/*
 * Holds a video's quizzes keyed by show time and shows one at a time in a non-cancelable dialog
 * built in code. The player loads the list with initQuizMap and then calls isShowTime with the
 * playback position. That call picks the earliest unshown quiz at or before the position and makes
 * it the current quiz, and updateViewBeforeShow puts that quiz into the views. The submit button
 * works in two steps that share the committed flag: the first press reports the chosen option
 * through commit, and the next reports finish with the quiz's relate time. Skip reports an answer
 * marked skip.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.videoplayer.bean.VideoQuizModel;
import com.baijiayun.videoplayer.ui.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * The video's quizzes by their show time. A quiz is due once the position reaches its time and is
 * shown once; it is skipped, or answered (commit) and then left (finish, to its relate time).
 */
public class VideoQuizDialogFragment extends DialogFragment {

    public interface SubmitClickListener {
        void skip(VideoQuizAnswerModel quizAnswerModel);

        void commit(VideoQuizAnswerModel quizAnswerModel);

        void finish(int relateTime);
    }

    private final SubmitClickListener submitClickListener;
    /**
     * Keyed by show time, so a later quiz with the same show time replaces an earlier one, and
     * iteration runs in ascending time.
     */
    private final TreeMap<Integer, VideoQuizModel> quizMap = new TreeMap<>();
    /**
     * Show times already handed out by isShowTime; a time in here is not returned again until
     * initQuizMap clears the set.
     */
    private final Set<Integer> shownTimes = new HashSet<>();
    private VideoQuizModel currentQuiz;
    /**
     * False until an answer is committed for the current quiz; it decides whether a submit press
     * commits or finishes.
     */
    private boolean committed;
    private TextView questionView;
    private RadioGroup optionGroup;
    private Button skipButton;
    private Button submitButton;

    public VideoQuizDialogFragment(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    public void initQuizMap(List<VideoQuizModel> models) {
        quizMap.clear();
        // Clearing the shown set makes every quiz of the new list due again, even at a time shown
        // before.
        shownTimes.clear();
        for (VideoQuizModel model : models) quizMap.put(model.showTime, model);
    }

    /** The show time of the earliest quiz due at this position and not shown yet, else -1. */
    public int isShowTime(int position) {
        // The head map holds only quizzes timed at or before the position, in ascending order.
        // Example: with quizzes at 10 and 30 and position 35, the first call gives 10, the second
        // gives 30, and later calls give -1.
        for (VideoQuizModel model : quizMap.headMap(position, true).values()) {
            // add returns false for a time already shown, so each quiz is returned once.
            if (shownTimes.add(model.showTime)) {
                currentQuiz = model;
                return model.showTime;
            }
        }
        return -1;
    }

    /** Puts the due quiz into the dialog, unanswered. */
    public void updateViewBeforeShow() {
        // Reset before the added check, so the next submit press commits rather than finishes even
        // while the views do not exist yet.
        committed = false;
        // The views exist only after onCreateView, which calls this again at its end; before that,
        // or with no due quiz, there is nothing to fill.
        if (!isAdded() || currentQuiz == null) return;
        questionView.setText(currentQuiz.question);
        optionGroup.removeAllViews();
        for (String option : currentQuiz.options) {
            RadioButton button = new RadioButton(requireContext());
            // Each option needs its own id, because the radio group tracks the checked button by
            // id and submit looks it up by that id.
            button.setId(View.generateViewId());
            button.setText(option);
            optionGroup.addView(button);
        }
        skipButton.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.bjy_pb_quiz_submit);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches do not close the dialog; it is left only through the
        // listener's calls.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        questionView = new TextView(requireContext());
        root.addView(questionView);
        optionGroup = new RadioGroup(requireContext());
        root.addView(optionGroup);
        LinearLayout buttons = new LinearLayout(requireContext());
        skipButton = new Button(requireContext());
        skipButton.setText(R.string.bjy_pb_quiz_skip);
        skipButton.setOnClickListener(v -> {
            VideoQuizAnswerModel answer = answerModel();
            answer.skip = true;
            submitClickListener.skip(answer);
        });
        buttons.addView(skipButton);
        submitButton = new Button(requireContext());
        submitButton.setOnClickListener(v -> submit());
        buttons.addView(submitButton);
        root.addView(buttons);
        updateViewBeforeShow();
        return root;
    }

    private void submit() {
        // A press after a commit only reports the relate time; no answer is sent again.
        if (committed) {
            submitClickListener.finish(currentQuiz.relateTime);
            return;
        }
        RadioButton checked = optionGroup.findViewById(optionGroup.getCheckedRadioButtonId());
        // With nothing checked, the checked id is -1 (no id), so the lookup gives null and the
        // press is ignored.
        if (checked == null) return;
        VideoQuizAnswerModel answer = answerModel();
        answer.answer = checked.getText().toString();
        submitClickListener.commit(answer);
        committed = true;
        skipButton.setVisibility(View.GONE);
        submitButton.setText(R.string.bjy_pb_quiz_finish);
    }

    private VideoQuizAnswerModel answerModel() {
        VideoQuizAnswerModel answer = new VideoQuizAnswerModel();
        // Needs a current quiz, so skip and submit work only after isShowTime has returned a time.
        answer.quizId = currentQuiz.id;
        return answer;
    }
}
