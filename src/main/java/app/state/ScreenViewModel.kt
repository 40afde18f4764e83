/*
 * Fetches a screen description through a repository, keeps it in Compose state, and copies its
 * variables into the shared list in NavigationState. Both loadScreen and goBack set loadingState
 * to true, clear the old error and variables, and then run the request in a coroutine on
 * viewModelScope. For each result they parse every manifest of type "COMMON" with Screen.fromJson.
 * Error text from the response, the error body or a thrown failure goes into errorMessageState.
 * loadScreen sends the shared node map and clears it afterwards, while goBack clears it before its
 * request.
 */
package app.state

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.NavigationState.nodeMap
import app.state.NavigationState.variables
import data.ErrorBody
import data.Failure
import data.FetchRepository
import data.Success
import di.FetchApiProvider
import io.tormera.android.data.models.Screen
import kotlinx.coroutines.launch

/**
 * When no repository is passed, init builds one from FetchApiProvider; a passed repository is used
 * as it is.
 */
class ScreenViewModel(
    private var screenRepository: FetchRepository? = null
) : ViewModel() {
    /**
     * Only this class writes screenState, which is read through screen, while currentScreenState
     * is public and writable from outside.
     */
    private val screenState = mutableStateOf<Screen?>(null)
    val screen: Screen? get() = screenState.value
    val currentScreenState = mutableStateOf<Screen?>(null)

    val errorMessageState = mutableStateOf<String?>(null)
    /**
     * Starts as null, and in this class only goBack sets it, always to true.
     */
    val backAvailableState = mutableStateOf<Boolean?>(null)
    val loadingState = mutableStateOf<Boolean?>(null)

    init {
        if (screenRepository == null) {
            val fetchApi = FetchApiProvider.provideFetchApi()
            screenRepository = FetchRepository(fetchApi)
        }
        // The first request goes out during construction, carrying whatever nodeMap holds at that
        // moment.
        loadScreen()
    }

    /**
     * With isAdd true the parsed screen goes to currentScreenState, which opens in the dialog, and
     * screen is left unchanged.
     * Either way its variables are appended to the shared variables list.
     */
    fun loadScreen(isAdd: Boolean = false) {
        loadingState.value = true
        // The previous error and the variables are reset before the request, since a response
        // that is already there is handled before launch returns.
        errorMessageState.value = null
        variables.clear()
        viewModelScope.launch {
            // A null result reaches the empty branch below, so loadingState stays true and no
            // error is shown.
            val fetchResponseResult = screenRepository?.fetchData(nodeMap)
            when (fetchResponseResult) {
                is Success -> {
                    loadingState.value = false
                    val manifests = fetchResponseResult.data.manifests ?: emptyList()
                    // Each COMMON manifest is parsed in turn, so the last one decides the screen,
                    // but the variables of all of them are appended: two manifests with 2 and 3
                    // variables give 5 entries.
                    for (manifest in manifests) {
                        if (manifest.type == "COMMON") {
                            if (isAdd) {
                                currentScreenState.value = Screen.fromJson(manifest.json)
                                // getFlagState returns the inner state object, so this changes the
                                // flag shared through NavigationState.
                                NavigationState.getFlagState.value = true
                                currentScreenState.value?.variables?.let { variables.addAll(it) }
                            } else {
                                screenState.value = Screen.fromJson(manifest.json)
                                screen?.variables?.let { variables.addAll(it) }
                            }
                        }
                    }
                    // A non-empty errorDetails is shown even when a screen was parsed; the fixed
                    // message is used only when errorDetails is empty and screen is still null.
                    if (!fetchResponseResult.data.errorDetails.isNullOrEmpty()) {
                        errorMessageState.value = fetchResponseResult.data.errorDetails
                    } else if (screen == null) {
                        errorMessageState.value = "COMMON JSON not found"
                    }
                }
                is ErrorBody -> {
                    loadingState.value = false
                    errorMessageState.value = fetchResponseResult.data.errorMessage
                }
                is Failure -> {
                    loadingState.value = false
                    errorMessageState.value = fetchResponseResult.throwable.localizedMessage
                }
                null -> {}
            }
        }
        // This runs as soon as launch returns, once fetchData has copied the node map.
        nodeMap.clear()
    }

    fun goBack() {
        loadingState.value = true
        // Clearing before the request means the back request never sees earlier node entries.
        nodeMap.clear()
        errorMessageState.value = null
        variables.clear()
        viewModelScope.launch {
            val fetchResponseResult = screenRepository?.goBack()
            when (fetchResponseResult) {
                is Success -> {
                    loadingState.value = false
                    val manifests = fetchResponseResult.data.manifests ?: emptyList()
                    for (manifest in manifests) {
                        if (manifest.type == "COMMON") {
                            screenState.value = Screen.fromJson(manifest.json)
                            screen?.variables?.let { variables.addAll(it) }
                        }
                    }
                    if (!fetchResponseResult.data.errorDetails.isNullOrEmpty()) {
                        errorMessageState.value = fetchResponseResult.data.errorDetails
                    } else if (screen == null) {
                        errorMessageState.value = "COMMON JSON not found"
                    }
                }
                is ErrorBody -> {
                    loadingState.value = false
                    errorMessageState.value = fetchResponseResult.data.errorMessage
                    // The match is on the exact message text, so any other wording leaves
                    // backAvailableState unchanged.
                    if (errorMessageState.value == "Cannot go back, no previous node") {
                        backAvailableState.value = true
                    }
                }
                is Failure -> {
                    loadingState.value = false
                    errorMessageState.value = fetchResponseResult.throwable.localizedMessage
                }
                null -> {}
            }
        }
    }
}
