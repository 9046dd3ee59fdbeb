/*
 * Shows entry progress as a bar and a percent text. Steps arrive through onLaunchSteps, and the
 * last percent is kept so that a view created later starts from it.
 */
package com.baijiayun.liveshow.ui.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.baijiayun.liveshow.ui.LiveShowActivity
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentLoadingPadBinding

/** The progress of entering the room. */
class LiveShowLoadingFragment : Fragment() {
    /**
     * Null outside the view's lifetime, so a step reported then only updates percent.
     */
    private var binding: BjyShowFragmentLoadingPadBinding? = null
    private var percent = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BjyShowFragmentLoadingPadBinding.inflate(inflater, container, false)
        binding.setLoadingFragment(this)
        binding.executePendingBindings()
        this.binding = binding
        showProgress()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun onLaunchSteps(step: Int, totalStep: Int) {
        // Integer math: step 3 of 8 gives 300 / 8 = 37. totalStep must be above zero.
        percent = step * 100 / totalStep
        showProgress()
    }

    private fun showProgress() {
        binding?.run {
            fragmentLoadingProgress.progress = percent
            fragmentLoadingText.text = getString(R.string.bjy_show_loading, percent)
        }
    }

    fun showTechSupport() = (requireActivity() as LiveShowActivity).showTechSupport()
}
