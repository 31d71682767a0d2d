/*
 * Converts Video to and from JSON, reading cover, title, mini_url and vid as strings,
 * video_ui_type as a boxed Int and data as a list of VideoData. The list goes through an adapter
 * Moshi builds from the parameterized type List<VideoData>, which hands each element to whatever
 * adapter this Moshi instance resolves for VideoData. fromJson fills locals as keys arrive and
 * constructs Video at the end, while toJson always writes all six keys in the options order.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Video>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "cover", "data", "title", "mini_url", "vid", "video_ui_type"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "cover"
    )

    /**
     * A JSON null for data stays null rather than becoming an empty list.
     */
    private val listVideoDataAdapter: JsonAdapter<List<VideoData>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, VideoData::class.java
        ), emptySet(), "data"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "videoUiType"
    )

    override fun fromJson(reader: JsonReader): Video {
        var localString: String? = null
        var localList: List<VideoData>? = null
        var localString2: String? = null
        var localString3: String? = null
        var localString4: String? = null
        var localInt: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example the key "mini_url" selects 3 and lands in miniUrl; four string keys
            // share stringAdapter and are told apart only by index.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> localString = stringAdapter.fromJson(reader)
                1 -> localList = listVideoDataAdapter.fromJson(reader)
                2 -> localString2 = stringAdapter.fromJson(reader)
                3 -> localString3 = stringAdapter.fromJson(reader)
                4 -> localString4 = stringAdapter.fromJson(reader)
                5 -> localInt = intAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Video(
            cover = localString,
            data = localList,
            title = localString2,
            miniUrl = localString3,
            vid = localString4,
            videoUiType = localInt
        )
    }

    /**
     * Throws on a null Video itself; null properties are passed to the null-tolerant adapters, and
     * the writer's serializeNulls setting decides whether those keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: Video?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cover")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("data")
        listVideoDataAdapter.toJson(writer, value_.data)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("mini_url")
        stringAdapter.toJson(writer, value_.miniUrl)
        writer.name("vid")
        stringAdapter.toJson(writer, value_.vid)
        writer.name("video_ui_type")
        intAdapter.toJson(writer, value_.videoUiType)
        writer.endObject()
    }

    /**
     * The capacity 27 equals the length of the text: 20 for GeneratedJsonAdapter, 2 for the
     * parentheses and 5 for Video.
     */
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Video)") }
}
