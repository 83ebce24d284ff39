/*
 * Room converter that stores a Map<Int, String> column as a JSON object. Because JSON keys are
 * strings, mapOf(1 to "a") is stored as {"1":"a"} and read back with the Int key.
 */
package net.quadetec.quadetec.database.converter

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object TagTranslationsConverter {

    private val serializer = MapSerializer(Int.serializer(), String.serializer())

    @TypeConverter
    fun toTranslationsMap(value: String?): Map<Int, String>? {
        // A null column gives null; text that is not such an object throws.
        return value?.let { Json.decodeFromString(serializer, value) }
    }

    @TypeConverter
    fun fromTranslationsMap(translations: Map<Int, String>): String {
        return Json.encodeToString(serializer, translations)
    }
}
