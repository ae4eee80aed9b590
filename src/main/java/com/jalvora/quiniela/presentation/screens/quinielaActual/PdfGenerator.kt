/*
 * Turns a sorteo's quinielas into a shareable PDF without any drawing API. generateAndSharePdf
 * builds the text lines, buildPdf writes them 48 to a page as raw PDF objects plus a
 * cross-reference table, and escapePdf fits each line into a PDF string. The file goes to the
 * cache and reaches the chooser as a FileProvider content URI with read permission.
 */
package com.jalvora.quiniela.presentation.screens.quinielaActual

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.jalvora.quiniela.domain.model.AcumuladoInfo
import com.jalvora.quiniela.domain.model.Quiniela
import java.io.File

/**
 * With 14-point leading from y=800, the 48th line lands at y=142, still on the page.
 */
private const val LINES_PER_PAGE = 48

/**
 * Writes the sorteo's confirmed quinielas to a PDF in the cache and offers it to the share sheet.
 * The PDF is plain text objects in Helvetica, written here, so it needs no graphics support.
 */
fun generateAndSharePdf(
    context: Context,
    sorteoNumero: Int,
    quinielas: List<Quiniela>,
    acumulado: AcumuladoInfo
) {
    // Title, totals and a blank line come first, so even an empty quiniela list still yields one
    // page.
    val lines = mutableListOf(
        "Quiniela - Sorteo #$sorteoNumero",
        "Participantes: ${acumulado.participantes}   Acumulado: $${"%.2f".format(acumulado.monto)} MXN",
        ""
    )
    quinielas.forEach { quiniela ->
        lines += "${quiniela.id}  ${quiniela.nombre}  ${quiniela.pronosticos.joinToString(" ")}"
    }

    // The name depends only on the sorteo, so sharing again overwrites the earlier file.
    val file = File(context.cacheDir, "pdfs/quiniela_sorteo_$sorteoNumero.pdf")
    file.parentFile?.mkdirs()
    file.writeBytes(buildPdf(lines.chunked(LINES_PER_PAGE)))

    // Throws unless a provider with this authority is declared and its paths cover the cache pdfs
    // folder.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "application/pdf"
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(intent, "Compartir pronósticos"))
}

/**
 * Objects: 1 catalog, 2 page tree, 3 font, then a page and its content stream for each page.
 */
private fun buildPdf(pages: List<List<String>>): ByteArray {
    // Page i is object 4+2i and its stream is 5+2i: two pages give page objects 4 and 6, streams 5
    // and 7, and seven objects in all.
    val objects = mutableListOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + it * 2} 0 R" }}] /Count ${pages.size} >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"
    )
    pages.forEachIndexed { index, pageLines ->
        val text = pageLines.joinToString("\n") { "(${escapePdf(it)}) Tj T*" }
        val stream = "BT /F1 11 Tf 14 TL 40 800 Td\n$text\nET"
        objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] " +
            "/Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + index * 2} 0 R >>"
        objects += "<< /Length ${stream.length} >>\nstream\n$stream\nendstream"
    }

    // Every character is one byte in ISO-8859-1, so lengths and offsets are counted in characters.
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { index, body ->
        val offset = out.length
        out.append("${index + 1} 0 obj\n$body\nendobj\n")
        offset
    }
    val xref = out.length
    // Entry 0 is the required free entry, hence the count of objects plus one; each entry is
    // exactly 20 bytes, as the format demands.
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}

// Helvetica with WinAnsi covers Latin-1, so accents stay; anything else prints as "?".
private fun escapePdf(text: String): String = text
    .map { if (it.code in 32..255) it else '?' }
    .joinToString("")
    .replace("\\", "\\\\")
    .replace("(", "\\(")
    .replace(")", "\\)")
