package com.jalvora.quiniela.presentation.screens.home

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvora.quiniela.presentation.components.ErrorMessage
import com.jalvora.quiniela.presentation.components.LoadingIndicator

@Composable
internal fun HomeScreenBoxContent(
    onNavigateToQuiniela: () -> Unit,
    viewModel: HomeViewModel,
    uiState: State<HomeUiState>,
    context: Context
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        when {
            // Loading wins over both error and content, so a retry hides any stale error until it
            // finishes.
            uiState.value.isLoading -> LoadingIndicator(modifier = Modifier.align(Alignment.Center))
            // The full-screen error is shown only when there is no sorteo to display
            uiState.value.error != null && uiState.value.sorteoo == null -> {
                ErrorMessage(
                    message = uiState.value.error ?: "Error",
                    onRetry = { viewModel.refreshData() },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(16.dp)
                )
            }
            else -> {
                // Also reached when an error exists alongside a sorteo; HomeContent then receives
                // the error with onClearError rather than replacing the screen.
                HomeContent(
                    uiState = uiState.value,
                    onNavigateToQuiniela = onNavigateToQuiniela,
                    onPremioChange = viewModel::updatePremio,
                    onRefresh = viewModel::refreshData,
                    onFinishSorteo = viewModel::finishSorteo,
                    onStartSorteo = viewModel::startSorteo,
                    onClearError = viewModel::clearError,
                    onShareAll = {
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            // The share text is built when the share action fires, from the state
                            // at that moment, so it includes tickets added after this composition.
                            putExtra(Intent.EXTRA_TEXT, viewModel.buildShareText(uiState.value))
                        }
                        context.startActivity(Intent.createChooser(intent, "Compartir todos los tickets"))
                    },
                    onDeleteTicket = { ticket ->
                        viewModel.deleteTicket(ticket, uiState.value.sorteoo)
                    }
                )
            }
        }
    }
}
