/*
 * Converts FocusData to and from a JSON object with one nullable integer, "is_focus". fromJson
 * uses a bit mask to record whether "is_focus" appeared. If it did, the primary constructor
 * receives the value read. If it did not, the synthetic defaults constructor is called
 * reflectively so that the parameter's declared default applies. That constructor is looked up
 * once and cached in a volatile field that later calls share.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FocusDataJsonAdapter(moshi: Moshi): JsonAdapter<FocusData>() {
    @OptIn(ExperimentalStdlibApi::class)
    private val options: JsonReader.Options = JsonReader.Options.of("is_focus")
    @OptIn(ExperimentalStdlibApi::class)
    private val is_focusAdapter: JsonAdapter<Int?> =moshi.adapter(Int::class.javaObjectType, emptySet(), "is_focus")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; a race at
     * worst looks it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<FocusData>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): FocusData {
        var is_focus: Int? = null
        // Bit 0 set means is_focus still needs its default; reading the key clears it, turning -1
        // into 0xfffffffe, which is -2.
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    is_focus = is_focusAdapter.fromJson(reader)
                    // is_focus was read, so clear its default bit.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

            }
        }
        reader.endObject()
        // Example: {"is_focus":1} leaves mask0 at -2 and takes the direct path, while {} leaves it
        // at -1 and goes through reflection.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FocusData(is_focus)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FocusData> = this.constructorRef ?:
            FocusData::class.java.getDeclaredConstructor(Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Bit 0 of mask0 tells the defaults constructor to use the declared default instead of
            // the null is_focus passed in.
            localConstructor.newInstance(is_focus, mask0, null)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toJson(writer: JsonWriter, value: FocusData?) {
        requireNotNull( value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."))
        writer.beginObject()
        writer.name("is_focus")
        is_focusAdapter.toJson(writer, value.is_focus)
        writer.endObject()
    }
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("FocusData").append(')')
        }
    }
}
