/*
 * Shared heading pieces in the app's dark and green palette: a top app bar with a bold title, a
 * highlighted card with a title and subtitle, and a section row with an optional text action. They
 * hold no state; all content and every click come in through parameters.
 */
package com.jalvora.quiniela.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalvora.quiniela.presentation.theme.BackgroundDark
import com.jalvora.quiniela.presentation.theme.GreenDark
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.TextPrimary

/**
 * A title-only bar in the screen background colour, with no navigation or action icons.
 */
@Composable
fun TopAppBarQuiniela(title: String) {
    TopAppBar(
        title = { Text(text = title, fontWeight = FontWeight.Bold, color = TextPrimary) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = BackgroundDark, titleContentColor = TextPrimary)
    )
}

/**
 * Highlighted card with a title and a line of text under it.
 */
@Composable
fun HeroCard(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its placement or padding applies outside the
    // full-width card.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = GreenDark)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(title, color = TextPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(4.dp))
            // The subtitle uses the title colour at 80% opacity so it reads as secondary.
            Text(subtitle, color = TextPrimary.copy(alpha = 0.8f), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Section title; the action link shows only when both its text and its handler are given.
 */
@Composable
fun SectionHeader(
    title: String,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title the leftover width, pushing the action to the far end so that
        // a long title shrinks rather than the button.
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = TextPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        // Text without a handler would give a dead button, and a handler without text has nothing
        // to show.
        if (actionText != null && onActionClick != null) {
            TextButton(onClick = onActionClick) { Text(actionText, color = GreenLight) }
        }
    }
}
