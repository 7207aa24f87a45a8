/*
 * Extension helpers: a ViewModel lookup scoped to an activity or a fragment, and a toast shown
 * through the shared ToastHolder.
 */
package app.base.extensions

import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.base.ToastHolder

/**
 * The same class returns the same instance for this activity's lifetime.
 */
fun <T : ViewModel> AppCompatActivity.obtainViewModel(viewModelClass: Class<T>): T {
    val viewModelProvider = ViewModelProviders.of(this)
    return viewModelProvider.get(viewModelClass)
}

/**
 * Scoped to the fragment, not its activity, so two fragments get separate instances of the same
 * class.
 */
fun <T : ViewModel> Fragment.obtainViewModel(viewModelClass: Class<T>): T {
    val viewModelProvider = ViewModelProviders.of(this)
    return viewModelProvider.get(viewModelClass)
}

// Cancels the previous toast so only the latest text stays visible.
fun Context.toast(text: String) {
    // The receiver context is not used; the toast is built on ToastHolder's context, so that
    // context must already be set.
    ToastHolder.manager.toast?.cancel()
    // Stored in the holder so the next call cancels it; text is set after creation.
    ToastHolder.manager.toast = Toast.makeText(ToastHolder.manager.context,"",Toast.LENGTH_SHORT)
    ToastHolder.manager.toast?.setText(text)
    ToastHolder.manager.toast?.show()
}
