/*
 * Shows two fields and two buttons: the get-code button trims and checks the phone, then asks the
 * room for a code and toasts the outcome; the confirm button trims and checks both fields, then
 * asks the room to bind. A successful bind closes the dialog and hands the phone and token to the
 * callback. A failed bind hands over the error's message, or an empty string when it has none.
 * Each request's subscription goes into one CompositeDisposable that onStop clears, so a reply
 * arriving after the dialog stops runs none of these handlers.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveshow.ui.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Binds the viewer's phone for gifts: the room texts a code to the phone, and the phone with that code
 * binds, giving the reward token. Phone and code must not be empty.
 */
class PhoneBindDialog(
    context: Context,
    private val liveRoom: LiveRoom,
    private val callback: BindPhoneCallback
) : Dialog(context) {
    /**
     * Told only the outcome of the confirm request; the get-code request reports through toasts.
     */
    interface BindPhoneCallback {
        fun bindSucceed(phone: String, token: String)
        fun bindFailed(errMessage: String)
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bjy_show_dialog_phone_bind)
        val phoneEt = findViewById<EditText>(R.id.phone_bind_phone_et)
        val codeEt = findViewById<EditText>(R.id.phone_bind_code_et)
        findViewById<View>(R.id.phone_bind_get_code_tv).setOnClickListener {
            val phone = phoneEt.text.toString().trim()
            // Whitespace alone counts as empty after trim; the toast's Unit becomes the lambda's
            // result, so nothing is requested.
            if (phone.isEmpty()) return@setOnClickListener toast(context.getString(R.string.bjy_show_phone_bind_phone_empty))
            disposables.add(liveRoom.requestPhoneCode(phone).subscribe(
                { toast(context.getString(R.string.bjy_show_phone_bind_code_sent)) }, { toast(it.message) }))
        }
        findViewById<View>(R.id.phone_bind_confirm_tv).setOnClickListener {
            val phone = phoneEt.text.toString().trim()
            val code = codeEt.text.toString().trim()
            if (phone.isEmpty()) return@setOnClickListener toast(context.getString(R.string.bjy_show_phone_bind_phone_empty))
            if (code.isEmpty()) return@setOnClickListener toast(context.getString(R.string.bjy_show_phone_bind_code_empty))
            // On success the dialog is closed first, then the callback hears of the token.
            disposables.add(liveRoom.requestBindPhone(phone, code).subscribe({ token ->
                dismiss()
                callback.bindSucceed(phone, token)
            }, { callback.bindFailed(it.message ?: "") }))
        }
    }

    private fun toast(message: String?) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    override fun onStop() {
        // clear, unlike dispose, leaves the composite open, so requests made after the dialog is
        // shown again are still kept and later cleared.
        disposables.clear()
        super.onStop()
    }
}
