/*
 * Launches MainActivity once the word server rule has set up the environment, then polls until the
 * greeting appears. It then prints the unmerged semantics texts and saves a bitmap drawn from the
 * window's decor view.
 */
package net.quadetec.quadetec

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: launches MainActivity under Robolectric (the host) against the word
 * server stand-in, waits for Home, prints the texts shown and writes target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    private val app = createAndroidComposeRule<MainActivity>()

    /**
     * The outer rule runs first, so the server URL and the cleared DataStore are in place before
     * the activity launches.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(WordServerRule()).around(app)

    @Test
    fun start() {
        // The test fails if no text containing Welkom appears within 60 seconds.
        app.waitUntil(60_000) { app.onAllNodesWithText("Welkom", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Collects texts depth-first: a node's own Text entries come before its children's, and
        // nodes without Text add nothing.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        texts(app.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach(::println)
        val view = app.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist,
        // or opening the stream throws.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/home.png")
    }
}
