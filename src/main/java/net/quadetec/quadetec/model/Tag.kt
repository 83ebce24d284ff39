/*
 * Immutable tag with user and selected flags, plus translations keyed by Int.
 */
package net.quadetec.quadetec.model

data class Tag(
        val id: Int,
        val tag: String,
        val user: Boolean,
        val selected: Boolean,
        val translations: Map<Int, String>
)
