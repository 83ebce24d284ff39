/*
 * Serializable tag record; only translation has a default, so it alone may be absent from the
 * input.
 */
package net.quadetec.quadetec.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class TagDto(
    val id: Int,
    val tag: String,
    val user: Boolean,
    val selected: Boolean,
    val translation: Map<String, String>? = null,
)
