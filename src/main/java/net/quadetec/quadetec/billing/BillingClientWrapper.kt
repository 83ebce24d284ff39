/*
 * Wraps one Play Billing client that also listens for its own purchase updates. launchBillingFlow
 * and queryPurchases both call connect first, which suspends until a connection attempt reports
 * and throws when it fails. Purchases from either path land in the purchases flow.
 * onPurchasesUpdated also acknowledges each purchased, unacknowledged one on the IO dispatcher and
 * raises the acknowledged flag. Only subscription products are queried and sold, while pending
 * one-time purchases are enabled on the client.
 */
package net.quadetec.quadetec.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * The app's access to Play Billing: the connection, the purchase flow and the known purchases.
 */
class BillingClientWrapper(context: Context) : PurchasesUpdatedListener {

    /**
     * Holds the last list reported by queryPurchases or onPurchasesUpdated; it starts empty and is
     * always replaced whole, never merged.
     */
    private val _purchases = MutableStateFlow<List<Purchase>>(emptyList())
    val purchases: StateFlow<List<Purchase>> = _purchases.asStateFlow()

    /**
     * Becomes true after any successful acknowledgement; nothing in this class sets it back to
     * false.
     */
    private val newPurchaseAcknowledged = MutableStateFlow(false)

    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    fun isNewPurchaseAcknowledged(): StateFlow<Boolean> = newPurchaseAcknowledged.asStateFlow()

    /**
     * onResult gets true only for an OK setup response. With retry, every disconnect starts a new
     * connection with the same callback, so onResult can run again on each reconnect.
     */
    fun startBillingConnection(retry: Boolean = false, onResult: (Boolean) -> Unit = {}) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Timber.d("Billing setup finished: ${billingResult.debugMessage}")
                onResult(billingResult.responseCode == BillingResponseCode.OK)
            }

            override fun onBillingServiceDisconnected() {
                if (retry) startBillingConnection(retry, onResult)
            }
        })
    }

    fun terminateBillingConnection() = billingClient.endConnection()

    /**
     * Connects, looks up productId as a subscription and takes the first product and its first
     * offer token, then opens the purchase sheet. The outcome arrives later in onPurchasesUpdated,
     * not here. It throws BillingClientException when the product or an offer is missing or the
     * launch is not OK.
     */
    suspend fun launchBillingFlow(activity: Activity, productId: String) {
        connect()
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(ProductType.SUBS)
            .build()
        val productDetails = billingClient.queryProductDetails(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        ).productDetailsList?.firstOrNull() ?: throw BillingClientException("Product $productId not found")
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
            ?: throw BillingClientException("Product $productId has no offer")
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
        ).build()
        val result = billingClient.launchBillingFlow(activity, params)
        if (result.responseCode != BillingResponseCode.OK) throw BillingClientException(result.debugMessage)
    }

    /**
     * Refreshes the purchases flow and hands the purchases to onSuccess; throws when the store
     * can't be reached.
     */
    suspend fun queryPurchases(onSuccess: (List<Purchase>) -> Unit = {}, onError: (BillingResult) -> Unit = {}) {
        connect()
        val result = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()
        )
        // A non-OK result leaves the purchases flow unchanged and only reaches onError.
        if (result.billingResult.responseCode == BillingResponseCode.OK) {
            _purchases.value = result.purchasesList
            onSuccess(result.purchasesList)
        } else {
            onError(result.billingResult)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Cancelled or failed updates, and a null list, leave the known purchases as they are.
        if (billingResult.responseCode != BillingResponseCode.OK || purchases == null) return
        _purchases.value = purchases
        CoroutineScope(Dispatchers.IO).launch {
            // Pending purchases and those already acknowledged are skipped, and the rest are
            // acknowledged one after another. A failed acknowledgement just leaves the flag
            // unchanged.
            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
                .forEach { purchase ->
                    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    if (billingClient.acknowledgePurchase(params).responseCode == BillingResponseCode.OK) {
                        newPurchaseAcknowledged.value = true
                    }
                }
        }
    }

    private suspend fun connect() {
        // A client that is already ready is reused; otherwise a single attempt without retry is
        // made.
        if (billingClient.isReady) return
        // Suspends until the setup callback reports; the isActive check keeps a cancelled caller
        // from being resumed.
        val connected = suspendCancellableCoroutine { continuation ->
            startBillingConnection { if (continuation.isActive) continuation.resume(it) }
        }
        if (!connected) throw FailedToConnectBillingClientException()
    }
}
