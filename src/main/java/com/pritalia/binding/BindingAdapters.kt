package com.pritalia.binding

import android.widget.TextView

/**
 * Applies the style resource of the given name to the text.
 */
fun setDynamicStyle(textView: TextView, style: String) {
    val context = textView.context
    textView.setTextAppearance(context.resources.getIdentifier(style, "style", context.packageName))
}
