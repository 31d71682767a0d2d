/*
 * Holds the data for an item's bottom row: read and comment counts, tag, publish time and account
 * fields, plus the checks that decide what is shown. The read count is Compose state, so
 * increments from addReadNumber update what is shown. Because that state holder is transient,
 * writeObject and readObject carry its string through Java serialization. A click on a tagged item
 * posts a half-expanded bottom sheet event on RxBus that carries tagType. An account click passes
 * the id, name and avatar to a service loaded through VocServiceLoader.
 */
package cn.com.elrotor.mobile.base.recyclerview.common

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.composablemodel.Exclude
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.ModalBottomSheetLayoutEvent
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.base.util.Tools
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlin.jvm.Transient

class CommonBottomViewModel : Serializable {
    /**
     * Held as Compose state so the shown read count updates when it changes; the state is kept out
     * of Java serialization, and writeObject and readObject carry its value.
     */
    @Exclude
    @JvmField
    @Transient
    var readNumber: MutableState<String> = mutableStateOf("") //阅读数

    //大模块
    @JvmField
    var className: String? = null

    @JvmField
    var tag: String? = null

    @JvmField
    var adTag: String? = null

    /**
     * 是否显示关闭按钮
     */
    @JvmField
    var isShowClose = true

    /**
     * The default -1 means no tag, so click posts nothing and getTagTypeName returns an empty
     * string.
     */
    @JvmField
    var tagType = -1 // 1: 要闻; 2: 原创

    var pushTime: Long = 0L

    @JvmField
    var publishTime: Long = 0

    @JvmField
    var publishTimeStr: String? = null

    @JvmField
    var commentNumber //评论数
            : String? = null

    @JvmField
    var isWitnessViewBottom //是否是围观更多聚合组件
            = false

    /**
     * The order must match readObject: default fields first, then the read count string.
     */
    private fun writeObject(output: ObjectOutputStream) {
        output.defaultWriteObject()
        output.writeObject(readNumber.value)
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // Default reading skips the transient field, so a new state holder is built from the
        // string written after the default fields.
        readNumber = mutableStateOf(input.readObject() as String)
    }

    /**
     * Only a positive count that Tools.isNumber accepts is bumped, so "12" becomes "13". "0",
     * empty text and text it rejects stay as they are.
     */
    fun addReadNumber() {
        if (Tools.isNumber(readNumber.value)) {
            val count = java.lang.Long.valueOf(readNumber.value!!)
            if (count > 0) {
                readNumber.value = (count + 1).toString()
            }
        }
    }

    /**
     * 新湖南号 ID
     */
    var xhnHaoAccountId: String? = null

    /**
     * 新湖南号 Name
     */
    @JvmField
    var xhnHaoAccountName: String? = null

    /**
     * 新湖南号 Avatar
     */
    @JvmField
    var xhnHaoAccountAvatar: String? = null

    /**
     * 新湖南号 类型
     * 0 新湖南号
     */
    var xhnHaoAccountStyle: String? = null

    @SuppressLint("UnsafeOptInUsageError")
    fun click(view: View?) {
        // Zero and negative tag types post no event.
        if (tagType > 0) {
            RxBus.getInstance().post(ModalBottomSheetLayoutEvent(ModalBottomSheetValue.HalfExpanded, tagType))
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun click() {
        if (tagType > 0) {
            RxBus.getInstance().post(ModalBottomSheetLayoutEvent(ModalBottomSheetValue.HalfExpanded, tagType))
        }
    }

    fun getTagTypeName(): String {
        return if (tagType == 1) "要闻推送" else if (tagType == 2) "原创" else ""
    }

    /**
     *  是否显示新湖南号
     */
    fun isShowXhnHao(): Boolean {
        // Only style "0" shows the account; null and any other value hide it.
        return "0" == xhnHaoAccountStyle
    }

    /**
     * 点击进入新湖南号 个人主页
     */
    fun onXhnHaoClicked() {
        // Each !! throws NullPointerException if that account field is null, so all three must be
        // set before this is called.
        VocServiceLoader.load(IXinHuNanHaoService::class.java).startXinHuNanHaoPersonalHome(
            xhnHaoAccountId!!,
            xhnHaoAccountName!!,
            xhnHaoAccountAvatar!!
        )
    }

    /**
     * The class name shows only when the account name is null or empty.
     */
    fun isShowClassName(): Boolean {
        return TextUtils.isEmpty(xhnHaoAccountName)
    }

    fun isShowReadNumber(): Boolean {
        // Hidden for "0" and for empty text; any other text, numeric or not, is shown.
        return !"0".equals(readNumber.value, ignoreCase = true) && !TextUtils.isEmpty(readNumber.value)
    }
}
