/*
 * Immutable value pairing a numeric language id with a name.
 */
package net.quadetec.quadetec.model

data class Language(
        val id: Int,
        val name: String)
