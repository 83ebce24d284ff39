/*
 * Recursively unwraps ContextWrapper base contexts until a ComponentActivity is found, and returns
 * null when the chain ends without one.
 */
package net.quadetec.quadetec.ui.util

import android.content.Context
import android.content.ContextWrapper

import androidx.activity.ComponentActivity

fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> this.baseContext.getActivity()
    else -> null
}
