/*
 * Renders one match as a card. It shows a numbered badge, an optional Spanish weekday with a
 * 12-hour time, and a row with the home team, a middle tile and the away team. Tapping the home,
 * middle or away tile reports "L", "E" or "V" through onSeleccionar, and the caller is expected to
 * feed the pick back as pronostico. When a Resultado with an outcome is passed, the tile
 * backgrounds mark a correct pick, the winner or a draw, and the goals replace the middle "E" tile
 * if both counts are present. The card keeps no state of its own, so every colour is worked out
 * again from the parameters on each recomposition.
 */
package com.jalvora.quiniela.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalvora.quiniela.domain.model.Partido
import com.jalvora.quiniela.domain.model.Resultado
import com.jalvora.quiniela.presentation.theme.Black
import com.jalvora.quiniela.presentation.theme.Blue
import com.jalvora.quiniela.presentation.theme.BlueDark
import com.jalvora.quiniela.presentation.theme.Gray100
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.GreenPale
import com.jalvora.quiniela.presentation.theme.TextPrimary
import com.jalvora.quiniela.presentation.theme.TextSecondary
import com.jalvora.quiniela.presentation.theme.Yellow
import com.jalvora.quiniela.presentation.theme.YellowDark
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Expects fecha as three dash-separated numbers (year, month, day) and hora as colon-separated
 * parts, and returns the weekday name followed by a 12-hour clock time, or an empty string if
 * either input is null.
 */
private fun formatearFecha(fecha: String?, hora: String?): String {
    if (fecha == null || hora == null) return ""

    // Any failure to parse, such as a missing part, a non-numeric piece or an impossible calendar
    // day, throws inside the try and falls back to the two raw strings joined by a space.
    return try {
        val partesFecha = fecha.split("-")
        val year = partesFecha[0].toInt()
        val mes = partesFecha[1].toInt()
        val dia = partesFecha[2].toInt()
        val fechaLocal = LocalDate.of(year, mes, dia)

        val diasEspañol = mapOf(
            DayOfWeek.MONDAY to "lunes",
            DayOfWeek.TUESDAY to "martes",
            DayOfWeek.WEDNESDAY to "miercoles",
            DayOfWeek.THURSDAY to "jueves",
            DayOfWeek.FRIDAY to "viernes",
            DayOfWeek.SATURDAY to "sabado",
            DayOfWeek.SUNDAY to "domingo"
        )
        // The map holds all seven DayOfWeek values, so the lookup always finds a name and the
        // empty-string fallback is only there to satisfy nullability.
        val diaSemana = diasEspañol[fechaLocal.dayOfWeek] ?: ""

        val partesHora = hora.split(":")
        val horaInt = partesHora[0].toInt()
        // Only the second colon-separated piece is kept, unparsed, so "20:30:00" gives minuto "30"
        // and any seconds are dropped.
        val minuto = partesHora[1]
        // Worked cases: hour 0 becomes "12 am", 9 stays "9 am", 12 stays "12 pm", and 20 becomes
        // "8 pm".
        val amPm = if (horaInt >= 12) "pm" else "am"
        val hora12 = if (horaInt > 12) horaInt - 12 else if (horaInt == 0) 12 else horaInt

        "$diaSemana $hora12:$minuto $amPm"
    } catch (e: Exception) {
        "$fecha $hora"
    }
}

/**
 * pronostico is the current pick as "L", "E" or "V", or null for no pick. Setting enabled to false
 * switches off all three click handlers. A null resultado means no outcome is shown.
 */
