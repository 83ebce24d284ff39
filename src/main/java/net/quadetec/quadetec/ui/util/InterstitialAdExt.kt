/*
 * Shows an interstitial ad after attaching a full-screen callback that logs every ad lifecycle
 * event and passes only dismissal and show failure to the caller's lambdas.
 */
package net.quadetec.quadetec.ui.util

import android.app.Activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

import timber.log.Timber

fun InterstitialAd.showInterstitial(
    activity: Activity,
    onDismissed: () -> Unit,
    onFailedToShow: () -> Unit,
) {
    // The callback is set before show() so this showing's events reach the lambdas, and the
    // assignment replaces any callback attached earlier.
    this.fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            Timber.d("Ad was clicked.")
        }

        override fun onAdDismissedFullScreenContent() {
            Timber.d("Ad dismissed fullscreen content.")
            onDismissed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Timber.w("Ad failed to show fullscreen content.")
            onFailedToShow()
        }

        override fun onAdImpression() {
            Timber.d("Ad recorded an impression.")
        }

        override fun onAdShowedFullScreenContent() {
            Timber.d("Ad showed fullscreen content.")
        }
    }

    show(activity)
}
