/*
 * Hilt module that supplies the app's preferences DataStore, kept in a file named user_preferences
 * and shared as one singleton.
 */
package net.quadetec.quadetec.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatastoreModule {

    private const val USER_PREFERENCES_NAME = "user_preferences"

    /**
     * The delegate creates the DataStore once and reuses it for later reads. DataStore rejects two
     * active instances for the same file, so this must remain the only place that opens
     * user_preferences.
     */
    private val Context.dataStore by preferencesDataStore(
        name = USER_PREFERENCES_NAME
    )

    @Provides
    @Singleton
    fun provideDatastore(@ApplicationContext context: Context): DataStore<Preferences> =
        context.dataStore
}
