package app.state

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import io.tormera.android.data.models.Variables

/**
 * This state is shared by every ScreenViewModel in the process. The outer state holds the map
 * instance itself.
 */
object NavigationState {
    private val nodeMapState = mutableStateOf(mutableStateMapOf<Any?, Any?>())
    val nodeMap: SnapshotStateMap<Any?, Any?> @JvmName("nodeMapValue") get() = nodeMapState.value
    fun getNodeMap(): SnapshotStateMap<Any?, Any?> = nodeMap
    private val variablesState = mutableStateOf(mutableStateListOf<Variables>())
    val variables: SnapshotStateList<Variables> get() = variablesState.value
    private val flagState = mutableStateOf(mutableStateOf(false))

    /**
     * Returns the inner state, so callers read and write its value directly.
     */
    val getFlagState get() = flagState.value
}
