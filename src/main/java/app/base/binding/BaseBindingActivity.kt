/*
 * Gives subclasses a data-bound content view: onCreate registers the activity with
 * ActivityTracker, inflates getLayoutId into mView, then runs initView before initData; onDestroy
 * unregisters it first.
 */
package app.base.binding

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.manager.ActivityTracker

/**
 * Base activity that inflates its layout through data binding.
 */
abstract class BaseBindingActivity<T : ViewDataBinding> : AppCompatActivity() {

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mView: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.track(this)
        mView = DataBindingUtil.setContentView(this, getLayoutId())
        initView()
        initData()
    }

    override fun onDestroy() {
        ActivityTracker.unTrack(this)
        super.onDestroy()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

}
