/*
 * Hilt module that gives the whole app one BillingClientWrapper, built from the application
 * context.
 */
package net.quadetec.quadetec.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import net.quadetec.quadetec.billing.BillingClientWrapper

@Module
@InstallIn(SingletonComponent::class)
object BillingModule {

    /**
     * Singleton scope makes every injection point receive the same wrapper instance for as long as
     * the application component lives.
     */
    @Provides
    @Singleton
    fun provideBillingClientWrapper(
        @ApplicationContext context: Context
    ): BillingClientWrapper = BillingClientWrapper(context)
}
