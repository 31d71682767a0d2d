package cn.com.elrotor.mobile.emojilibrary.emojiutils

/** The emoji picker's adapter; EmojiFragment holds one and uses none of its members. */
class EmojiAdapter
