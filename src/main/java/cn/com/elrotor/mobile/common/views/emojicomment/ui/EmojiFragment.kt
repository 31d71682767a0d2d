/*
 * Holds one lateinit emoji adapter, which throws an error if read before being assigned.
 */
package cn.com.elrotor.mobile.common.views.emojicomment.ui

import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiAdapter

/** 表情选择Fragment*/
class EmojiFragment : BaseFragment() {

    lateinit var adapter: EmojiAdapter

}
