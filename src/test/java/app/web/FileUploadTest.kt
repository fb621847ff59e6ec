/*
 * Opens the register page's WebView and, since no page runs here, calls the chrome client's
 * onShowFileChooser directly with hand-made parameters. A callback stores what comes back. The
 * test checks that the one outside intent is a document picker with the default MIME types. It
 * then returns a file URI as that intent's result and checks that the callback got exactly it.
 */
package app.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.testing.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A web form's file field opens the document picker for the types the page accepts (the default ones when it names
 * none), and the picked file goes back to the page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FileUploadTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun thePickedFileGoesBackToThePage() {
        val web = WebPage.openRegister(driver)
        // Parameters of a multiple-file input with no capture; createIntent returns a bare Intent,
        // yet ACTION_OPEN_DOCUMENT is expected below, so the picker intent comes from the app's
        // own code.
        val field = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = arrayOf("")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        var picked: Array<Uri>? = null
        // True means the app took the chooser and will call back later; picked stays null until
        // then.
        assertTrue(shadowOf(web).webChromeClient.onShowFileChooser(web, { picked = it }, field))
        // One driver step lets the app start the picker activity.
        driver.step()

        val picker = driver.outsideIntents.single()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        assertEquals(listOf("image/jpeg", "image/png", "application/pdf"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        val passport = Uri.parse("content://documents/passport.pdf")
        // Delivers the result to the activity as if the picker had returned it, keyed by the
        // intent that started the picker.
        shadowOf(driver.current!!).receiveResult(picker, Activity.RESULT_OK, Intent().setData(passport))
        driver.step()
        // Compares contents, so the callback's array must hold exactly the one URI.
        assertArrayEquals(arrayOf(passport), picked)
    }
}
