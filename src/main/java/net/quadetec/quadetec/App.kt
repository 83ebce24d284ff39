/*
 * Builds the app-wide Hilt singleton component lazily through ApplicationComponentManager and
 * injects the App instance from it in onCreate.
 */
package net.quadetec.quadetec

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Does what Hilt's generated base class would: builds the singleton component on first use and
 * injects the application with it.
 */
class App : Application(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager {
        DaggerApp_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection runs before super.onCreate(), so injected members are already set when the
     * framework's own onCreate logic runs.
     */
    override fun onCreate() {
        (generatedComponent() as App_GeneratedInjector).injectApp(this)
        super.onCreate()
    }
}
