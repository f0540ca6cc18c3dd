/*
 * Serializes a value to JSON for a Retrofit request body. The adapter writes through a Gson
 * JsonWriter into an in-memory UTF-8 buffer. Those bytes become a body tagged as UTF-8 JSON.
 */
package app.network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/** 将 Gson 适配的请求体转换为 RequestBody */
internal class GsonRequestBodyConverter<T> : Converter<T, RequestBody> {
  private val gson: Gson
  private val adapter: TypeAdapter<T>

  constructor(gson: Gson, adapter: TypeAdapter<T>) {
    this.gson = gson
    this.adapter = adapter
  }

  override fun convert(value: T): RequestBody {
    val buffer = Buffer()
    val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
    val jsonWriter = gson.newJsonWriter(writer)
    adapter.write(jsonWriter, value)
    // Closing flushes the writer chain into the buffer. Reading the bytes before this could miss
    // text still held in the writers.
    jsonWriter.close()
    val content = buffer.readByteString()
    return content.toRequestBody(MEDIA_TYPE)
  }

  companion object {
    private val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    private val UTF_8 = Charset.forName("UTF-8")
  }
}
