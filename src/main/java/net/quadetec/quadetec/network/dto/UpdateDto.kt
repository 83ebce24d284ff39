/*
 * Holds a message list and an update flag, read from the capitalized keys Messages and Update.
 */
package net.quadetec.quadetec.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateDto(
    @SerialName("Messages")
    val messages: List<MessageDto>,
    @SerialName("Update")
    val update: Boolean,
)
