package net.quadetec.quadetec.repository

/**
 * Subscription product id; purchase lookups match this exact string, so keep it unchanged.
 */
private const val REMOVED_ADS_SUBSCRIPTION = "remove_add_subscription"
