package io.tormera.android

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import java.net.ServerSocket
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ErrorsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun unreachableServerShowsTheConnectionError() {
        val port = ServerSocket(0).use { it.localPort }
        Flows.launch("http://127.0.0.1:$port").use {
            compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() != null }
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"))
        }
    }
}
