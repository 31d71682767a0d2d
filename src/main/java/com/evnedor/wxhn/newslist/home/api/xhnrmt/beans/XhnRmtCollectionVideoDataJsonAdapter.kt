/*
 * Reads and writes XhnRmtCollectionVideoData as a JSON object with a single data key. The nested
 * value goes to the CollectionVideo adapter Moshi supplies at construction. Other keys are skipped
 * on read, and a missing data key leaves the field null.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
public class XhnRmtCollectionVideoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XhnRmtCollectionVideoData>() {
    val options: JsonReader.Options = JsonReader.Options.of("data")

    val collectionVideoAdapter: JsonAdapter<CollectionVideo?> =
            moshi.adapter(CollectionVideo::class.java, emptySet(), "data")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("XhnRmtCollectionVideoData").append(')')
    }

    override fun fromJson(reader: JsonReader): XhnRmtCollectionVideoData {
        var data: CollectionVideo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If data appears more than once, each read overwrites the last, so the final
                // occurrence wins.
                0 -> data = this.collectionVideoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return XhnRmtCollectionVideoData(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: XhnRmtCollectionVideoData?) {
        // The parameter type allows null, but null is rejected here. Wrapping this adapter with
        // nullSafe() lets a null value be written as JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.collectionVideoAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    public companion object {
        public const val stabilityMarker: Int = 8
    }
}
