/*
 * Drives the sliding panel inside four kinds of event sheets. A constructor records which fragment
 * the listener serves as type 0 to 3, and both callbacks branch on that tag and cast fragment back
 * to that kind. onPanelStateChanged stores the new and previous states before touching any view,
 * and onPanelSlide reads those stored states to decide when a drag back to offset 0 should dismiss
 * the sheet. While the panel slides, the pin view's alpha follows the offset. On expanding, the
 * header and toolbars switch to the expanded layout and panel touch is turned off; on collapsing,
 * the rounded top background returns.
 */
package app.calendar.events

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.calendar.actions.hideKeyboard
import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout
import android.view.View
import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout.PanelSlideListener
import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout.PanelState
import theme.backgroundColor
import app.calendar.viewutils.hide
import app.calendar.viewutils.setVisible
import app.calendar.viewutils.show
import app.calendar.viewutils.tint
import calendar.agenda.planner.app.R

class PanelStateListener : PanelSlideListener{

    /**
     * Offset from the last slide event that passed the filter in onPanelSlide; it starts at 0. It
     * stays at its first positive value while the panel keeps moving above offset 0.
     */
    var lastSlideOffset: Float = 0F
    /**
     * Both states start as COLLAPSED and are replaced only in onPanelStateChanged, so the dismiss
     * check in onPanelSlide cannot fire before the first state callback.
     */
    var currentState: PanelState = PanelState.COLLAPSED
    var previousState: PanelState = PanelState.COLLAPSED
    /**
     * Tag from 0 to 3 set by the constructor. Each branch casts fragment to the class matching its
     * tag, so the tag and the fragment type must stay in step.
     */
    val type: Int
    val fragment: DialogFragment


    constructor(fragment: AddEventBottomSheet){
        type = 0
        this.fragment = fragment
    }

    constructor(fragment: EventListBottomSheet){
        type = 1
        this.fragment = fragment
    }

    constructor(fragment: EventDetailsFragment){
        type = 2
        this.fragment = fragment
    }

