/*
 * Holds one word by id, with its done flag false unless given.
 */
package net.quadetec.quadetec.model

data class Word(val id: Int, val word: String, val done: Boolean = false)
