package com.baijiayun.liveuibase.ppt

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * The whiteboard's text editor: its view holds the text; the done action hands the edited text on.
 */
class TextEditFrameLayout(context: Context, private val onDone: (String) -> Unit) {
    val view = EditText(context).apply {
        setSingleLine()
        imeOptions = EditorInfo.IME_ACTION_DONE
        setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) onDone(text.toString()) }
        }
    }

    fun setEditText(text: String) {
        view.setText(text)
        // Puts the cursor after the text.
        view.setSelection(text.length)
    }
}
