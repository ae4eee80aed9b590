/*
 * Two stateless feedback views: an error block of icon, message and retry button, and a green
 * spinner. Both take a modifier so the screen decides where they sit; QuinielaActualScreen centres
 * both in its Box.
 */
package com.jalvora.quiniela.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalvora.quiniela.presentation.theme.Black
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.TextPrimary

/**
 * Error text with a retry button; the caller decides what retrying reloads.
 */
@Composable
fun ErrorMessage(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier positions the block, its children are centred across it, and the
    // message is centre-aligned so wrapped lines stay balanced.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text("⚠️", style = MaterialTheme.typography.displaySmall)
        Spacer(Modifier.height(8.dp))
        Text(message, color = TextPrimary, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(16.dp))
        // Tapping only calls onRetry; this view never hides itself, so it goes away only when the
        // caller's state changes.
        Button(
            onClick = onRetry,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = GreenLight, contentColor = Black)
        ) {
            Text("Reintentar", fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // No progress value is passed, so the indicator spins indefinitely until the caller stops
    // showing it.
    CircularProgressIndicator(modifier = modifier, color = GreenLight)
}

