// Stand-in for the binding classes that the data-binding build tool generates from the layouts;
// the layouts bind no variables.
package app.video.core.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * Unlike generated bindings, these have no field for each view with an id.
 */
abstract class LayoutBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}

class ActivityMainBinding(root: View) : LayoutBinding(root)

class ActivitySearchBinding(root: View) : LayoutBinding(root)

class ActivitySplashBinding(root: View) : LayoutBinding(root)

class ActivityVideoDetailBinding(root: View) : LayoutBinding(root)
