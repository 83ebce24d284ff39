/*
 * Immutable player record with an order value; id and teamId default to 0.
 */
package net.quadetec.quadetec.model

data class Player(
        val id: Long = 0,
        val name: String,
        val order: Int,
        val teamId: Long = 0
)
