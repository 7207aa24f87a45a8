/*
 * Gives every activity built on this base a NetViewModel, fetched through obtainViewModel before
 * the superclass onCreate runs.
 */
package app.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.ads.net.NetViewModel
import app.base.extensions.obtainViewModel

abstract class BaseBindingActivity<T : ViewDataBinding> : app.base.binding.BaseBindingActivity<T>() {

    lateinit var netViewModel: NetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, because reading the lateinit netViewModel before this
        // line throws UninitializedPropertyAccessException.
        netViewModel = obtainViewModel(NetViewModel::class.java)
        super.onCreate(savedInstanceState)
    }


}
