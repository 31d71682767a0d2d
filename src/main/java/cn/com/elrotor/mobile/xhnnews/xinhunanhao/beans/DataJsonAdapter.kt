/*
 * Reads and writes Data as a JSON object with a single "data" key holding a list of
 * XinHuNanHaoRecommendItem. The list itself is handled by an adapter built once from the Moshi
 * instance at construction. fromJson matches each name against a one-entry options table and skips
 * any other name along with its value. It then builds Data from the list read last, and toJson
 * writes that same single key back.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XinHuNanHaoRecommendItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DataJsonAdapter(moshi: Moshi): JsonAdapter<Data>() {
    @OptIn(ExperimentalStdlibApi::class)
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    @OptIn(ExperimentalStdlibApi::class)
    private val listAdapter: JsonAdapter<List<XinHuNanHaoRecommendItem>> = moshi.adapter(Types.newParameterizedType(
        MutableList::class.java,
        XinHuNanHaoRecommendItem::class.java), emptySet(), "data")
    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): Data {
        // Stays null when the object has no "data" key, so Data is then built with null.
        var listData: List<XinHuNanHaoRecommendItem>?=null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    listData =listAdapter.fromJson(reader)
                    continue@loop
                }

            }
        }
        reader.endObject()
        return Data(listData)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toJson(writer: JsonWriter, value: Data?) {
        requireNotNull( value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."))
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value.data)
        writer.endObject()
    }
    override fun toString(): String {
        // Produces "GeneratedJsonAdapter(Data)", which is 26 characters, matching the builder's
        // initial capacity.
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("Data").append(')')
        }
    }
}