    constructor(fragment: EventDetailFragment){
        type = 3
        this.fragment = fragment
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {
        when(type){
            0 -> {
                // Events where both the previous and the current offset are positive are ignored,
                // so the fade runs only while the panel is at or below offset 0, or on the event
                // where it first crosses above 0.
                if (!(this.lastSlideOffset > 0 && slideOffset > 0)) {
                    if(slideOffset <= 0 || slideOffset > 0 && this.lastSlideOffset <= 0) {
                        // Alpha runs from the previous offset to the current one, with positive
                        // offsets mapped to 1. Example: last -0.2 and now -0.5 fade from 0.8 to
                        // 0.5 over 60 ms; last -0.3 and now 0.4 go from 0.7 to 1. fillAfter keeps
                        // the final alpha after the animation ends.
                        val alphaAnimation = AlphaAnimation(if (this.lastSlideOffset > 0) 1f else 1 + this.lastSlideOffset, if (slideOffset > 0) 1.0f else 1 + slideOffset).apply {
                            duration = 60
                            fillAfter = true
                        }
                        (fragment as AddEventBottomSheet).binding.adBinding.ivPinView.startAnimation(alphaAnimation)
                        currentState.toString()
                        previousState.toString()

                        // Dismisses only when the offset is exactly 0 and the last stored state
                        // change went from COLLAPSED to DRAGGING. The isAdded check keeps it from
                        // dismissing a detached fragment.
                        if (slideOffset.toDouble() == 0.0 && currentState == PanelState.DRAGGING && previousState == PanelState.COLLAPSED) {
                            if (fragment.isAdded) {
                                fragment.dismiss()
                            }
                        }
                    }
                    // The offset is recorded only for events that pass the outer check, so it is
                    // not refreshed while both offsets stay positive.
                    this.lastSlideOffset = slideOffset
                }
            } // add event
            // Same fade and dismiss logic as type 0, for EventListBottomSheet. Its pin view is
            // nullable, so the animation is skipped when the pin is absent, and it dismisses with
            // dismissAllowingStateLoss rather than dismiss.
            1 ->{
                if (!(this.lastSlideOffset > 0 && slideOffset > 0)) {
                    if(slideOffset <= 0 || slideOffset > 0 && this.lastSlideOffset <= 0) {

                        val alphaAnimation = AlphaAnimation(
                            if (this.lastSlideOffset > 0) 1f else 1 + this.lastSlideOffset,
                            if (slideOffset > 0) 1.0f else 1 + slideOffset
                            ).apply {
                            duration = 60
                            fillAfter = true
                        }
                        (fragment as EventListBottomSheet).binding.ivPin?.startAnimation(alphaAnimation)

                        currentState.toString()
                        previousState.toString()

                        if (slideOffset.toDouble() == 0.0 && currentState == PanelState.DRAGGING && previousState == PanelState.COLLAPSED) {
                            if (fragment.isAdded) {
                                fragment.dismissAllowingStateLoss()
                            }
                        }
                    }
                    this.lastSlideOffset = slideOffset
                }
            }// event list
            // Same logic for EventDetailsFragment, fading the pin inside binding.content.
            2 ->{
                if (!(this.lastSlideOffset > 0 && slideOffset > 0)) {
                    if(slideOffset <= 0 || slideOffset > 0 && this.lastSlideOffset <= 0) {

                        val alphaAnimation = AlphaAnimation(
                            if (this.lastSlideOffset > 0) 1f else 1 + this.lastSlideOffset,
                            if (slideOffset > 0) 1.0f else 1 + slideOffset
                        ).apply {
                            duration = 60
                            fillAfter = true
                        }
                        (fragment as EventDetailsFragment).binding.content.ivPinView.startAnimation(alphaAnimation)

                        currentState.toString()
                        previousState.toString()

                        if (slideOffset.toDouble() == 0.0 && currentState == PanelState.DRAGGING && previousState == PanelState.COLLAPSED) {
                            if (fragment.isAdded) {
                                fragment.dismissAllowingStateLoss()
                            }
                        }
                    }
                    this.lastSlideOffset = slideOffset
                }
            }// preview event
            else ->{
                // Every tag other than 0, 1 and 2 lands here and is treated as
                // EventDetailFragment, whose pin lives in card.
                if (!(this.lastSlideOffset > 0 && slideOffset > 0)) {
                    if(slideOffset <= 0 || slideOffset > 0 && this.lastSlideOffset <= 0) {

                        val alphaAnimation = AlphaAnimation(
                            if (this.lastSlideOffset > 0) 1f else 1 + this.lastSlideOffset,
                            if (slideOffset > 0) 1.0f else 1 + slideOffset
                        ).apply {
                            duration = 60
                            fillAfter = true
                        }
                        (fragment as EventDetailFragment).card.ivPinView.startAnimation(alphaAnimation)

                        currentState.toString()
                        previousState.toString()

                        if (slideOffset.toDouble() == 0.0 && currentState == PanelState.DRAGGING && previousState == PanelState.COLLAPSED) {
                            if (fragment.isAdded) {
                                fragment.dismissAllowingStateLoss()
                            }
                        }
                    }
                    this.lastSlideOffset = slideOffset
                }
            }// preview task
        }
    }

    override fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState) {
        // Stored before any branch runs, so the next onPanelSlide call can compare them even when
        // the fragment is detached and no view work happens.
        currentState = newState
        this.previousState = previousState

        when(type){
            0 -> {
                // Expanded: the pin, the bottom toolbar and the event type options appear, and the
                // top toolbar and more options hide. The background becomes a flat color in place
                // of the rounded drawable.
                if (newState === PanelState.EXPANDED) {
                    if (fragment.isAdded) {
                        with((fragment as AddEventBottomSheet).binding.adBinding) {
                            show(ivPinView)
                            show(llBottomToolbar)
                            show(llEventTypeOption)
                            hide(llToolbar)
                            hide(llMoreOption)
                            llBackground.setBackgroundColor((fragment.requireActivity().backgroundColor))
                            // Touch is turned off on the panel once it is expanded, and nothing in
                            // this listener turns it back on.
                            fragment.binding.panel.setTouchEnabled(false)
                            // An Animation kept in the tooltip's tag is cancelled before the
                            // tooltip is shown, so the tooltip is shown without that animation
                            // still running on it.
                            if((llToolTip.tag as? Animation)!=null){
                                (llToolTip.tag as? Animation)?.cancel()
                            }
                            show(llToolTip)
                            // The keyboard is left open for new events and hidden only when an
                            // existing one is shown.
                            if (!fragment.isNewEvent) {
                                fragment.hideKeyboard()
                            }
                        }
                    }
                } else if (newState === PanelState.COLLAPSED) {
                    if (fragment.isAdded) {
                        with((fragment as AddEventBottomSheet).binding.adBinding) {
                            // Collapsed: the pin hides and the rounded top drawable returns,
                            // tinted with the theme's background color so it matches the flat
                            // color used when expanded.
                            hide(ivPinView)
                            llBackground.setBackgroundResource(R.drawable.rounded_top_bg)
                            llBackground.background.tint(fragment.requireActivity().backgroundColor)
                        }
                    }
                } else if (newState == PanelState.HIDDEN) {
                    (fragment as AddEventBottomSheet).dismiss()
                }
            } // add event
            1 ->{
                if (newState === PanelState.EXPANDED) {
                    if (fragment.isAdded) {
                        with(fragment as EventListBottomSheet) {
                            // Expanded list: the pin shows, the close button hides, the background
                            // becomes a flat color, and panel touch is turned off, as in type 0.
                            show(binding.ivPin)

                            hide(binding.ivClose)

                            binding.llBackground.setBackgroundColor(requireActivity().backgroundColor)

                            binding.slidingLayout.setTouchEnabled(false)
                        }
                    }
                } else if (newState === PanelState.COLLAPSED) {
                    if (fragment.isAdded) {
                        with(fragment as EventListBottomSheet) {
                            hide(binding.ivPin)
                            show(binding.ivClose)
                            binding.llBackground.setBackgroundResource(R.drawable.rounded_top_bg)
                            binding.llBackground.background.tint(requireActivity().backgroundColor)
                            // This overrides the show above, so the close button ends up visible
                            // only when the select-all checkbox is visible.
                            binding.ivClose.setVisible(binding.checkBoxSelectAll.isVisible)
                        }
                    }
                } else if (newState == PanelState.HIDDEN) {
                    (fragment as EventListBottomSheet).dismissAllowingStateLoss()
                }
            }// event list
            2 ->{
                // isAdded is part of the EXPANDED test. A detached fragment with an expanded panel
                // falls through to the COLLAPSED and HIDDEN tests, which both fail, so nothing
                // happens.
                if (newState === PanelState.EXPANDED && fragment.isAdded) {
                    with((fragment as EventDetailsFragment).binding.content) {
                        show(ivPinView)
                        hide(llToolbar)
                        // Expanded previews use the rectange_bg drawable tinted with the
                        // background color, rather than a flat color.
                        llBackground.setBackgroundResource(R.drawable.rectange_bg)
                        llBackground.background.tint(fragment.requireActivity().backgroundColor)
                        // The keyboard is hidden through the activity here, while type 0 hides it
                        // through the fragment.
                        fragment.requireActivity().hideKeyboard()
                        fragment.binding.slidingLayout.setTouchEnabled(false)
                    }
                } else if (newState === PanelState.COLLAPSED) {
                    if (fragment.isAdded) {
                        with((fragment as EventDetailsFragment).binding.content) {
                            hide(ivPinView)
                            llBackground.setBackgroundResource(R.drawable.rounded_top_bg)
                            llBackground.background.tint(fragment.requireActivity().backgroundColor)
                        }
                    }
                } else if (newState == PanelState.HIDDEN) {
                    // HIDDEN dismisses here without an isAdded check, as in types 0 and 1.
                    fragment.dismissAllowingStateLoss()
                }
            }// preview event
            else ->{
                // Runs with EventDetailFragment as the receiver. The expanded view changes run
                // without an isAdded check, and only the keyboard hiding is guarded.
                with(fragment as EventDetailFragment) {
                    if (newState === PanelState.EXPANDED) {
                        // binding.textSecond is cast to SlidingUpPanelLayout to turn its touch
                        // off, and the cast throws if that view is of another type.
                        with(card) {
                            show(ivPinView)
                            hide(llToolbar)
                            llBackground.setBackgroundResource(R.drawable.rectange_bg)
                            llBackground.background.tint(requireActivity().backgroundColor)
                            // The toolbar's background is tinted as well, although the toolbar has
                            // just been hidden.
                            llToolbar.background.tint(requireActivity().backgroundColor)
                            (binding.textSecond as SlidingUpPanelLayout).setTouchEnabled(false)
                        }
                        if (isAdded) {
                            requireActivity().hideKeyboard()
                        }
                    } else if (newState === PanelState.COLLAPSED) {
                        if (isAdded) {
                            with(card) {
                                hide(ivPinView)
                                llBackground.setBackgroundResource(R.drawable.rounded_top_bg)
                                llBackground.background.tint(requireActivity().backgroundColor)
                            }
                        }
                    } else if (newState == PanelState.HIDDEN) {
                        // Unlike types 0 to 2, HIDDEN dismisses only while the fragment is added.
                        if (isAdded) {
                            fragment.dismissAllowingStateLoss()
                        }
                    }
                }
            }// preview task
        }
    }
}
