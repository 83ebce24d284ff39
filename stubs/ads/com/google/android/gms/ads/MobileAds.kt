/*
 * Stand-in for Google's Mobile Ads SDK (play-services-ads), which can't be had here: just the
 * members the app calls. It serves no real ads: a loaded ad is blank and, shown, reports that it
 * was shown and then dismissed.
 */
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /**
     * Calls back at once with the Context; the real SDK passes an InitializationStatus later.
     */
    fun initialize(context: Context, onInitializationComplete: (Context) -> Unit) = onInitializationComplete(context)
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}
