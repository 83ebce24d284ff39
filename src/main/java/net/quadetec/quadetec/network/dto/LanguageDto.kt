/*
 * Holds a numeric id and a name, serialized under those property names.
 */
package net.quadetec.quadetec.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class LanguageDto(val id: Int, val name: String)
