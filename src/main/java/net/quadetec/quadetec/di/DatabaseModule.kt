/*
 * Hilt module that exposes the app's Room database and its DAOs for injection. The database is
 * built once per application component through AppDatabase.build. Every DAO provider takes that
 * single instance and asks it for the matching DAO, so all DAOs work against one database. The DAO
 * providers carry no scope, so Hilt calls them again on each injection.
 */
package net.quadetec.quadetec.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import net.quadetec.quadetec.database.AppDatabase
import net.quadetec.quadetec.database.dao.GameDao
import net.quadetec.quadetec.database.dao.GameRoundDao
import net.quadetec.quadetec.database.dao.LanguageDao
import net.quadetec.quadetec.database.dao.MessageDao
import net.quadetec.quadetec.database.dao.TagDao
import net.quadetec.quadetec.database.dao.WordDao
import net.quadetec.quadetec.database.dao.WordLanguageDao
import net.quadetec.quadetec.database.dao.WordTagDao

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * Singleton scope is what keeps one database for the app; without it, each injection would
     * call AppDatabase.build again.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        AppDatabase.build(context)

    /**
     * Unscoped, so each request calls gameDao() on the shared database rather than caching the DAO
     * here; the other DAO providers below follow the same pattern.
     */
    @Provides
    fun provideGameDao(appDatabase: AppDatabase): GameDao =
        appDatabase.gameDao()

    @Provides
    fun provideGameRoundDao(appDatabase: AppDatabase): GameRoundDao =
        appDatabase.gameRoundDao()

    @Provides
    fun provideLanguageDao(appDatabase: AppDatabase): LanguageDao =
        appDatabase.languageDao()

    @Provides
    fun provideMessageDao(appDatabase: AppDatabase): MessageDao =
        appDatabase.messageDao()

    @Provides
    fun provideTagDao(appDatabase: AppDatabase): TagDao =
        appDatabase.tagDao()

    @Provides
    fun provideWordLanguageDao(appDatabase: AppDatabase): WordLanguageDao =
        appDatabase.wordLanguageDao()

    @Provides
    fun provideWordTagDao(appDatabase: AppDatabase): WordTagDao =
        appDatabase.wordTagDao()

    @Provides
    fun provideWordDao(appDatabase: AppDatabase): WordDao =
        appDatabase.wordDao()
}
