/*
 * The constructor adds the title, which takes all the width the options leave, and a row of option
 * text views built from the entries. setSubOptionList rebuilds that row on every call and
 * reapplies checkedPosition, which is kept across rebuilds and drives the colors painted by
 * setCheckedPosition. Only a user's click on an option not already checked reaches the listener.
 */
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * A setting row: its title (android:text) and one option of several checked (android:entries, or the
 * sub options set later). Clicking another option checks it and tells the listener its position.
 */
public class SettingSwitch extends LinearLayout {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View v, int option);
    }

    private final LinearLayout options;
    private OnCheckedChangeListener listener;
    /**
     * -1 means none; positions are not range-checked, so one past the options shows none checked.
     */
    private int checkedPosition = -1;

    public SettingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.entries});
        TextView title = new TextView(context);
        title.setText(array.getText(0));
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        options = new LinearLayout(context);
        addView(options);
        CharSequence[] entries = array.getTextArray(1);
        // Recycled right after both reads, before the entries are used.
        array.recycle();
        // Without entries the row stays empty until setSubOptionList is called.
        if (entries != null) setSubOptionList(Arrays.asList(entries));
    }

    public void setSubOptionList(List<? extends CharSequence> list) {
        options.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView option = new TextView(getContext());
            option.setText(list.get(i));
            option.setPadding(24, 8, 24, 8);
            // New options take the row's current enabled state.
            option.setEnabled(isEnabled());
            // A copy of i for the click handler, since Java needs an effectively final value
            // there.
            int position = i;
            option.setOnClickListener(v -> {
                // Clicking the already checked option does nothing and tells no one.
                if (position == checkedPosition) return;
                setCheckedPosition(position);
                if (listener != null) listener.onCheckedChanged(this, position);
            });
            options.addView(option);
        }
        // Example: with position 2 checked and a new list of two options, none shows checked, yet
        // getCheckedPosition still returns 2.
        setCheckedPosition(checkedPosition);
    }

    /** Checks an option without telling the listener; -1 checks none. */
    public void setCheckedPosition(int position) {
        checkedPosition = position;
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            option.setBackgroundColor(i == position ? Color.parseColor("#1795FF") : Color.TRANSPARENT);
            // checked: white on blue, paler when disabled; unchecked: dark grey, paler when disabled
            option.setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                    i == position ? new int[]{0xFFB8DCFF, Color.WHITE} : new int[]{0xFFBBBBBB, 0xFF444444}));
        }
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /** true checks the first option (on, front), false the second. */
    public void setCheckedStatus(boolean checked) {
        // With fewer than two options, false shows none checked.
        setCheckedPosition(checked ? 0 : 1);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled options take the paler colors and, being disabled, perform no click.
        for (int i = 0; i < options.getChildCount(); i++) options.getChildAt(i).setEnabled(enabled);
    }
}
