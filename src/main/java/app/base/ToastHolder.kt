/*
 * Shared by all toasts through manager; context is lateinit and must be set before the first
 * toast, as VideoApplication does.
 */
package app.base

import android.content.Context
import android.widget.Toast

/**
 * The application context that toasts use, and the toast that is showing.
 */
class ToastHolder {
    lateinit var context: Context
    var toast: Toast? = null

    companion object {
        val manager = ToastHolder()
    }
}
