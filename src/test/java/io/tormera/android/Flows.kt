package io.tormera.android

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.tormera.android.ui.app.TormeraActivity
import java.io.File
import stubs.FlowServer

/** Starts the stand-in flow server on stubs/flows.json and launches TormeraActivity as a host does. */
object Flows {
    fun server(): FlowServer = FlowServer(File("stubs/flows.json")).start()

    fun launch(baseUrl: String, flowUuid: String = "welcome-flow"): ActivityScenario<TormeraActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TormeraActivity::class.java)
            .putExtra("BASE_URL", baseUrl)
            .putExtra("flowUuid", flowUuid)
            .putExtra("initialParams", hashMapOf("locale" to "en"))
        return ActivityScenario.launch(intent)
    }
}
