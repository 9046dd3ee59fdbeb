/*
 * Lists the album's titles in a single-choice list, marks the current video and, on a click,
 * dismisses itself and then passes the clicked row's index to the listener. updateList can be
 * called before the view exists: it only stores the index, and onCreateView then builds the rows
 * with it. onStart places the window at the right edge at full height in landscape, or at the
 * bottom at full width in portrait.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.videoplayer.bean.AlbumInfoModel;

import java.util.ArrayList;
import java.util.List;

/** The album's videos; the playing one is checked, a click picks another. */
public class VideoAlbumDialogFragment extends DialogFragment {

    public interface OnAlbumItemClickListener {
        void onItemClick(int index);
    }

    /**
     * The caller's list object itself; titles are read from it at each updateList.
     */
    private final List<AlbumInfoModel> albumItemList;
    private final boolean isLandscape;
    private OnAlbumItemClickListener onAlbumItemClickListener;
    private ListView listView;
    /**
     * Remembered so that onCreateView can check the right row.
     */
    private int currentIndex;

    /** In landscape the list sits at the right edge, in portrait at the bottom. */
    public VideoAlbumDialogFragment(List<AlbumInfoModel> albumItemList, boolean isLandscape) {
        this.albumItemList = albumItemList;
        this.isLandscape = isLandscape;
    }

    public void setOnAlbumItemClickListener(OnAlbumItemClickListener listener) {
        onAlbumItemClickListener = listener;
    }

    /** Shows the list with the video at currentIndex checked. */
    public void updateList(int currentIndex) {
        this.currentIndex = currentIndex;
        // Before onCreateView only the index is stored.
        if (listView == null) return;
        List<String> titles = new ArrayList<>();
        for (AlbumInfoModel item : albumItemList) {
            // Items without a title show their videoUnique instead.
            titles.add(TextUtils.isEmpty(item.title) ? String.valueOf(item.videoUnique) : item.title);
        }
        // A new adapter each time rebuilds every row from the current list.
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, titles));
        // Wraps with modulo, so 7 with 5 videos checks row 2. The empty check keeps the modulo
        // from dividing by zero.
        if (!albumItemList.isEmpty()) listView.setItemChecked(currentIndex % albumItemList.size(), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(requireContext());
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // position is the row index, which is the same as the index in albumItemList.
            if (onAlbumItemClickListener != null) onAlbumItemClickListener.onItemClick(position);
        });
        updateList(currentIndex);
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(isLandscape ? Gravity.END : Gravity.BOTTOM);
            // Landscape: content width with full height; portrait: full width with content height.
            window.setLayout(isLandscape ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
