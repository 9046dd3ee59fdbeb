/*
 * Shows why entering or staying in the room failed. The message travels in the fragment arguments,
 * so it is still there if the fragment is recreated.
 */
package com.baijiayun.liveshow.ui.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.baijiayun.liveshow.ui.LiveShowActivity
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPadErrorBinding
import com.baijiayun.liveuibase.error.ErrorFragmentModel

/** Why entering or being in the room failed, with retry (enter again) and back (leave). */
class LiveShowErrorFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BjyShowFragmentPadErrorBinding.inflate(inflater, container, false)
        // requireArguments throws when no arguments are set; newInstance always sets them.
        binding.setErrorModel(ErrorFragmentModel(requireArguments().getString(ARG_CONTENT)))
        binding.setErrorFragment(this)
        binding.executePendingBindings()
        return binding.root
    }

    fun showTechSupport() = (requireActivity() as LiveShowActivity).showTechSupport()

    fun onBack() = requireActivity().finish()

    /**
     * enterRoom removes this fragment from its container, quits the old room and shows the loading
     * screen before entering again.
     */
    fun retry() = (requireActivity() as LiveShowActivity).enterRoom()

    companion object {
        private const val ARG_CONTENT = "content"

        fun newInstance(content: String?) = LiveShowErrorFragment().apply { arguments = Bundle().apply { putString(ARG_CONTENT, content) } }
    }
}
