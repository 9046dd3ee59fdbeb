/*
 * Builds, in code, a list of comment lines above an input row and sends loading and posting to a
 * CommentPresenter, which answers through showComments or showError. setPresenter must come before
 * the view is created, because onCreateView starts the first load and the send button calls the
 * presenter without a null check. onDestroyView clears the presenter's pending requests.
 */
package com.baijiayun.videoplayer.ui.videoplayer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baijiayun.videoplayer.ui.R;

import java.util.List;

/** The comments below the video and a line to post one. */
public class CommentFragment extends Fragment {
    /**
     * Required before onCreateView and used without null checks.
     */
    private CommentPresenter presenter;
    /**
     * Created in onCreateView, so showComments must not be called before the view exists.
     */
    private ArrayAdapter<String> adapter;

    public void setPresenter(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // Height 0 with weight 1 makes the list take all the height the input row leaves.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(requireContext());
        EditText input = new EditText(requireContext());
        input.setHint(R.string.bjy_pb_comment_hint);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(requireContext());
        send.setText(R.string.bjy_pb_comment_send);
        send.setOnClickListener(v -> {
            // Empty input is ignored. After sending, the field is cleared, and the list is
            // refreshed only when the presenter's post succeeds.
            if (TextUtils.isEmpty(input.getText())) return;
            presenter.sendComment(input.getText().toString());
            input.setText(null);
        });
        inputRow.addView(send);
        root.addView(inputRow);
        // The load runs at every view creation, so a recreated view fetches the comments again.
        presenter.loadComments();
        return root;
    }

    public void showComments(List<String> comments) {
        // Replaces the whole list instead of appending to it.
        adapter.clear();
        adapter.addAll(comments);
    }

    public void showError(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's subscriptions stops late results from reaching a destroyed
        // view.
        presenter.destroy();
    }
}
