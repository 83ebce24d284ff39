/*
 * Provides one app-wide Ktor HttpClient and the QuadeTecApi built on it, both as singletons of the
 * Hilt singleton component.
 */
package net.quadetec.quadetec.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import net.quadetec.quadetec.BuildConfig
import net.quadetec.quadetec.network.QuadeTecApi

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The system property points the app at another word server, such as a local one.
     */
    @Provides
    @Singleton
    fun provideHttpClient(): HttpClient = HttpClient {
        install(ContentNegotiation) {
            // Unknown JSON keys are ignored, so extra fields in server responses don't fail
            // decoding.
            json(Json { ignoreUnknownKeys = true })
        }
        defaultRequest {
            // Relative request paths resolve against this URL; the BuildConfig value applies only
            // when the property is unset.
            url(System.getProperty("quadetec.baseUrl") ?: BuildConfig.BASE_URL)
        }
    }

    @Provides
    @Singleton
    fun provideQuadeTecApi(client: HttpClient): QuadeTecApi = QuadeTecApi(client)
}
