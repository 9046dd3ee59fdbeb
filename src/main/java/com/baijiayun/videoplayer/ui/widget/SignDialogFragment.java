package com.baijiayun.videoplayer.ui.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel;

/** Asks the viewer to sign in; playback goes on once they do. */
public class SignDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VideoPlayViewModel viewModel = new ViewModelProvider(requireActivity()).get(VideoPlayViewModel.class);
        SignModel sign = viewModel.getShowSignDialog().getValue();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(requireContext());
        title.setText(sign == null || TextUtils.isEmpty(sign.title) ? getString(R.string.bjy_pb_sign_title) : sign.title);
        root.addView(title);
        Button signButton = new Button(requireContext());
        signButton.setText(R.string.bjy_pb_sign);
        signButton.setOnClickListener(v -> {
            dismiss();
            viewModel.onSigned();
        });
        root.addView(signButton);
        return root;
    }
}
