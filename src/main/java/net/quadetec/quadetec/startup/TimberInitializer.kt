/*
 * An App Startup initializer with no dependencies that, when created, only writes a debug log
 * line.
 */
package net.quadetec.quadetec.startup

import android.content.Context

import androidx.startup.Initializer

import timber.log.Timber

class TimberInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Timber.d("Timber is initialized")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
