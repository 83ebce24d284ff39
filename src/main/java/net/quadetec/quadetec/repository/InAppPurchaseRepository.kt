/*
 * Exposes billing operations and whether the ad-removal subscription is owned, backed by a cached
 * DataStore preference. Most members delegate to the billing wrapper, fixing the product id. The
 * subscription flow emits the cached flag first, asks billing for purchases, then mirrors the
 * wrapper's purchase stream and persists any change.
 */
package net.quadetec.quadetec.repository

import android.app.Activity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import net.quadetec.quadetec.billing.BillingClientWrapper
import net.quadetec.quadetec.preferences.PreferencesKeys
import timber.log.Timber

/**
 * Product id used both to launch the purchase flow and to match owned purchases.
 */
private const val REMOVED_ADS_SUBSCRIPTION = "remove_add_subscription"

class InAppPurchaseRepository(
    private val billingClientWrapper: BillingClientWrapper,
    private val dataStore: DataStore<Preferences>,
) {
    fun startBillingConnection(
        retry: Boolean = false,
        onResult: (Boolean) -> Unit = {}
    ) = billingClientWrapper.startBillingConnection(retry, onResult)

    suspend fun launchBillingFlow(activity: Activity) =
        billingClientWrapper.launchBillingFlow(activity, REMOVED_ADS_SUBSCRIPTION)

    suspend fun queryPurchases(
        onSuccess: (List<Purchase>) -> Unit = {},
        onError: (BillingResult) -> Unit = {},
    ) = billingClientWrapper.queryPurchases(onSuccess, onError)

    fun terminateBillingConnection() = billingClientWrapper.terminateBillingConnection()

    /**
     * Read once when the repository is constructed, not on each access.
     */
    val isNewPurchaseAcknowledged = billingClientWrapper.isNewPurchaseAcknowledged()

    /**
     * Cold flow: each collector rereads the preference and starts its own purchase query.
     */
    val hasRemoveAdsSubscription: Flow<Boolean> = flow {
        // Emitting the stored flag first gives collectors a value before billing answers.
        // prefValue holds the last persisted value.
        var prefValue = dataStore.data
            .map { preferences ->
                preferences[PreferencesKeys.HAS_REMOVE_ADDS_SUBSCRIPTION] ?: false
            }
            .first()
        emit(prefValue)

        // A failed query is only logged; the flow still goes on to observe purchases.
        try {
            billingClientWrapper.queryPurchases()
        } catch (e: Exception) {
            Timber.w(e)
        }

        // An empty purchase list yields false, so a cached true is overwritten with false.
        emitAll(billingClientWrapper.purchases
            .map { purchases ->
                val hasRemoveAdsSubscription = purchases
                    .any { purchase ->
                        return@any purchase.products.contains(REMOVED_ADS_SUBSCRIPTION)
                    }

                // Make sure we don't do unnecessary writes
                if (hasRemoveAdsSubscription != prefValue) {
                    // Updated before the write, so a repeated identical result skips writing.
                    prefValue = hasRemoveAdsSubscription
                    dataStore.edit { preferences ->
                        preferences[PreferencesKeys.HAS_REMOVE_ADDS_SUBSCRIPTION] =
                            hasRemoveAdsSubscription
                    }
                }

                // Emitted on every purchases update, even when unchanged.
                hasRemoveAdsSubscription
            })
    }
}
