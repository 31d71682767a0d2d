/*
 * Moshi adapter that turns a JSON object with keys data, total and totalpages into a Data and
 * back. fromJson reads the keys in any order, hands each known one to a delegate adapter and skips
 * the rest. toJson writes all three keys in a fixed order, and one Int adapter serves both counts.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ClassName:      DataJsonAdapter
 * Description:    新华号结果
 */

internal class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "totalpages")

    private val dataAdapter: JsonAdapter<List<DataX>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, DataX::class.java),
      emptySet(), "data")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

    override fun fromJson(reader: JsonReader): Data {
        // A key missing from the input leaves its variable null, and a repeated key keeps its last
        // value.
        var data: List<DataX>? = null
        var total: Int? = null
        var totalpages: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                1 -> total = intAdapter.fromJson(reader)
                2 -> totalpages = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Data(
          data,
          total,
          totalpages
        )
    }

    /**
     * Null fields are still handed to the delegates, so whether they show up as JSON null is up to
     * the writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("totalpages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.endObject()
    }

    override fun toString(): String {
        // 26 is the exact length of GeneratedJsonAdapter(Data): 21 characters of prefix, 4 of name
        // and 1 closing parenthesis.
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("Data").append(')')
        }
    }
}
