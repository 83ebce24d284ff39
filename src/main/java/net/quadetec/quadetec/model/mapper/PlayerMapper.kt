/*
 * Copies a player's id, name, order and team id between the domain form and the stored form, in
 * both directions.
 */
package net.quadetec.quadetec.model.mapper

import net.quadetec.quadetec.database.entity.PlayerEntity
import net.quadetec.quadetec.model.Player

object PlayerMapper {
    fun Player.toEntity() = PlayerEntity(
        id = id,
        name = name,
        order = order,
        teamId = teamId
    )

    fun PlayerEntity.toDomain() = Player(
        id = id,
        name = name,
        order = order,
        teamId = teamId
    )
}
