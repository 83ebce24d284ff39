package net.quadetec.quadetec.billing

/**
 * Carries only a message; no cause or response code is attached.
 */
class BillingClientException(message: String) : Exception(message)
