/*
 * Holds three strings whose serialized keys are capitalized via SerialName, e.g. content as
 * Content.
 */
package net.quadetec.quadetec.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageDto(
    @SerialName("Content") val content: String,
    @SerialName("Title") val title: String,
    @SerialName("Lang") val lang: String
)
