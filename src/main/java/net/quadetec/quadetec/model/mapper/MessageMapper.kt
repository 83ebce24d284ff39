/*
 * Copies a message's language, title and content unchanged from the network form to the stored
 * form, and from the stored form to the domain form.
 */
package net.quadetec.quadetec.model.mapper

import net.quadetec.quadetec.database.entity.MessageEntity
import net.quadetec.quadetec.model.Message
import net.quadetec.quadetec.network.dto.MessageDto

object MessageMapper {
    fun MessageDto.toEntity() = MessageEntity(
        lang = lang,
        title = title,
        content = content
    )

    fun MessageEntity.toDomain() = Message(
        lang = lang,
        title = title,
        content = content
    )
}
