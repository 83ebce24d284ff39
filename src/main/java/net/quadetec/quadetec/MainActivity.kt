/*
 * Hosts the whole Compose UI under QuadeTecTheme and injects itself from the Hilt activity
 * component as soon as a context is available. Every view model it creates goes through Hilt's
 * factory. onCreate installs the splash screen first and prepares the saved-state holder before
 * super.onCreate restores state. It then keeps the splash up while MainActivityViewModel reports
 * Loading and starts the mobile ads SDK through that view model before setting the content. The
 * holder is cleared again in onDestroy.
 */
package net.quadetec.quadetec

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder
import net.quadetec.quadetec.ui.QuadeTecApp
import net.quadetec.quadetec.ui.theme.QuadeTecTheme

/**
 * Does what Hilt's generated base class would: injects itself from the activity component and
 * hands Hilt's view model factory to the view models it and its screens create.
 */
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    private val viewModel: MainActivityViewModel by viewModels()

    init {
        // ComponentActivity fires this listener inside super.onCreate, once the context is
        // attached, so injection is done before onCreate reads any injected member.
        addOnContextAvailableListener {
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
        }
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        // An invalid holder gets the default creation extras, so view models built through Hilt
        // that need a SavedStateHandle can read the activity's saved state.
        savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
            if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
        }
        super.onCreate(savedInstanceState)
        // The splash screen stays until the start sync has ended.
        splashScreen.setKeepOnScreenCondition { viewModel.uiState.value == MainActivityUiState.Loading }
        viewModel.initializeMobileAdsSdk(this)
        setContent {
            QuadeTecTheme {
                QuadeTecApp()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }
}
