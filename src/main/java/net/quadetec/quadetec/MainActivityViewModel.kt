/*
 * Holds the main screen's state. On creation it starts a content sync and opens the billing
 * connection, which it closes when the view model is cleared. The UI observes uiState, which stays
 * Loading until the sync returns and then becomes Success. Ads SDK setup is left to the caller
 * because it needs a Context.
 */
package net.quadetec.quadetec

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.MobileAds
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.quadetec.quadetec.repository.InAppPurchaseRepository
import net.quadetec.quadetec.usecase.SyncContentUseCase
import timber.log.Timber

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val syncContentUseCase: SyncContentUseCase,
    private val inAppPurchaseRepository: InAppPurchaseRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<MainActivityUiState>(MainActivityUiState.Loading)
    val uiState: StateFlow<MainActivityUiState> = _uiState.asStateFlow()

    private val adMobTestDeviceIds = listOf("0152DD18DE8022AB29DB0975BAA83AA4")

    init {
        syncContent()
        initBillingConnection()
    }

    private fun syncContent() {
        viewModelScope.launch {
            syncContentUseCase()
            // Runs only after syncContentUseCase returns, so if that call throws, this line is
            // never reached.
            _uiState.emit(MainActivityUiState.Success)
        }
    }

    private fun initBillingConnection() {
        inAppPurchaseRepository.startBillingConnection(true)
    }

    fun initializeMobileAdsSdk(context: Context) {
        MobileAds.initialize(context) {
            Timber.d("MobileAds initialized.")
        }
    }

    override fun onCleared() {
        // Pairs with the startBillingConnection call made from init.
        inAppPurchaseRepository.terminateBillingConnection()
    }
}
