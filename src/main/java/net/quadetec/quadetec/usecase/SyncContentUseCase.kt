/*
 * Syncs content when updates are reported: languages and tags run in parallel, and words sync only
 * if both succeed. Errors are logged and reported as false rather than thrown.
 */
package net.quadetec.quadetec.usecase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.datetime.Clock

import net.quadetec.quadetec.repository.SettingsRepository
import net.quadetec.quadetec.repository.WordRepository

import timber.log.Timber

class SyncContentUseCase @Inject constructor(
    val settingsRepository: SettingsRepository,
    private val wordRepository: WordRepository
) {
    /**
     * Returns true when no update is pending or both parallel syncs succeed; if tags fail, words
     * are skipped and the result is false.
     */
    suspend operator fun invoke(): Boolean = coroutineScope {
        val syncSucceeded = try {
            if (!settingsRepository.checkForUpdates()) {
                Timber.d("No updates available")
                return@coroutineScope true
            }

            Timber.d("Start syncing resources")

            // Run both syncs concurrently and wait for them to complete
            val succeeded = awaitAll(
                tryAsync { settingsRepository.syncLanguages() },
                tryAsync { settingsRepository.syncTags() }
            ).all { success ->
                success == true
            }

            if (succeeded) {
                wordRepository.syncWords()
            }

            // Also runs when a parallel sync failed, but an exception from syncWords jumps to the
            // catch and skips it.
            settingsRepository.setLastUpdated(Clock.System.now().toEpochMilliseconds())
            succeeded
        } catch (e: Throwable) {
            Timber.w(e)
            false
        }

        Timber.d("Finished syncing resources")
        syncSucceeded
    }

    // Helper function that wraps an async block and handles exceptions
    @Suppress("TooGenericExceptionCaught")
    private fun CoroutineScope.tryAsync(block: suspend CoroutineScope.() -> Unit): Deferred<Boolean> = async {
        // Turning a thrown error into false keeps it from cancelling the sibling sync and the
        // enclosing scope.
        try {
            block()
            true
        } catch (e: Throwable) {
            Timber.w(e)
            false
        }
    }
}
