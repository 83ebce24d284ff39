/*
 * Wraps a Ktor HttpClient to read word, tag and language lists and to ask the server for updates
 * since a timestamp, turning each response body into DTOs. The paths are relative, so the base URL
 * comes from how the injected client is set up.
 */
package net.quadetec.quadetec.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import net.quadetec.quadetec.network.dto.LanguageDto
import net.quadetec.quadetec.network.dto.TagDto
import net.quadetec.quadetec.network.dto.UpdateDto
import net.quadetec.quadetec.network.dto.WordDto

class QuadeTecApi(
    private val client: HttpClient,
) {

    /**
     * The generic type for body() comes from the declared return type, so changing that type
     * changes how the response is decoded.
     */
    suspend fun getWords(): List<WordDto> =
        client.get("v1/words").body()

    suspend fun getTags(): List<TagDto> =
        client.get("v1/tags").body()

    suspend fun getLanguages(): List<LanguageDto> =
        client.get("v1/languages").body()

    suspend fun checkForUpdates(lastUpdate: Long): UpdateDto =
        client.post("v1/update") {
            // Sends lastUpdate as a form-encoded field named lastupdate, written in decimal, for
            // example 1700 becomes "1700".
            setBody(FormDataContent(
                Parameters.build {
                    append("lastupdate", lastUpdate.toString())
                }
            ))
        }.body()
}
