/*
 * Converts words from the network form and the domain form to the stored form, and from the stored
 * form to the domain form.
 */
package net.quadetec.quadetec.model.mapper

import net.quadetec.quadetec.database.entity.WordEntity
import net.quadetec.quadetec.model.Word
import net.quadetec.quadetec.network.dto.WordDto

object WordMapper {
    /**
     * The network form carries no done flag, so the entity's default done value applies.
     */
    fun WordDto.toEntity() = WordEntity(
        wordId = id,
        word = word
    )

    fun Word.toEntity() = WordEntity(
        wordId = id,
        word = word,
        done = done
    )

    fun WordEntity.toDomain() = Word(
        id = wordId,
        word = word,
        done = done
    )
}
