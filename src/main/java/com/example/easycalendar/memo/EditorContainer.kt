/*
 * A scroll view that inflates memo_layout_editor_container, whose root must be an EditorLayer, and
 * adds it as its only child. Both fields of EditorPairBinding point at that same layer, and
 * editorLayer returns it.
 */
package com.example.easycalendar.memo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import calendar.agenda.planner.app.R

import app.calendar.listeners.BaseScrollView

import app.ui.binding.EditorPairBinding

class EditorContainer(context: Context, attrs: AttributeSet) :
    BaseScrollView(context, attrs) {
    var binding: EditorPairBinding

    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.memo_layout_editor_container, this, false)
        addView(inflate)
        if (inflate == null) {
            throw NullPointerException("rootView")
        }
        val editorLayer = inflate as EditorLayer
        binding = EditorPairBinding(editorLayer, editorLayer)
    }

    val editorLayer: EditorLayer
        get() = binding.firstEditor
}
