/*
 * Before each test, starts a WordServer on the data folder, publishes its base URL as the
 * quadetec.baseUrl system property and clears the preferences; after the test, stops the server.
 */
package net.quadetec.quadetec

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import net.quadetec.quadetec.di.DatastoreModule
import net.quadetec.quadetec.stub.WordServer
import org.junit.rules.ExternalResource

/**
 * Points the app at the word server stand-in on 127.0.0.1 and empties the DataStore, which
 * outlives a test in Robolectric's sandbox, before the app starts.
 */
class WordServerRule(private val data: Path = Path.of("stubs/server-data")) : ExternalResource() {
    lateinit var server: WordServer

    override fun before() {
        server = WordServer(data)
        System.setProperty("quadetec.baseUrl", server.baseUrl())
        // runBlocking holds the test until the cleared preferences have been written.
        runBlocking {
            DatastoreModule.provideDatastore(ApplicationProvider.getApplicationContext()).edit { it.clear() }
        }
    }

    override fun after() = server.stop()
}
