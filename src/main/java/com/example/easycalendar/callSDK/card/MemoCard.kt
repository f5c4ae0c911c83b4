/*
 * Shows a caller card for a memo: its title, an optional text preview, and either an image, a
 * recording icon or no media area at all. The constructor inflates the layout, checks that each
 * required view exists, builds MemoCardBinding by hand and applies the app language. bindMemo
 * passes a model to setEventData, which picks the data or empty state and wires the click
 * listeners.
 */
package com.example.easycalendar.callSDK.card

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.calendar.actions.getPreferences
import app.calendar.viewutils.ViewUtils
import app.cards.actions.MemoCardShortcutListener
import app.ui.binding.MemoCardBinding
import app.ui.clicks.ClickDispatcher

import calendar.agenda.planner.app.R

import com.makeramen.roundedimageview.RoundedImageView
import com.bumptech.glide.Glide
import com.dalvodex.card.keep.CallerContainer
import com.example.easycalendar.models.MemoModel
import com.example.easycalendar.views.CustomTextView

import java.util.Locale

class MemoCard(context: Context, attrs: AttributeSet?) :
  CallerContainer(context, attrs) {

  @JvmField
  val binding: MemoCardBinding


  init {
    val root = LayoutInflater.from(context)
      .inflate(R.layout.caller_memo_card, this, false)
    addView(root)

    // Fails on the first view of the layout that is missing
    fun requireChild(id: Int): View =
      ViewUtils.findChildViewById(id, root)
        ?: throw NullPointerException(
          "Missing required view with ID: ".plus(root.resources.getResourceName(id))
        )

    val btnCreate = requireChild(R.id.btnCreate) as CustomTextView
    // The results of this and the other unassigned lookups are discarded, but those views must
    // still exist or construction fails.
    requireChild(R.id.btnViewMore)
    val memoImage = requireChild(R.id.memoImage) as RoundedImageView
    val memoRecording = requireChild(R.id.memoRecording) as ImageView
    requireChild(R.id.noDataImage)
    val rlBtn = requireChild(R.id.rlBtn) as RelativeLayout
    val rlData = requireChild(R.id.rlData) as ConstraintLayout
    val rlFirst = requireChild(R.id.rlFirst) as RelativeLayout
    val rlImage = requireChild(R.id.rlImage) as RelativeLayout
    val rlNoData = requireChild(R.id.rlNoData) as RelativeLayout
    requireChild(R.id.tvCountdown)
    val tvMemoBody = requireChild(R.id.tvMemoBody) as CustomTextView
    val tvMemoTitle = requireChild(R.id.tvMemoTitle) as CustomTextView
    binding = MemoCardBinding(
      root as RelativeLayout,
      btnCreate,
      memoImage,
      memoRecording,
      rlBtn,
      rlData,
      rlFirst,
      rlImage,
      rlNoData,
      tvMemoBody,
      tvMemoTitle,
    )

    val locale = Locale(context.getPreferences().getAppLanguage(context))
    Locale.setDefault(locale)
    val configuration = Configuration()
    configuration.setLocale(locale)
    resources.updateConfiguration(configuration, resources.displayMetrics)
  }
  override fun getContainer(): View {
    return binding.root
  }

  companion object {
    const val DEFAULT_INDEX = 0

    @JvmStatic
    fun bindMemo(
      card: MemoCard,
      model: MemoModel?,
    ) {
      // Delegates to the private setEventData so callers outside the class can bind a card.
      card.setEventData(model)
    }
  }

  /**
   * The body is shown only when both body and memoBody are non-empty; the media area is then
   * chosen from memoBody, image first, then recording, otherwise rlImage is given zero width.
   */
  @SuppressLint("SetTextI18n")
  private fun setEventData(
    model: MemoModel?,
  ) {
    with(binding) {
      if (model != null) {
        ViewUtils.show(rlData)
        ViewUtils.hide(rlNoData)

        tvMemoTitle.text = model.title
        val isText = model.body.isNotEmpty()

        if (isText) {
          val description = model.memoBody

          if (description.isNotEmpty()) {
            tvMemoBody.text = model.getBodyText(description)
            ViewUtils.setVisible(tvMemoBody, tvMemoBody.text.isNotEmpty())
            val result = model.getBodyImage(description)
            val isImage = result.isNotEmpty()
            // Glide loads the image asynchronously into memoImage, cropped to fill it.
            if (isImage) {
              Glide.with(context).load(result).centerCrop().into(memoImage)
            } else {
              val ibody = model.getBodyRecordName(description)
              val isVoice = ibody.isNotEmpty()
              if (isVoice) {
                ViewUtils.hide(memoImage)
                ViewUtils.show(memoRecording)
              } else {
                // A zero width hides the media area without changing its visibility flag.
                rlImage.layoutParams.width = 0
              }
            }
          } else {
            // An empty memoBody collapses the text and drops the media area, as does an empty body
            // below.
            ViewUtils.collapse(tvMemoBody)
            rlImage.layoutParams.width = 0
          }
        } else {
          ViewUtils.collapse(tvMemoBody)
          rlImage.layoutParams.width = 0
        }

        // The shortcut on rlBtn passes DEFAULT_INDEX 0, while the empty-state create button passes
        // 1.
        val memoCardShortCut = MemoCardShortcutListener(this@MemoCard, DEFAULT_INDEX)
        rlBtn.setOnClickListener(memoCardShortCut)

        // Tapping the memo body hands the same model to ClickDispatcher with code 16.
        val listener: View.OnClickListener =
          ClickDispatcher(16, this@MemoCard, model)
        rlFirst.setOnClickListener(listener)
      } else {
        ViewUtils.hide(rlData)
        ViewUtils.show(rlNoData)
        val memoCardShortCut = MemoCardShortcutListener(this@MemoCard, 1)
        btnCreate.setOnClickListener(memoCardShortCut)
      }
    }
  }


  /**
   * Returns the same object as the public binding field.
   */
  fun getBindingMemoCard(): MemoCardBinding {
    return binding
  }
}
