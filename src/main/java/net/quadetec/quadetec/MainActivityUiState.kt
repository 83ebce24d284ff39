/*
 * The two start states: Loading until the start sync ends, then Success.
 */
package net.quadetec.quadetec

sealed interface MainActivityUiState {
    data object Loading : MainActivityUiState
    data object Success : MainActivityUiState
}
