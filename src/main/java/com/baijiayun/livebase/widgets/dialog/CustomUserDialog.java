/*
 * Non-cancelable dialog built in code: getModel reads a DialogModel from the arguments, and
 * onCreateView lays out a bold title, the message and a right-aligned row of buttons. Clicks go to
 * listeners set on the instance; with none set a button does nothing, and these handlers never
 * dismiss the dialog themselves.
 */
package com.baijiayun.livebase.widgets.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

/**
 * A dialog with a title, a message and a positive and (when the model names one) a negative
 * button; the model comes in the arguments under this class's simple name. It is not cancelable:
 * only its buttons act.
 */
public class CustomUserDialog extends DialogFragment {

    /**
     * Serializable so it can travel in the arguments Bundle; empty fields fall back to defaults in
     * onCreateView.
     */
    public static class DialogModel implements Serializable {
        public String title;
        public String content;
        public String positiveText;
        public String negativeText;
    }

    /**
     * Plain fields, not arguments, so a fragment the system recreates starts with no listeners.
     */
    private View.OnClickListener onNegativeClickListener;
    private View.OnClickListener onPositiveClickListener;

    public void setOnNegativeClickListener(View.OnClickListener listener) {
        onNegativeClickListener = listener;
    }

    public void setOnPositiveClickListener(View.OnClickListener listener) {
        onPositiveClickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches don't close it; only the buttons act, through their
        // listeners.
        setCancelable(false);
    }

    /** The model shown, from the arguments; subclasses may give their own. */
    protected DialogModel getModel() {
        // Key is the simple class name; missing arguments or a value of another type give an empty
        // model, never null.
        Serializable model = getArguments() == null ? null : getArguments().getSerializable(CustomUserDialog.class.getSimpleName());
        return model instanceof DialogModel ? (DialogModel) model : new DialogModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogModel model = getModel();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, e.g. 48 at density 3.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(requireContext());
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(model.title);
        // A null or empty title hides the title view instead of leaving a blank line.
        title.setVisibility(TextUtils.isEmpty(model.title) ? View.GONE : View.VISIBLE);
        root.addView(title);
        TextView content = new TextView(requireContext());
        content.setText(model.content);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setGravity(Gravity.END);
        root.addView(buttons);
        // The negative button exists only when named, and is added before the positive one so it
        // sits to its left.
        if (!TextUtils.isEmpty(model.negativeText)) {
            Button negative = new Button(requireContext());
            negative.setText(model.negativeText);
            negative.setOnClickListener(v -> {
                // The listener is read at click time, so one set after the view is built still
                // works.
                if (onNegativeClickListener != null) onNegativeClickListener.onClick(v);
            });
            buttons.addView(negative);
        }
        Button positive = new Button(requireContext());
        // No positive text falls back to the platform's OK string.
        positive.setText(TextUtils.isEmpty(model.positiveText) ? getString(android.R.string.ok) : model.positiveText);
        positive.setOnClickListener(v -> {
            if (onPositiveClickListener != null) onPositiveClickListener.onClick(v);
        });
        buttons.addView(positive);
        return root;
    }
}
