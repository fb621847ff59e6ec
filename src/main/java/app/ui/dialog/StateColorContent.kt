/*
 * Builds the snackbar composable for SnackbarHost, choosing the container colour from the shared
 * style state at draw time: Default, Success and Error each map to their own colour, while all
 * three use the same content colour. Because the state is read inside the lambda, a style change
 * recolours the visible snackbar.
 */
package app.ui.dialog

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.nav.NavCommand.ShowSnackBar
import app.theme.AppColors

fun StateColorContent(valueState: MutableState<ShowSnackBar.SnackBarStyle>): @Composable (SnackbarData) -> Unit =
    { snackbarData ->
        val containerColor = when (valueState.value) {
            is ShowSnackBar.SnackBarStyle.Default -> AppColors.Default
            is ShowSnackBar.SnackBarStyle.Success -> AppColors.Success
            is ShowSnackBar.SnackBarStyle.Error -> AppColors.Error
        }
        val contentColor = when (valueState.value) {
            is ShowSnackBar.SnackBarStyle.Default -> AppColors.SnackbarContent
            is ShowSnackBar.SnackBarStyle.Success -> AppColors.SnackbarContent
            is ShowSnackBar.SnackBarStyle.Error -> AppColors.SnackbarContent
        }
        Snackbar(
            snackbarData = snackbarData,
            containerColor = containerColor,
            contentColor = contentColor,
        )
    }
