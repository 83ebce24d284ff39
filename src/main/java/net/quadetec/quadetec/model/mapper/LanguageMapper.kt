/*
 * Copies a language's id and name from the network form to the stored form, and from the stored
 * form to the domain form.
 */
package net.quadetec.quadetec.model.mapper

import net.quadetec.quadetec.database.entity.LanguageEntity
import net.quadetec.quadetec.model.Language
import net.quadetec.quadetec.network.dto.LanguageDto

object LanguageMapper {
    fun LanguageDto.toEntity() = LanguageEntity(
        languageId = id,
        name = name
    )

    fun LanguageEntity.toDomain() = Language(
        id = languageId,
        name = name
    )
}
