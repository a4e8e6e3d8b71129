/*
 * Inflates every file under src/main/res/layout, in name order, with the app's AppTheme. Each
 * failure is collected as a line of layout name, exception class and first message line. A file
 * whose text carries a data-binding layout tag must inflate through DataBindingUtil into a
 * binding; other files go through the plain inflater. The texts and hints of every TextView in the
 * resulting tree are then matched against placeholder.
 */
package jp.co.melneren.mobility.service

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every layout of the app inflates, and each data-bound one into a binding (the app's mapper knows them all),
 * with no generator placeholder among the words its views show.
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {
    @Test
    fun everyLayoutInflatesIntoItsBinding() {
        val app = RuntimeEnvironment.getApplication()
        val context = ContextThemeWrapper(app, app.resources.getIdentifier("AppTheme", "style", app.packageName))
        val inflater = LayoutInflater.from(context)
        // The path is relative to the working directory, so the test has to run from the module's
        // folder; otherwise listFiles gives null and !! throws.
        val failures = File("src/main/res/layout").listFiles()!!.sorted().mapNotNull { file ->
            val name = file.nameWithoutExtension
            val id = app.resources.getIdentifier(name, "layout", app.packageName)
            runCatching {
                val parent = FrameLayout(context)
                val root = if ("android:tag=\"layout/" in file.readText()) {
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, id, parent, false)?.root
                        ?: error("no binding")
                } else inflater.inflate(id, parent, false)
                words(root).filter { placeholder.matches(it) }.let { if (it.isNotEmpty()) error("placeholder words $it") }
            }.exceptionOrNull()?.let { "$name: ${it.javaClass.simpleName}: ${it.message?.lines()?.first()}" }
        }
        // Comparing the joined failures with "" makes the assertion message list every failing
        // layout at once.
        assertEquals("", failures.joinToString("\n"))
    }

    /**
     * matches needs the whole text to fit a pattern, so "Primary" is caught but "Primary colour"
     * is not.
     */
    private val placeholder =
        Regex("Material Button.*|Check Box.*|Primary|Secondary|Tertiary|Toggle( On| Off)?|First|Second|Action|null")

    private fun words(view: View): List<String> =
        (view as? TextView)?.let { listOfNotNull(it.text?.toString(), it.hint?.toString()) }.orEmpty() +
            (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { words(g.getChildAt(it)) } }.orEmpty()
}
