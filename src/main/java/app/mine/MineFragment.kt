/*
 * Builds a settings-style screen that loads no data, where each of four text rows opens a policy
 * or disclaimer page through PolicyNavigator. The rows are wired in initView after the layout is
 * inflated.
 */
package app.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.binding.BaseBindingFragment
import app.util.PolicyNavigator
import com.draranix.video.R

class MineFragment : BaseBindingFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    /**
     * Left empty because this screen loads nothing.
     */
    override fun initData() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // context!! throws if a click arrives while the fragment is detached, because context is
        // null then.
        view.findViewById<TextView>(R.id.tv_app_policy).setOnClickListener { PolicyNavigator.openAppPolicy(context!!) }
        view.findViewById<TextView>(R.id.tv_google_policy).setOnClickListener { PolicyNavigator.openGooglePolicy(context!!) }
        view.findViewById<TextView>(R.id.tv_youtube_policy).setOnClickListener { PolicyNavigator.openYoutubePolicy(context!!) }
        view.findViewById<TextView>(R.id.tv_disclaimer).setOnClickListener { PolicyNavigator.openDisclaimer(context!!) }
    }

    companion object {

        /**
         * Takes no arguments and returns a new instance on each call.
         */
        fun newInstance(): MineFragment {
            return MineFragment()
        }

    }


}
