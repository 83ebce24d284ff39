/*
 * Declares the Room database that stores games, rounds, languages, messages, signs, tags, words,
 * teams, players and their link tables, and hands out one DAO per area. Its schema version and
 * migration list come from Migrations, and the two converters turn list and map fields into JSON
 * text columns. Callers get a database only through build().
 */
package net.quadetec.quadetec.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import net.quadetec.quadetec.database.converter.IntListConverter
import net.quadetec.quadetec.database.converter.TagTranslationsConverter
import net.quadetec.quadetec.database.dao.GameDao
import net.quadetec.quadetec.database.dao.GameRoundDao
import net.quadetec.quadetec.database.dao.LanguageDao
import net.quadetec.quadetec.database.dao.MessageDao
import net.quadetec.quadetec.database.dao.TagDao
import net.quadetec.quadetec.database.dao.WordDao
import net.quadetec.quadetec.database.dao.WordLanguageDao
import net.quadetec.quadetec.database.dao.WordTagDao
import net.quadetec.quadetec.database.entity.GameEntity
import net.quadetec.quadetec.database.entity.GameRoundEntity
import net.quadetec.quadetec.database.entity.GameRoundWordCrossRef
import net.quadetec.quadetec.database.entity.LanguageEntity
import net.quadetec.quadetec.database.entity.MessageEntity
import net.quadetec.quadetec.database.entity.PlayerEntity
import net.quadetec.quadetec.database.entity.SignEntity
import net.quadetec.quadetec.database.entity.TagEntity
import net.quadetec.quadetec.database.entity.TeamEntity
import net.quadetec.quadetec.database.entity.WordEntity
import net.quadetec.quadetec.database.entity.WordLanguageCrossRef
import net.quadetec.quadetec.database.entity.WordTagCrossRef

/**
 * Every entity listed here becomes a table, and any change to this list or to an entity's fields
 * needs DB_VERSION raised.
 */
@Database(
    entities = [
        GameEntity::class,
        GameRoundEntity::class,
        LanguageEntity::class,
        MessageEntity::class,
        SignEntity::class,
        TagEntity::class,
        WordEntity::class,
        TeamEntity::class,
        PlayerEntity::class,
        WordLanguageCrossRef::class,
        WordTagCrossRef::class,
        GameRoundWordCrossRef::class,
    ],
    version = Migrations.DB_VERSION
)
/**
 * These converters apply to the whole database, so any List<Int> or Map<Int, String> field in any
 * entity is stored as JSON text.
 */
@TypeConverters(IntListConverter::class, TagTranslationsConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun gameDao(): GameDao
    abstract fun gameRoundDao(): GameRoundDao
    abstract fun languageDao(): LanguageDao
    abstract fun messageDao(): MessageDao
    abstract fun tagDao(): TagDao
    abstract fun wordDao(): WordDao
    abstract fun wordLanguageDao(): WordLanguageDao
    abstract fun wordTagDao(): WordTagDao

    companion object {
        /**
         * The file name under the app's database directory; changing it makes Room open a new,
         * empty file.
         */
        private const val DB_FILE_NAME = "app_database.db"

        /**
         * Each call builds a new instance, so callers that need one shared database must keep the
         * result themselves. On a version change with no matching migration in Migrations.ALL,
         * fallbackToDestructiveMigration makes Room drop and recreate every table, which erases
         * stored games, words and tags.
         */
        fun build(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, DB_FILE_NAME)
                .addMigrations(*Migrations.ALL)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
