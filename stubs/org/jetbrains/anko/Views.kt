// Stand-in for Anko (org.jetbrains.anko:anko-sdk / anko-commons): View.find<T>(id) and the TextView.textColor property.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id)!!

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
