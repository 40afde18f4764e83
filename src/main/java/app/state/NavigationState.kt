package app.state

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * This top-level state is shared by every ScreenViewModel in the process. The outer state holds
 * the map instance itself.
 */
private val nodeMapState = mutableStateOf(mutableStateMapOf<Any, Any>())
val nodeMap: SnapshotStateMap<Any, Any> get() = nodeMapState.value
private val variablesState = mutableStateOf(mutableStateListOf<Any>())
val variables: SnapshotStateList<Any> get() = variablesState.value
private val flagState = mutableStateOf(mutableStateOf(false))

/**
 * Returns the inner state, so callers read and write its value directly.
 */
val getFlagState get() = flagState.value
