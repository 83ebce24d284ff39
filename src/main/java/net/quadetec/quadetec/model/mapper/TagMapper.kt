/*
 * Converts tags from the network form to the stored form, and from the stored form to the domain
 * form.
 */
package net.quadetec.quadetec.model.mapper

import net.quadetec.quadetec.database.entity.TagEntity
import net.quadetec.quadetec.model.Tag
import net.quadetec.quadetec.network.dto.TagDto

object TagMapper {
    fun TagDto.toEntity() = TagEntity(
        tagId = id,
        tag = tag,
        user = user,
        selected = selected,
        translations = translation?.map { entry -> entry.key.toInt() to entry.value }?.toMap() ?: emptyMap()
    )

    fun TagEntity.toDomain() = Tag(
        id = tagId,
        tag = tag,
        user = user,
        selected = selected,
        translations = translations
    )
}
