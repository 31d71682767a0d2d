/*
 * Serializes XinHuNanHaoIsFocusBean to and from a JSON object whose "data" value is a FocusData,
 * handled by that type's adapter from Moshi. Alongside it come three integer keys, "error_id",
 * "statecode" and "state_code", and two string keys, "message" and "request_time". Reading builds
 * the bean from data alone, then assigns only those of the other five fields whose keys were seen,
 * leaving the rest at the bean's initial values. An explicit null for any integer key aborts the
 * read, and writing emits all six keys every time.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class XinHuNanHaoIsFocusBeanJsonAdapter(moshi: Moshi): JsonAdapter<XinHuNanHaoIsFocusBean>() {
    @OptIn(ExperimentalStdlibApi::class)
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "error_id", "message", "statecode",
            "request_time", "state_code")

    @OptIn(ExperimentalStdlibApi::class)
    private val dataAdapter: JsonAdapter<FocusData?> = moshi.adapter(FocusData::class.java, emptySet(), "data")

    @OptIn(ExperimentalStdlibApi::class)
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

    @OptIn(ExperimentalStdlibApi::class)
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")


    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): XinHuNanHaoIsFocusBean {
        var data: FocusData? = null
        var errorID: Int? = null
        // The flags separate "key absent" from "key present with null": for message and
        // request_time, a JSON null is still assigned, whereas an absent key is not.
        var hasErrorID = false
        var message: String? = null
        var hasMessage = false
        var oldStateCode: Int? = null
        var hasOldStateCode = false
        var request_time: String? = null
        var hasRequestTime=false
        var stateCode: Int? = null
        var hasStateCode =false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Unlike the other fields, data is not flagged; if the key never appears it stays
                // null, and with duplicate keys the last one read wins.
                0 -> data = dataAdapter.fromJson(reader)
                1 -> {
                    // A JSON null here makes intAdapter return null, and the elvis operator throws
                    // the exception that unexpectedNull builds with the property name, key and
                    // reader path.
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "error_id", reader)
                    hasErrorID = true
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    hasMessage = true
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode", "statecode",
                        reader)
                    hasOldStateCode = true
                }
                4 -> {
                    request_time = stringAdapter.fromJson(reader)
                    hasRequestTime = true
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
                    hasStateCode = true
                }
            }
        }
        reader.endObject()
        // The fields are assigned inside apply, after construction, so they replace any values the
        // constructor gave the bean.
        return XinHuNanHaoIsFocusBean(data).apply {
            if (hasErrorID) {
                this.errorID = errorID!!
            }
            if (hasMessage) {
                this.message = message
            }
            if (hasOldStateCode) {
                // oldStateCode is non-null whenever hasOldStateCode is true, since the flag is
                // only set after the throwing null check.
                this.oldStateCode = oldStateCode!!
            }
            if (hasRequestTime) {
                this.requestTime = request_time
            }
            if (hasStateCode) {
                this.stateCode = stateCode!!
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toJson(writer: JsonWriter, value: XinHuNanHaoIsFocusBean?) {
        requireNotNull( value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."))
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("error_id")
        intAdapter.toJson(writer, value.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("statecode")
        // statecode and state_code come from separate properties, and each is written even if only
        // one was present in the JSON that was read.
        intAdapter.toJson(writer, value.oldStateCode)
        writer.name("request_time")
        stringAdapter.toJson(writer, value.requestTime)
        writer.name("state_code")
        intAdapter.toJson(writer, value.stateCode)
        writer.endObject()
    }


    override fun toString(): String {
        // Produces "GeneratedJsonAdapter(XinHuNanHaoIsFocusBean)", which is 44 characters, equal
        // to the builder's starting capacity.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("XinHuNanHaoIsFocusBean").append(')')
        }
    }
}