@Composable
fun PartidoCard(
    partido: Partido,
    pronostico: String?,
    numero: Int,
    onSeleccionar: (String) -> Unit,
    enabled: Boolean = true,
    resultado: Resultado? = null,
    modifier: Modifier = Modifier
) {
    // If resultado or its outcome field is null, every flag here is false, because comparing null
    // with "L", "V" or "E" is false. The acierto flags need the pick and the outcome to match.
    val tieneResultado = resultado?.resultado != null
    val esAciertoLocal = resultado?.resultado == "L" && pronostico == "L"
    val esAciertoVisitante = resultado?.resultado == "V" && pronostico == "V"
    val esAciertoEmpate = resultado?.resultado == "E" && pronostico == "E"
    val esGanadorLocal = resultado?.resultado == "L"
    val esGanadorVisitante = resultado?.resultado == "V"
    val esEmpate = resultado?.resultado == "E"

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Gray100)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            // Numero y fecha
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 24dp green badge shows the match number passed in by the caller.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(GreenLight),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = numero.toString(),
                        color = Black,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The whole date label is left out when either value is missing, so
                // formatearFecha's own null check never triggers from here.
                if (partido.fecha != null && partido.hora != null) {
                    Text(
                        text = formatearFecha(partido.fecha, partido.hora),
                        color = TextSecondary,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Equipos con seleccion
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Equipo Local
                Text(
                    text = partido.local,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(enabled = enabled) { onSeleccionar("L") }
                        .background(
                            color = when {
                                // The branch order sets the priority: a correct pick (dark blue),
                                // then the winner or a draw (green), then the user's pick (pale
                                // green). For example, with outcome "V" and pick "L", this tile
                                // still shows the pale pick colour.
                                esAciertoLocal -> BlueDark.copy(alpha = 0.3f)
                                tieneResultado && esGanadorLocal -> GreenLight.copy(
                                    alpha = 0.3f
                                )

                                // On a draw both team tiles turn green, so a draw marks the whole
                                // row, not just the middle tile.
                                tieneResultado && esEmpate -> GreenLight.copy(alpha = 0.3f)
                                pronostico == "L" -> GreenPale.copy(alpha = 0.3f)
                                else -> Color.Transparent
                            },
                            RoundedCornerShape(8.dp)
                        )
                        .padding(8.dp),
                    color = TextPrimary,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )

                // Separador con resultado o E para Empate
                if (tieneResultado && resultado?.golesLocal != null && resultado.golesVisitante != null) {
                    // The score replaces the E tile only when an outcome and both goal counts
                    // exist. An outcome without goals leaves the clickable E tile in place.
                    // Accessing the goals directly after the safe call works because resultado is
                    // a read-only parameter and is smart-cast to non-null.
                    Text(
                        text = "${resultado.golesLocal} - ${resultado.golesVisitante}",
                        color = if (esEmpate) GreenLight else Yellow,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                } else {
                    Text(
                        text = "E",
                        modifier = Modifier
                            .clickable(enabled = enabled) { onSeleccionar("E") }
                            .background(
                                color = when {
                                    // This uses the same priority as the team tiles: a correct
                                    // draw pick first, then a draw outcome, then a draw pick shown
                                    // in dark yellow.
                                    esAciertoEmpate -> BlueDark.copy(alpha = 0.3f)
                                    tieneResultado && esEmpate -> GreenLight.copy(
                                        alpha = 0.3f
                                    )

                                    pronostico == "E" -> YellowDark.copy(alpha = 0.3f)
                                    else -> Color.Transparent
                                },
                                RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        color = when {
                            // The text colour depends only on the pick, not on the result, so a
                            // draw pick keeps yellow text even when the outcome differs.
                            pronostico == "E" -> YellowDark
                            else -> TextSecondary
                        },
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // Equipo Visitante
                Text(
                    text = partido.visitante,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(enabled = enabled) { onSeleccionar("V") }
                        .background(
                            color = when {
                                // With outcome "V" and pick "V" this tile turns dark blue. With
                                // outcome "V" and no pick it turns green.
                                esAciertoVisitante -> BlueDark.copy(alpha = 0.3f)
                                tieneResultado && esGanadorVisitante -> GreenLight.copy(
                                    alpha = 0.3f
                                )

                                tieneResultado && esEmpate -> GreenLight.copy(alpha = 0.3f)
                                // An away pick is tinted blue, while a home pick uses pale green
                                // and a draw pick dark yellow, so each of the three choices has
                                // its own colour.
                                pronostico == "V" -> Blue.copy(alpha = 0.3f)
                                else -> Color.Transparent
                            },
                            RoundedCornerShape(8.dp)
                        )
                        .padding(8.dp),
                    color = TextPrimary,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
