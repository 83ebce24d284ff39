/*
 * Room converter that stores a List<Int> column as a JSON array, so [1, 2, 3] becomes the text
 * "[1,2,3]" and reads back as the same list.
 */
package net.quadetec.quadetec.database.converter

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object IntListConverter {

    private val serializer = ListSerializer(Int.serializer())

    @TypeConverter
    fun toIntList(value: String?): List<Int>? {
        // A null column gives null without parsing, and text that is not a JSON int array throws.
        return value?.let { Json.decodeFromString(serializer, value) }
    }

    @TypeConverter
    fun fromIntList(values: List<Int>): String {
        return Json.encodeToString(serializer, values)
    }
}
