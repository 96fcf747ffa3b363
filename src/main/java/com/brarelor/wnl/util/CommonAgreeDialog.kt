/*
 * Shows a full-screen agreement dialog that cannot be cancelled, with two clickable document
 * titles in its text, and reports the user's choice to a listener. The content and app name travel
 * in the fragment arguments. onCreateView inflates the binding. onViewCreated wires both buttons,
 * styles the titles and, when shown as a dialog, sets the inflated root as the dialog's content.
 * Each title is a TextClick span that routes its URL through ARouter to "/base/h5". The caller
 * must set the listener, since only the setter assigns it.
 */
package com.brarelor.wnl.util

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.wnl.databinding.DialogAgreementBinding
import com.brarelor.xhwnl.R

@Keep
class CommonAgreeDialog() : AppCompatDialogFragment() {

    // Kept in the arguments, so the dialog is rebuilt after a rotation or a process restore.
    constructor(content: String? = null, tagAppName: String? = null) : this() {
        arguments = Bundle().apply { putString("content", content); putString("tagAppName", tagAppName) }
    }

    /**
     * Both are read from the arguments on each access, so they are null if the no-argument
     * constructor was used.
     */
    val content get() = arguments?.getString("content")
    val tagAppName get() = arguments?.getString("tagAppName")

    private var mDialogClickListener: IDialogClickListener? = null

    private lateinit var binding: DialogAgreementBinding

    @Keep
    interface IDialogClickListener {
        fun onCancelClick()
        fun onConfirmClick()
    }

    fun setOnDialogClickListener(mDialogClickListener: IDialogClickListener?) {
        this.mDialogClickListener = mDialogClickListener
    }

    private fun initWindow() {
    }

    /**
     * Each title is found by exact text. For example, tagAppName "X" gives "《X用户协议》", which is 7
     * chars; found at index 10, the span covers 10 up to 17. A null tagAppName is searched as
     * "null". If a title is absent, indexOf gives -1, setSpan throws, and the catch skips setting
     * the text.
     */
    private fun setAgreementContent() {
        try {
            content?.apply {
                val ssb = SpannableStringBuilder(this)
                val privacyProtocol = "《${tagAppName}用户协议》"
                val privacyProtocolStartIndex = indexOf(privacyProtocol)
                val privacyProtocolEndIndex = privacyProtocolStartIndex + privacyProtocol.length
                ssb.setSpan(TextClick("http://www.appsite.example/user.html"), privacyProtocolStartIndex, privacyProtocolEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val personnalProtocol = "《${tagAppName}隐私政策》"
                val personnalProtocolStartIndex = indexOf(personnalProtocol)
                val personnalProtocolEndIndex = personnalProtocolStartIndex + personnalProtocol.length
                ssb.setSpan(TextClick("http://www.appsite.example/agreement.html"), personnalProtocolStartIndex, personnalProtocolEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Without LinkMovementMethod, taps on the spans would not reach
                // ClickableSpan.onClick.
                binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
                binding.tvAgreement.text = ssb
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext(), R.style.full_screen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAgreementBinding.inflate(layoutInflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWindow()
        // Back presses and outside taps cannot dismiss it; only the two buttons do.
        isCancelable = false

        binding.apply {
            tvCancel.setOnClickListener {
                mDialogClickListener?.onCancelClick()
                // Allows dismissal even after the host has saved its state.
                dismissAllowingStateLoss()
            }
            tvAgree.setOnClickListener {
                mDialogClickListener?.onConfirmClick()
                dismissAllowingStateLoss()
            }

            setAgreementContent()
        }

        if (showsDialog) {
            (requireDialog() as AppCompatDialog).apply {
                setContentView(binding.root)
            }
        }
    }

    @Keep
    inner class TextClick(private val url: String? = null) : ClickableSpan() {
        override fun onClick(widget: View) {

            if (TextUtils.isEmpty(url).not()) {
                ARouter.getInstance().build("/base/h5").withString("url", url).navigation()
            }
        }

        /**
         * Sets only the colour; skipping super drops the default underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = requireContext().resources
                    .getColor(R.color.blue)
        }
    }

    companion object {
        private val TAG: String = CommonAgreeDialog::class.java.simpleName
        const val KEY_COMMON = "KEY_COMMON_AGREE"
    }

}
