/*
 * Copies launch extras into the shared AppConfig, shows the Compose content, and sends the back
 * button to the view model without finishing the activity.
 */
package io.tormera.android.ui.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.alignment.AppConfig
import app.screen.MainContent
import app.state.ScreenViewModel

class TormeraActivity : ComponentActivity() {
    private val viewModel: ScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //set the base url and auth token in AppConfig
        intent?.getStringExtra("BASE_URL")?.also { url ->
            AppConfig.baseUrl = url
        }

        intent?.getStringExtra("flowUuid")?.also { flowUuid ->
            AppConfig.authToken = flowUuid
        }

        // Anything that is not a HashMap, or no extra at all, gives null and leaves the variables
        // unset.
        val paramsVariables = intent?.getSerializableExtra("initialParams") as? HashMap<String, String>

        // Entries are written into the received map itself, overwriting any caller values for
        // these keys.
        paramsVariables?.also { variables ->
            variables["sdkVersion"] = "1.0.11"
            variables["client"] = "android"


            AppConfig.variables = variables
        }

        setContent {
                MainContent(viewModel)
        }


    }

    override fun onBackPressed() {
        viewModel.goBack()

    }
}
