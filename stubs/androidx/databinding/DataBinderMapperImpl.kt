// Stand-in for what the data-binding build tool generates: the mapper that DataBindingUtil creates
// by name, from each layout to its binding class, and the component interface.
package androidx.databinding

import android.view.View
import app.video.core.databinding.ActivityMainBinding
import app.video.core.databinding.ActivitySearchBinding
import app.video.core.databinding.ActivitySplashBinding
import app.video.core.databinding.ActivityVideoDetailBinding
import com.draranix.video.R

interface DataBindingComponent

class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.activity_main -> ActivityMainBinding(view)
            R.layout.activity_search -> ActivitySearchBinding(view)
            R.layout.activity_splash -> ActivitySplashBinding(view)
            R.layout.activity_video_detail -> ActivityVideoDetailBinding(view)
            else -> null
        }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    /**
     * Every tag gives 0 here, whereas the generated mapper returns the layout id for a tag it
     * knows.
     */
    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
