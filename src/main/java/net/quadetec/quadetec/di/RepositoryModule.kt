/*
 * Hilt module that assembles the app's repositories from the DAOs, network API, preferences
 * DataStore and billing wrapper supplied by the other modules. Each provider passes its injected
 * dependencies to the repository constructor in the order the constructor takes them. None of
 * these providers is scoped, so each injection point gets a newly built repository. The database,
 * DataStore and billing wrapper they receive are singletons.
 */
package net.quadetec.quadetec.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import net.quadetec.quadetec.billing.BillingClientWrapper
import net.quadetec.quadetec.database.dao.GameDao
import net.quadetec.quadetec.database.dao.GameRoundDao
import net.quadetec.quadetec.database.dao.LanguageDao
import net.quadetec.quadetec.database.dao.MessageDao
import net.quadetec.quadetec.database.dao.TagDao
import net.quadetec.quadetec.database.dao.WordDao
import net.quadetec.quadetec.database.dao.WordLanguageDao
import net.quadetec.quadetec.database.dao.WordTagDao
import net.quadetec.quadetec.network.QuadeTecApi
import net.quadetec.quadetec.repository.GameRepository
import net.quadetec.quadetec.repository.InAppPurchaseRepository
import net.quadetec.quadetec.repository.SettingsRepository
import net.quadetec.quadetec.repository.WordRepository

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {
    /**
     * The return type is inferred from the constructor call, so any change to a repository
     * constructor's parameters must be mirrored in its provider here.
     */
    @Provides
    fun provideGameRepository(
        gameDao: GameDao,
        gameRoundDao: GameRoundDao,
    ) = GameRepository(
        gameDao,
        gameRoundDao,
    )

    /**
     * This receives the same DataStore instance as InAppPurchaseRepository, because
     * DatastoreModule provides it as a singleton.
     */
    @Provides
    fun provideSettingsRepository(
        quadeTecApi: QuadeTecApi,
        languageDao: LanguageDao,
        messageDao: MessageDao,
        tagDao: TagDao,
        dataStore: DataStore<Preferences>,
    ) = SettingsRepository(
        quadeTecApi,
        languageDao,
        messageDao,
        tagDao,
        dataStore,
    )

    @Provides
    fun provideWordRepository(
        quadeTecApi: QuadeTecApi,
        wordDao: WordDao,
        wordLanguageDao: WordLanguageDao,
        wordTagDao: WordTagDao,
    ) = WordRepository(
        quadeTecApi,
        wordDao,
        wordLanguageDao,
        wordTagDao,
    )

    /**
     * Both the billing wrapper and the DataStore come from singleton providers, so every copy of
     * this repository shares them.
     */
    @Provides
    fun provideInAppPurchaseRepository(
        billingClientWrapper: BillingClientWrapper,
        dataStore: DataStore<Preferences>,
    ) = InAppPurchaseRepository(
        billingClientWrapper,
        dataStore
    )
}
