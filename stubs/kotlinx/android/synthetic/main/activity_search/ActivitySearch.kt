// Stand-in for the view accessors that the Kotlin Android Extensions plugin (gone from today's
// Kotlin) generated from layout activity_search.
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.video.core.ui.widget.MultiStatusView
import com.draranix.video.R

/**
 * Each access calls findViewById; the plugin's accessors cached the view.
 */
val Activity.et_search: EditText get() = findViewById(R.id.et_search)

val Activity.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)

val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)

val Activity.mMultiStatusView: MultiStatusView get() = findViewById(R.id.mMultiStatusView)
