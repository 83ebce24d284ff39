/*
 * Immutable text value: a title and content tagged with a language string.
 */
package net.quadetec.quadetec.model

data class Message(
        val lang: String,
        val title: String,
        val content: String
)
