package net.quadetec.quadetec.billing

/**
 * Carries only a message; no cause or response code is attached.
 */
class BillingClientException(message: String) : Exception(message)

/**
 * Thrown when the billing client can't connect to the store.
 */
class FailedToConnectBillingClientException : Exception("Failed to connect to the billing client")
