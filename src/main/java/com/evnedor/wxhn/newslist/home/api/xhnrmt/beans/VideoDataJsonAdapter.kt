/*
 * Converts VideoData to and from a JSON object with seven keys, using one shared Moshi adapter per
 * value type: strings, a boxed Float and a boxed Int. Reading walks the object key by key, matches
 * each name against a fixed options table, fills one local per field and builds the data class
 * once the object closes. Writing emits the same seven keys in table order. Unknown keys are
 * dropped on read, so a read-then-write round trip keeps only these fields.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoData>() {

    /**
     * Order matters: selectName returns the position in this list, so "duration" yields 2, and the
     * when branches below depend on these indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "definition", "definition_text", "duration", "height", "size", "url", "width"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "definition"
    )
    /**
     * Boxed Float and Int types let a JSON null come back as null instead of failing.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType, emptySet(), "duration"
    )
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "height"
    )

    override fun fromJson(reader: JsonReader): VideoData {
        var localString: String? = null
        var localString2: String? = null
        var localFloat: Float? = null
        var localInt1: Int? = null
        var localInt2: Int? = null
        var localString3: String? = null
        var localInt3: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name outside the table gives -1. A repeated key overwrites the earlier value, and
            // a key that never appears leaves its field null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed, otherwise the next hasNext or
                    // selectName would land on the leftover value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> localString = stringAdapter.fromJson(reader)
                1 -> localString2 = stringAdapter.fromJson(reader)
                2 -> localFloat = floatAdapter.fromJson(reader)
                3 -> localInt1 = intAdapter.fromJson(reader)
                4 -> localInt2 = intAdapter.fromJson(reader)
                5 -> localString3 = stringAdapter.fromJson(reader)
                6 -> localInt3 = intAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VideoData(
            definition = localString,
            definitionText = localString2,
            duration = localFloat,
            height = localInt1,
            size = localInt2,
            url = localString3,
            width = localInt3
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("definition")
        stringAdapter.toJson(writer, value_.definition)
        writer.name("definition_text")
        stringAdapter.toJson(writer, value_.definitionText)
        writer.name("duration")
        floatAdapter.toJson(writer, value_.duration)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(VideoData)") }
}
