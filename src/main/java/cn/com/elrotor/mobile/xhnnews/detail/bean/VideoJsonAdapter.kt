/*
 * Converts a Video to and from a JSON object with the keys cover, data, title and vid, reading the
 * keys in any order and writing them in that fixed order. Every string field goes through one
 * shared String adapter, and the data array goes through a List<VideoData> adapter. Both adapters
 * come from the Moshi instance passed in at construction.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Video>() {

    /**
     * Key order matters: selectName returns the index of the matched key, so the positions here
     * must line up with the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cover", "data", "title", "vid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "cover"
    )

    private val dataListAdapter: JsonAdapter<List<VideoData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoData::class.java),
            emptySet(), "data")

    override fun fromJson(reader: JsonReader): Video {
        reader.beginObject()

        // Each field starts null and stays null if its key is absent, so reading {} yields a Video
        // with all four values null.
        var cover: String? = null
        var data: List<VideoData>? = null
        var title: String? = null
        var vid: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier, so the last occurrence wins. An
            // unmatched key gives -1, and its whole value, even a nested object, is skipped so the
            // reader stays aligned.
            when (reader.selectName(options)) {
                0 -> cover = stringAdapter.fromJson(reader)
                1 -> data = dataListAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> vid = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Video(
            cover, data, title, vid
        )
    }

    override fun toJson(writer: JsonWriter, value_: Video?) {
        if (value_ == null) {
            // Only a non-null Video can be written; a null one throws here instead of producing
            // JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cover")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("data")
        dataListAdapter.toJson(writer, value_.data)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("vid")
        stringAdapter.toJson(writer, value_.vid)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 27 is exactly the length of the text built, GeneratedJsonAdapter(Video).
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Video")
            append(')')
        }
    }
}
