// Stand-in for Anko (org.jetbrains.anko:anko-support-v4-commons, SupportIntents.kt): Fragment.startActivity<T>(vararg extras) for androidx fragments.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)
