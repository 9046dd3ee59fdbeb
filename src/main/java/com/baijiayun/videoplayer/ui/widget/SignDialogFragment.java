/*
 * Builds its dialog from the activity's VideoPlayViewModel. The text is the title of the sign last
 * posted to getShowSignDialog, or a default string when there is none. Confirming dismisses the
 * dialog and resumes playback through onSigned.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel;

/** Asks the viewer to sign in; playback goes on once they do. */
public class SignDialogFragment extends CustomUserDialog {

    @Override
    protected DialogModel getModel() {
        // Activity scope gives the same ViewModel instance the page uses, so the posted sign and
        // the player are the page's own.
        VideoPlayViewModel viewModel = new ViewModelProvider(requireActivity()).get(VideoPlayViewModel.class);
        SignModel sign = viewModel.getShowSignDialog().getValue();
        DialogModel model = new DialogModel();
        // Falls back to the default text when no sign was posted or its title is empty.
        model.content = sign == null || TextUtils.isEmpty(sign.title) ? getString(R.string.bjy_pb_sign_title) : sign.title;
        model.positiveText = getString(R.string.bjy_pb_sign);
        setOnPositiveClickListener(v -> {
            dismiss();
            viewModel.onSigned();
        });
        return model;
    }
}
