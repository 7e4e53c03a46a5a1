/*
 * Chain helper over one SpannableString: with() wraps the text (null as empty), color() adds spans
 * and returns itself, and toSpannable() hands out that same object.
 */
package com.velvidex.base.library.tool

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * 富文本：给文字的某一段上色
 */
class HSpannable private constructor(text: String?) {
    private val spannable = SpannableString(text ?: "")

    fun color(color: Int, start: Int, end: Int): HSpannable {
        // start is inclusive and end exclusive: on "Hello", color(c, 0, 2) colors "He"; a range
        // past the text length throws.
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun toSpannable(): Spannable = spannable

    companion object {
        fun with(text: String?) = HSpannable(text)
    }
}
