/*
 * Holds one word record with its tag and language id lists, decoded through kotlinx.serialization.
 */
package net.quadetec.quadetec.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class WordDto (
    val id: Int,
    val word: String,
    val tags: List<Int>,
    @SerialName("langs") val languages: List<Int>,
)
