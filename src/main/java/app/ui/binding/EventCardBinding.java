/*
 * Wraps the views of one of four list-card layouts behind a single set of public fields, with
 * layoutType recording which constructor filled them. The two factories look up required children
 * by ID in a fixed order: bind reads a task_list card into the layout 3 slots, and inflate builds
 * a caller_event_card into the layout 0 slots. Because each slot holds a different widget in each
 * layout, getRoot and getRootRelativeLayout switch on layoutType to cast the shared root back to
 * its real type. The layout 3 getters expose the task-card views under their own names instead of
 * the slot names they are stored under.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import calendar.agenda.planner.app.R;

import com.example.easycalendar.views.CustomRecyclerView;
import com.example.easycalendar.views.CustomTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import io.devlight.xtreeivi.cornercutlinearlayout.CornerCutLinearLayout;

import binding.BindingRoot;
import app.calendar.viewutils.ViewUtils;

public final class EventCardBinding implements BindingRoot {
    // Selects which layout this binding was created for
    public final int layoutType;
    /**
     * Declared as ViewGroup so it can hold the RelativeLayout, LinearLayout or
     * CornerCutLinearLayout root of whichever layout was bound.
     */
    public final ViewGroup rootLayout;
    /**
     * The View slots below keep the caller_event_card names in every layout but hold unrelated
     * widgets in the other layouts. For instance, rlBtn is a RelativeLayout in layouts 0 and 1, an
     * image in layout 2 and the task checkbox in layout 3, so check layoutType before casting one.
     */
    public final View rlBtn;
    public final View rlFirst;
    public final View rlNoData;
    public final View eventItemTitle;
    public final View tvCountdown;
    public final View tvNoData;
    public final View eventItemColorBar;
    public final View noDataImage;
    /**
     * Every constructor passes a TextView or CustomTextView to these two slots, so they keep a
     * TextView type; in layout 3 they carry the event_item_title and task_item_time texts.
     */
    public final TextView btnCreate;
    public final TextView btnViewMore;
    /**
     * Holds a ConstraintLayout in layout 0, a plain View in layout 1, a Switch in layout 2 and the
     * rl_progress FrameLayout in layout 3.
     */
    public final View rlData;
    public final View eventItemDescription;
    /**
     * In layout 3 this TextView slot carries the txt_sub_task_count view.
     */
    public final TextView eventItemTime;

    /**
     * Layout 1 set: rlNoData, eventItemColorBar and the title and countdown slots are plain
     * TextViews, the description is a CardView and noDataImage is a LinearLayout.
     */
    public EventCardBinding(RelativeLayout rootLayout, TextView rlNoData, TextView btnCreate, TextView btnViewMore,
            CardView eventItemDescription, RelativeLayout rlBtn, TextView eventItemTime, TextView eventItemTitle,
            TextView tvCountdown, TextView tvNoData, TextView eventItemColorBar, LinearLayout noDataImage,
            RelativeLayout rlFirst, View rlData) {
        layoutType = 1;
        this.rootLayout = rootLayout;
        this.rlNoData = rlNoData;
        this.btnCreate = btnCreate;
        this.btnViewMore = btnViewMore;
        this.eventItemDescription = eventItemDescription;
        this.rlBtn = rlBtn;
        this.eventItemTime = eventItemTime;
        this.eventItemTitle = eventItemTitle;
        this.tvCountdown = tvCountdown;
        this.tvNoData = tvNoData;
        this.eventItemColorBar = eventItemColorBar;
        this.noDataImage = noDataImage;
        this.rlFirst = rlFirst;
        this.rlData = rlData;
    }

    /**
     * Layout 0 set, filled by inflate. The parameters follow the order in which inflate looks the
     * views up, and the root is a RelativeLayout.
     */
    public EventCardBinding(RelativeLayout rootLayout, CustomTextView btnCreate, CustomTextView btnViewMore,
            ImageView eventItemColorBar, CustomTextView eventItemDescription, CustomTextView eventItemTime,
            CustomTextView eventItemTitle, ImageView noDataImage, RelativeLayout rlBtn, ConstraintLayout rlData,
            RelativeLayout rlFirst, RelativeLayout rlNoData, CustomTextView tvCountdown, CustomTextView tvNoData) {
        layoutType = 0;
        this.rootLayout = rootLayout;
        this.btnCreate = btnCreate;
        this.btnViewMore = btnViewMore;
        this.eventItemColorBar = eventItemColorBar;
        this.eventItemDescription = eventItemDescription;
        this.eventItemTime = eventItemTime;
        this.eventItemTitle = eventItemTitle;
        this.noDataImage = noDataImage;
        this.rlBtn = rlBtn;
        this.rlData = rlData;
        this.rlFirst = rlFirst;
        this.rlNoData = rlNoData;
        this.tvCountdown = tvCountdown;
        this.tvNoData = tvNoData;
    }

    /**
     * Layout 2 set: a LinearLayout root, AppCompatImageViews in the rlBtn, rlFirst and rlNoData
     * slots, four LinearLayouts, a CustomRecyclerView in noDataImage and a Switch in rlData.
     */
    public EventCardBinding(LinearLayout rootLayout, AppCompatImageView rlBtn, AppCompatImageView rlFirst,
            AppCompatImageView rlNoData, LinearLayout eventItemTitle, LinearLayout tvCountdown, LinearLayout tvNoData,
            LinearLayout eventItemColorBar, CustomRecyclerView noDataImage, CustomTextView btnCreate,
            CustomTextView btnViewMore, Switch rlData, CustomTextView eventItemDescription,
            CustomTextView eventItemTime) {
        layoutType = 2;
        this.rootLayout = rootLayout;
        this.rlBtn = rlBtn;
        this.rlFirst = rlFirst;
        this.rlNoData = rlNoData;
        this.eventItemTitle = eventItemTitle;
        this.tvCountdown = tvCountdown;
        this.tvNoData = tvNoData;
        this.eventItemColorBar = eventItemColorBar;
        this.noDataImage = noDataImage;
        this.btnCreate = btnCreate;
        this.btnViewMore = btnViewMore;
        this.rlData = rlData;
        this.eventItemDescription = eventItemDescription;
        this.eventItemTime = eventItemTime;
    }

    /**
     * Layout 3 set, filled by bind from a task_list card. The parameter names are the shared slot
     * names, so use the getters below to read these views back under task names.
     */
    public EventCardBinding(CornerCutLinearLayout rootLayout, AppCompatCheckBox rlBtn, CircularProgressBar rlFirst,
            CornerCutLinearLayout rlNoData, CustomTextView btnCreate, AppCompatImageView tvCountdown,
            AppCompatImageView tvNoData, LinearLayoutCompat eventItemColorBar, LinearLayout noDataImage,
            FrameLayout rlData, CustomTextView btnViewMore, CustomTextView eventItemDescription,
            CustomTextView eventItemTime, CustomTextView eventItemTitle) {
        layoutType = 3;
        this.rootLayout = rootLayout;
        this.rlBtn = rlBtn;
        this.rlFirst = rlFirst;
        this.rlNoData = rlNoData;
        this.btnCreate = btnCreate;
        this.tvCountdown = tvCountdown;
        this.tvNoData = tvNoData;
        this.eventItemColorBar = eventItemColorBar;
        this.noDataImage = noDataImage;
        this.rlData = rlData;
        this.btnViewMore = btnViewMore;
        this.eventItemDescription = eventItemDescription;
        this.eventItemTime = eventItemTime;
        this.eventItemTitle = eventItemTitle;
    }

    // The task card (layout 3, task_list) under the names its binders use.
    public View getCheckboxTask() { return rlBtn; }
    public View getProgressBar() { return rlFirst; }
    /**
     * Returns rlNoData, which bind fills with the card's root, so this is the same
     * CornerCutLinearLayout that getRoot returns for layout 3.
     */
    public View getCardView() { return rlNoData; }
    /**
     * The title text is the event_item_title view, which layout 3 stores in the btnCreate slot.
     */
    public View getTitleText() { return btnCreate; }
    public View getFlagImage() { return tvCountdown; }
    public View getStickerImage() { return tvNoData; }
    public View getMainLayout() { return eventItemColorBar; }
    public View getSubtasksLayout() { return noDataImage; }
    /**
     * These four read slots that bind fills, in order, with task_item_time, txt_flag_count,
     * txt_sub_task_count and txt_task_completion_percentage. So getSubtitleText yields the subtask
     * count view and getCommentText yields the completion percentage view.
     */
    public View getTimeText() { return btnViewMore; }
    public View getFlagCountText() { return eventItemDescription; }
    public View getSubtitleText() { return eventItemTime; }
    public View getCommentText() { return eventItemTitle; }

    /**
     * Builds the layout 3 binding from an already inflated task_list card; it requires all twelve
     * child views and a CornerCutLinearLayout root.
     */
    public static EventCardBinding bind(View view) {
        // missingId is set to each ID just before its lookup, so when a lookup returns null every
        // nested if falls through and the exception below names that ID. For example, with
        // checkbox_task and circularProgressBar present but event_item_title absent, missingId is
        // still event_item_title when control reaches the throw.
        int missingId = R.id.checkbox_task;
        AppCompatCheckBox checkboxTask = (AppCompatCheckBox) ViewUtils.findViewById(R.id.checkbox_task, view);
        if (checkboxTask != null) {
            missingId = R.id.circularProgressBar;
            CircularProgressBar circularProgressBar = (CircularProgressBar) ViewUtils.findViewById(R.id.circularProgressBar, view);
            if (circularProgressBar != null) {
                // The root is cast only after the first two lookups succeed; a root of another
                // type throws ClassCastException here instead of the missing-view exception.
                CornerCutLinearLayout root = (CornerCutLinearLayout) view;
                missingId = R.id.event_item_title;
                CustomTextView eventItemTitle = (CustomTextView) ViewUtils.findViewById(R.id.event_item_title, view);
                if (eventItemTitle != null) {
                    missingId = R.id.img_flag;
                    AppCompatImageView imgFlag = (AppCompatImageView) ViewUtils.findViewById(R.id.img_flag, view);
                    if (imgFlag != null) {
                        missingId = R.id.img_task_sticker;
                        AppCompatImageView imgTaskSticker = (AppCompatImageView) ViewUtils.findViewById(R.id.img_task_sticker, view);
                        if (imgTaskSticker != null) {
                            missingId = R.id.llMain;
                            LinearLayoutCompat llMain = (LinearLayoutCompat) ViewUtils.findViewById(R.id.llMain, view);
                            if (llMain != null) {
                                missingId = R.id.ll_subtasks;
                                LinearLayout llSubtasks = (LinearLayout) ViewUtils.findViewById(R.id.ll_subtasks, view);
                                if (llSubtasks != null) {
                                    missingId = R.id.rl_progress;
                                    FrameLayout rlProgress = (FrameLayout) ViewUtils.findViewById(R.id.rl_progress, view);
                                    if (rlProgress != null) {
                                        missingId = R.id.task_item_time;
                                        CustomTextView taskItemTime = (CustomTextView) ViewUtils.findViewById(R.id.task_item_time, view);
                                        if (taskItemTime != null) {
                                            missingId = R.id.txt_flag_count;
                                            CustomTextView txtFlagCount = (CustomTextView) ViewUtils.findViewById(R.id.txt_flag_count,
                                                    view);
                                            if (txtFlagCount != null) {
                                                missingId = R.id.txt_sub_task_count;
                                                CustomTextView txtSubTaskCount = (CustomTextView) ViewUtils.findViewById(R.id.txt_sub_task_count,
                                                        view);
                                                if (txtSubTaskCount != null) {
                                                    missingId = R.id.txt_task_completion_percentage;
                                                    CustomTextView txtTaskCompletionPercentage = (CustomTextView) ViewUtils.findViewById(R.id.txt_task_completion_percentage,
                                                            view);
                                                    if (txtTaskCompletionPercentage != null) {
                                                        // root fills both rootLayout and the rlNoData slot,
                                                        // which is what getCardView returns.
                                                        return new EventCardBinding(root, checkboxTask, circularProgressBar, root,
                                                                eventItemTitle, imgFlag, imgTaskSticker, llMain, llSubtasks,
                                                                rlProgress, taskItemTime, txtFlagCount, txtSubTaskCount,
                                                                txtTaskCompletionPercentage);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the ID, so the message names the
        // missing view readably.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates caller_event_card without attaching it, then adds it to parent directly, so parent
     * must not be null.
     */
    public static EventCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.caller_event_card, parent, false);
        parent.addView(view);
        // Same missingId scheme as bind, here over thirteen IDs; the first lookup that returns
        // null stops the chain and is the one reported.
        int missingId = R.id.btnCreate;
        CustomTextView btnCreate = (CustomTextView) ViewUtils.findViewById(R.id.btnCreate, view);
        if (btnCreate != null) {
            missingId = R.id.btnViewMore;
            CustomTextView btnViewMore = (CustomTextView) ViewUtils.findViewById(R.id.btnViewMore, view);
            if (btnViewMore != null) {
                missingId = R.id.event_item_color_bar;
                ImageView eventItemColorBar = (ImageView) ViewUtils.findViewById(R.id.event_item_color_bar, view);
                if (eventItemColorBar != null) {
                    missingId = R.id.eventItemDescription;
                    CustomTextView eventItemDescription = (CustomTextView) ViewUtils.findViewById(R.id.eventItemDescription, view);
                    if (eventItemDescription != null) {
                        missingId = R.id.eventItemTime;
                        CustomTextView eventItemTime = (CustomTextView) ViewUtils.findViewById(R.id.eventItemTime, view);
                        if (eventItemTime != null) {
                            missingId = R.id.eventItemTitle;
                            CustomTextView eventItemTitle = (CustomTextView) ViewUtils.findViewById(R.id.eventItemTitle, view);
                            if (eventItemTitle != null) {
                                missingId = R.id.noDataImage;
                                ImageView noDataImage = (ImageView) ViewUtils.findViewById(R.id.noDataImage, view);
                                if (noDataImage != null) {
                                    missingId = R.id.rlBtn;
                                    RelativeLayout rlBtn = (RelativeLayout) ViewUtils.findViewById(R.id.rlBtn, view);
                                    if (rlBtn != null) {
                                        missingId = R.id.rlData;
                                        ConstraintLayout rlData = (ConstraintLayout) ViewUtils.findViewById(R.id.rlData, view);
                                        if (rlData != null) {
                                            missingId = R.id.rlFirst;
                                            RelativeLayout rlFirst = (RelativeLayout) ViewUtils.findViewById(R.id.rlFirst, view);
                                            if (rlFirst != null) {
                                                missingId = R.id.rlNoData;
                                                RelativeLayout rlNoData = (RelativeLayout) ViewUtils.findViewById(R.id.rlNoData,
                                                        view);
                                                if (rlNoData != null) {
                                                    missingId = R.id.tvCountdown;
                                                    CustomTextView tvCountdown = (CustomTextView) ViewUtils.findViewById(R.id.tvCountdown,
                                                            view);
                                                    if (tvCountdown != null) {
                                                        missingId = R.id.tvNoData;
                                                        CustomTextView tvNoData = (CustomTextView) ViewUtils.findViewById(R.id.tvNoData,
                                                                view);
                                                        if (tvNoData != null) {
                                                            // The inflated root must be a RelativeLayout; it
                                                            // becomes rootLayout of a layout 0 binding.
                                                            return new EventCardBinding((RelativeLayout) view, btnCreate, btnViewMore,
                                                                    eventItemColorBar, eventItemDescription, eventItemTime,
                                                                    eventItemTitle, noDataImage, rlBtn, rlData, rlFirst,
                                                                    rlNoData, tvCountdown, tvNoData);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both branches cast the same root, so this succeeds for layouts 0 and 1, whose roots are
     * RelativeLayouts, and throws ClassCastException for the other roots of layouts 2 and 3.
     */
    public final RelativeLayout getRootRelativeLayout() {
        int type = this.layoutType;
        ViewGroup root = this.rootLayout;
        switch (type) {
            case 0:
                return (RelativeLayout) root;
            default:
                return (RelativeLayout) root;
        }
    }

    /**
     * Each cast checks the root's type without changing the object returned. Layouts 0 and 1 go
     * through getRootRelativeLayout, layout 2 returns the LinearLayout root, and any other value,
     * which the constructors only set as 3, returns the CornerCutLinearLayout.
     */
    @Override
    public final View getRoot() {
        int type = this.layoutType;
        ViewGroup root = this.rootLayout;
        switch (type) {
            case 0:
                return getRootRelativeLayout();
            case 1:
                return getRootRelativeLayout();
            case 2:
                return (LinearLayout) root;
            default:
                return (CornerCutLinearLayout) root;
        }
    }
}
