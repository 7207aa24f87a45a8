/*
 * Gives fragments built on this base a NetViewModel, fetched in onActivityCreated once the
 * superclass handling of that callback has finished.
 */
package app.base

import android.os.Bundle
import app.ads.net.NetViewModel
import app.base.binding.BaseBindingFragment
import app.base.extensions.obtainViewModel

abstract class BaseNetFragment : BaseBindingFragment() {

    lateinit var netViewModel: NetViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Until this line runs, reading netViewModel throws UninitializedPropertyAccessException,
        // so subclasses must not read it in earlier callbacks such as onCreate.
        netViewModel = obtainViewModel(NetViewModel::class.java)
    }
}
