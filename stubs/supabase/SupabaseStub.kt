/*
 * Stand-in for the Supabase REST backend (PostgREST), which can't be had here. A small HTTP server
 * on 127.0.0.1 that keeps the tables in memory, loaded from a JSON file such as stubs/seed.json
 * ({"table": [rows…]}), and answers what the app's SupabaseApi asks:
 *   GET  /rest/v1/<table>?<column>=eq.<value>&order=<column>[.asc|.desc]&limit=<n>
 *   POST /rest/v1/<table>  (a row or an array of rows; 201, with the stored rows when the request
 *                           carries "Prefer: return=representation")
 * A missing table answers 404, a malformed query or body 400 and a repeated id 409, each with a
 * JSON error body as PostgREST gives it. Tests and the run command start it on a free port and
 * point the app at it through the supabase.url system property.
 */
package supabase

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

object SupabaseStub {
    private const val BASE_PATH = "/rest/v1/"
    private val tables = mutableMapOf<String, MutableList<JsonObject>>()
    private var server: HttpServer? = null

    /** Starts the server once per process and points the app at it; returns the base URL. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext(BASE_PATH) { exchange ->
                try {
                    handle(exchange)
                } finally {
                    exchange.close()
                }
            }
            start()
        }
        server = running
        val url = "http://127.0.0.1:${running.address.port}$BASE_PATH"
        System.setProperty("supabase.url", url)
        return url
    }

    /** Replaces every table with the ones in the JSON text. */
    @Synchronized
    fun load(json: String) {
        tables.clear()
        JsonParser.parseString(json).asJsonObject.entrySet().forEach { (name, rows) ->
            tables[name] = rows.asJsonArray.map { it.asJsonObject }.toMutableList()
        }
    }

    fun load(file: File) = load(file.readText())

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val table = exchange.requestURI.path.removePrefix(BASE_PATH).trim('/')
        val rows = tables[table]
            ?: return reply(exchange, 404, error("42P01", "relation \"public.$table\" does not exist"))
        try {
            when (exchange.requestMethod) {
                "GET" -> reply(exchange, 200, select(rows, query(exchange.requestURI.rawQuery)))
                "POST" -> insert(exchange, rows)
                else -> reply(exchange, 405, error("PGRST000", "method not allowed"))
            }
        } catch (e: BadRequest) {
            reply(exchange, 400, error(e.code, e.message ?: "bad request"))
        }
    }

    private fun select(rows: List<JsonObject>, params: List<Pair<String, String>>): JsonArray {
        var result = rows.toList()
        var order: String? = null
        var limit: Int? = null
        // A select parameter is ignored here, so every column comes back. PostgREST returns only
        // the listed columns.
        for ((key, value) in params) {
            when (key) {
                "order" -> order = value
                "limit" -> limit = value.toIntOrNull() ?: throw BadRequest("PGRST103", "invalid limit \"$value\"")
                "select" -> Unit
                else -> {
                    // Only eq. filters exist in this stub. PostgREST's other operators, such as
                    // gt. or in., get a 400 here.
                    if (!value.startsWith("eq.")) throw BadRequest("PGRST100", "failed to parse filter ($value)")
                    val wanted = value.removePrefix("eq.")
                    // Here a filter on a column no row has simply matches nothing. PostgREST
                    // answers 400 for an unknown column.
                    result = result.filter { row -> row.text(key) == wanted }
                }
            }
        }
        order?.let { spec ->
            val column = spec.substringBefore('.')
            // compareValues ranks null first, so ascending order lists null or missing values
            // first. PostgreSQL's ascending default puts nulls last.
            val comparator = Comparator<JsonObject> { a, b -> compareValues(a.sortKey(column), b.sortKey(column)) }
            result = when (spec.substringAfter('.', "asc")) {
                "asc" -> result.sortedWith(comparator)
                "desc" -> result.sortedWith(comparator.reversed())
                else -> throw BadRequest("PGRST100", "failed to parse order ($spec)")
            }
        }
        limit?.let { result = result.take(it) }
        return JsonArray().apply { result.forEach { add(it.deepCopy()) } }
    }

    private fun insert(exchange: HttpExchange, rows: MutableList<JsonObject>) {
        val body = try {
            JsonParser.parseString(exchange.requestBody.readBytes().decodeToString())
        } catch (e: Exception) {
            throw BadRequest("PGRST102", "invalid JSON body")
        }
        val newRows = when {
            body.isJsonObject -> listOf(body.asJsonObject)
            body.isJsonArray && body.asJsonArray.all { it.isJsonObject } -> body.asJsonArray.map { it.asJsonObject }
            else -> throw BadRequest("PGRST102", "a row must be a JSON object")
        }
        val ids = rows.mapNotNull { it.text("id") }.toMutableSet()
        newRows.forEach { row ->
            val id = row.text("id")
            if (id != null && !ids.add(id)) {
                return reply(exchange, 409, error("23505", "duplicate key value violates unique constraint, id=$id"))
            }
        }
        // Rows are stored exactly as sent, with no column defaults or type checks, which
        // PostgreSQL would apply.
        rows += newRows
        val representation = exchange.requestHeaders["Prefer"].orEmpty().any { "return=representation" in it }
        if (representation) {
            reply(exchange, 201, JsonArray().apply { newRows.forEach { add(it.deepCopy()) } })
        } else {
            exchange.sendResponseHeaders(201, -1)
        }
    }

    private fun query(raw: String?): List<Pair<String, String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map { part ->
            val key = URLDecoder.decode(part.substringBefore('='), "UTF-8")
            key to URLDecoder.decode(part.substringAfter('=', ""), "UTF-8")
        }

    // A column's value as PostgREST compares it to an eq. filter: numbers, booleans and strings by
    // their text; a missing or null column never matches.
    private fun JsonObject.text(column: String): String? {
        val value = get(column)
        return if (value == null || value.isJsonNull) null
        else if (value.isJsonPrimitive) value.asString else value.toString()
    }

    private fun JsonObject.sortKey(column: String): Comparable<*>? {
        val value: JsonElement = get(column)?.takeUnless { it.isJsonNull } ?: return null
        val primitive = value.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
        return if (primitive?.isNumber == true) primitive.asDouble else text(column)
    }

    private fun error(code: String, message: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        add("details", null)
        add("hint", null)
    }

    private fun reply(exchange: HttpExchange, status: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private class BadRequest(val code: String, message: String) : Exception(message)
}
