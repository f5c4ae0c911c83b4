/*
 * A vertical memo editor that stacks a title, a divider and a sequence of body blocks (text
 * fields, image grids and recording rows), each block marked by its contentDescription and tracked
 * in bodyList in the order it was added. The add methods read the enable flag when they build a
 * block, so enable must be set before blocks are created. setupMemoModel rebuilds the layout
 * read-only from a stored model, and setViewEnable later switches the existing children to
 * editable. jsonOfView turns the blocks back into a Gson list of MemoBody. updateCounter totals
 * the text length and broadcasts it over EventBus.
 */
package com.example.easycalendar.memo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import calendar.agenda.planner.app.R
import app.memo.handlers.ImageClickCallback
import com.applovin.mediation.nativeAds.ViewClickDispatcher
import com.example.easycalendar.models.MemoBody
import com.example.easycalendar.models.MemoModel
import com.example.easycalendar.models.MessageEvent
import com.example.easycalendar.views.CustomEditText
import com.google.gson.Gson
import databinding.MemoRecordViewBinding
import databinding.MemoTitleViewBinding
import databinding.MemoTopViewBinding
import app.memo.handlers.EditorActionTask
import app.memo.handlers.EditorFocusChangeListener
import app.memo.handlers.ImagePreviewAdapter
import app.memo.handlers.ImagesPreviewView
import app.memo.handlers.LengthLimitFilter
import app.memo.handlers.TextLengthTrimmer
import app.calendar.viewutils.adjustAlpha
import app.memo.setupEditorText
import app.memo.setupTimeText
import theme.getAccentColor
import theme.getMainTextColor
import app.calendar.viewutils.onTextChange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.clicks.ClickDispatcher
import org.greenrobot.eventbus.EventBus
import app.calendar.viewutils.applyColorFilter
import app.calendar.viewutils.hide
import app.calendar.viewutils.show
import java.io.File
import java.util.Collections

class EditorLayer : LinearLayout {
    /**
     * Holds only body blocks, never the title, divider or time header, so every scan below sees
     * just the memo content.
     */
    val bodyList: MutableList<View> = Collections.synchronizedList(ArrayList<View>())
    /**
     * Shown as the denominator of the counter text, for example "120/2000".
     */
    val maxLength = 2000
    var counter = 0
    /**
     * Read when a block is created to decide hints and whether recording controls are visible;
     * changing it does not touch existing blocks.
     */
    internal var enable = true
    val timeBinding: MemoTopViewBinding
    val titleBinding: MemoTitleViewBinding
    /**
     * One filter instance is shared by every body text field created by addTextBody.
     */
    var filterLength: InputFilter

    /**
     * Concatenates the paths of every images block in body order, so a path's index here matches
     * its position across the whole memo; any exception yields an empty list.
     */
    private val allImages: ArrayList<String>
        get() {
            return try {
                val list = ArrayList<String>()
                bodyList.forEach { view ->
                    if (view.contentDescription != null) {
                        val viewTag = view.contentDescription.toString()
                        if (viewTag == "images") {
                            if (view is ImagesPreviewView) {
                                list.addAll(view.images)
                            }
                        }
                    }
                }
                list
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
        }

    private val countStr: String get() = "$counter/$maxLength"

    // The last text field in the body
    private val currentEditText: CustomEditText?
        get() {
            // Scanning in reverse means the most recently added text block wins; null when the
            // body has no text block.
            try {
                bodyList.asReversed().forEach { view ->
                    if (view.contentDescription != null) {
                        val viewTag = view.contentDescription.toString()
                        if (viewTag == "text") {
                            if (view is CustomEditText) {
                                return view
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    /**
     * Maps each tagged block to a MemoBody in body order: text is trimmed, recordings with a null
     * or empty tag path are dropped, and views with no or unknown description are skipped.
     */
    private val memoBody: ArrayList<MemoBody>
        get() {
            return try {
                val list = ArrayList<MemoBody>()
                bodyList.forEach { view ->
                    if (view.contentDescription != null) {
                        val viewTag = view.contentDescription.toString()
                        if (viewTag == "text") {
                            if (view is CustomEditText) {
                                list.add(MemoBody("text", view.text.toString().trim(), ArrayList(), ""))
                            }
                        } else if (viewTag == "images") {
                            if (view is ImagesPreviewView) {
                                list.add(MemoBody("images", "", view.images, ""))
                            }
                        }else if (viewTag == "recording") {
                            if (view.tag!=null && view.tag.toString().isNotEmpty()) {
                                list.add(MemoBody("recording", "", ArrayList(), view.tag.toString()))
                            }
                        }
                    }
                }
                list
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
        }
    val jsonOfView: String
        get() {
            val memoBody = memoBody
            // An empty body serializes to "" rather than to an empty JSON array.
            if (memoBody.isNotEmpty()) {
                return Gson().toJson(memoBody)
            }
            return ""
        }
    val title: String
        get() {
            try {
                return titleBinding.memoTitle.text.toString().trim()
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

    /**
     * Both bindings are inflated without a parent so their roots can be added later; initLayout
     * adds the title, while the time header is inserted only by setupMemoModel.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        titleBinding =
            MemoTitleViewBinding.bind(
                LayoutInflater.from(getContext()).inflate(
                    R.layout.memo_title_view, null, false
                )
            )
        timeBinding =
            MemoTopViewBinding.bind(
                LayoutInflater.from(getContext()).inflate(
                    R.layout.memo_top_view, null, false
                )
            )
        filterLength = LengthLimitFilter(this@EditorLayer)
        initLayout(false)
        setOnClickListener(ViewClickDispatcher(this@EditorLayer, 24))
    }

    /**
     * Each element is cast to String, so a non-string entry throws; paths ending in ".gif" in any
     * case, such as "a.GIF", are dropped before the grid is filled.
     */
    fun addImages(listImageFetch: ArrayList<*>, fromModel: Boolean) {
        val listArr = ArrayList<String>()
        listImageFetch.forEach {
            if (!(it as String).lowercase().endsWith(".gif")) {
                listArr.add(it)
            }
        }
        val imagesView = ImagesPreviewView(context)
        imagesView.images.addAll(listArr)
        imagesView.setEnable(enable)
        val imagesBinding = imagesView.binding
        // Images are laid out three per row.
        imagesBinding.rvTimeList.layoutManager = GridLayoutManager(imagesView.context, 3)
        imagesBinding.rvTimeList.adapter = ImagePreviewAdapter(imagesView)
        imagesView.setClickListener(ImageClickCallback(this@EditorLayer, 9))
        bodyList.add(imagesView)
        imagesView.contentDescription = "images"
        addView(imagesView)
        // When the user adds images, an empty text block follows so typing can continue below
        // them; loading from a model skips this because the model already lists its own text
        // blocks.
        if (!fromModel) {
            addTextBody("")
        }
        imagesView.post(EditorActionTask(this@EditorLayer, 1))
    }

    fun addRecording(filePath: String, fromModel: Boolean) {
        val recordBinding = MemoRecordViewBinding.bind(
                LayoutInflater.from(getContext()).inflate(
                    R.layout.memo_record_view, null, false
                )
            )
        val rcFrame = recordBinding.root
        // The tag carries the file path, which memoBody serializes and the name label shows.
        rcFrame.tag = filePath
        rcFrame.contentDescription = "recording"
        rcFrame.setOnClickListener(ViewClickDispatcher(recordBinding, 23))
        val imageBackIv = recordBinding.ivClose
        // Close and background icons start hidden and are shown only for an editable layer;
        // setViewEnable shows them later.
        imageBackIv.hide()
        val playImage = recordBinding.ivImageBg
        playImage.hide()
        if (enable) {
            imageBackIv.show()
            playImage.show()
        }
        imageBackIv.setOnClickListener(ClickDispatcher(27, recordBinding, this@EditorLayer))
        recordBinding.ivRecordIcon.background.applyColorFilter(context.getAccentColor())
        recordBinding.recordBackground.background.applyColorFilter(adjustAlpha(0.15f, context.getAccentColor()))
        recordBinding.tvRecordName.let {
            it.setTextColor(context.getMainTextColor())
            // Only the last path segment is shown, e.g. "/x/rec1.m4a" becomes "rec1.m4a".
            it.text = File(rcFrame.tag.toString()).name
        }
        bodyList.add(rcFrame)
        addView(rcFrame)
        (rcFrame.layoutParams as LayoutParams).setMargins(20, 0, 20, 0)

        if (!fromModel) {
            addTextBody("")
        }
        if (enable) {
            // Launched on the main dispatcher, so focus is requested after the current main-thread
            // work; it lands on the last text block, which is the new empty one when fromModel is
            // false.
            GlobalScope.launch(Dispatchers.Main) {
                currentEditText?.requestFocus()
            }
        }
    }

    /**
     * Appends a text block with the shared length filter, a length-trimming text watcher and a
     * focus listener; the input hint appears only when the layer is editable.
     */
    fun addTextBody(text: String) {
        val editText = LayoutInflater.from(getContext()).inflate(
            R.layout.memo_body_view, null, false
        ) as CustomEditText
        editText.setHintTextColor(adjustAlpha(0.3f, context.getMainTextColor()))
        editText.setTextColor(context.getMainTextColor())
        editText.setText(text)
        editText.setupEditorText()
        if (enable) {
            editText.hint = context.getString(R.string.input_more_here)
        } else {
            editText.hint = ""
        }

        editText.onTextChange(TextLengthTrimmer(this@EditorLayer))
        editText.setOnFocusChangeListener(EditorFocusChangeListener(this@EditorLayer,1))
        // Assigning the array replaces any filters the field already had.
        editText.filters = arrayOf(filterLength)
        bodyList.add(editText)
        editText.contentDescription = "text"
        if (!enable) {
            editText.clearFocus()
        }
        addView(editText)
    }

    /**
     * Appends after any existing children, which lets setupMemoModel put the time header at index
     * 0 first.
     */
    fun initLayout(fromModel: Boolean) {
        orientation = VERTICAL
        val binding = titleBinding
        binding.memoTitle.setTextColor(context.getMainTextColor())
        val color = adjustAlpha(0.3f, context.getMainTextColor())
        val customEditText = binding.memoTitle
        customEditText.setHintTextColor(color)
        customEditText.setOnFocusChangeListener(EditorFocusChangeListener(this@EditorLayer,0))

        // setViewEnable checks this tag so the title keeps its own hint.
        customEditText.tag = "title"
        addView(binding.root)
        customEditText.setupEditorText()
        val memoTime = timeBinding.memoTime
        memoTime.setupTimeText()
        val layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, 2)
        val view = LinearLayout(getContext())
        view.setBackgroundColor(
            adjustAlpha(0.1f, context.getMainTextColor())
        )
        view.setLayoutParams(layoutParams)
        addView(view)
        if (!fromModel) {
            addTextBody("")
        }
        post(EditorActionTask(this@EditorLayer, 0))
    }

    /**
     * Only body text fields count, the title is excluded; fields of 5 and 12 characters post
     * "17/2000".
     */
    fun updateCounter() {
        counter = 0
        bodyList.forEach {
            if (it is CustomEditText) {
                counter += it.length()
            }
        }
        EventBus.getDefault().post(
            MessageEvent(
                "UPDATE_COUNTER",
                countStr
            )
        )
    }

    /**
     * Only stores the flag; blocks added afterwards use it, existing ones are unchanged.
     */
    fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    /** A read-only memo opened for editing needs a text block to type into when it has none. */
    val shouldRefresh: Boolean get() = currentEditText == null

    fun updateEditor() = addTextBody("")

    /**
     * Changes the soft input mode only when hosted in EasyAddMemoActivity, then walks direct
     * children only, restoring focusability, hints and block controls.
     */
    fun setViewEnable(isEnable: Boolean) {
        val context = context
        val activity: Activity? = if (context is EasyAddMemoActivity) context else null
        if (activity != null) {
            val window = activity.window
            if (window != null) {
                window.setSoftInputMode(21)
            }
        }

        enable = isEnable
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            when (childAt) {
                is CustomEditText -> {
                    childAt.apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        if (tag == null || tag != "title") {
                            hint = context.getString(R.string.input_more_here)
                        }
                    }
                }
                is ImagesPreviewView -> {
                    childAt.setEnableView(true)
                }

                is FrameLayout -> {
                    if (childAt.contentDescription != null && childAt.contentDescription == "recording") {
                        // Binding the existing frame reaches its icons without inflating a new
                        // layout.
                        MemoRecordViewBinding.bind(childAt).run {
                            ivClose.show()
                            ivImageBg.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears all views and bodyList and marks the layer read-only, then adds the time header, the
     * title and divider, and the blocks in model order. fromModel is true, so no extra empty text
     * blocks are added, and entries of an unknown type are skipped.
     */
    fun setupMemoModel(memoModel: MemoModel) {
        enable = false
        removeAllViews()
        bodyList.clear()
        timeBinding.memoTime.setTextColor(context.getMainTextColor())
        timeBinding.memoTime.text = memoModel.getTime(context)
        addView(timeBinding.root, 0)
        initLayout(true)
        titleBinding.memoTitle.setText(memoModel.title)
        memoModel.memoBody.forEach {
            when (it.type) {
                "text" -> {
                    addTextBody(it.text)
                }

                "images" -> {
                    addImages(it.images, true)
                }

                "recording" -> {
                    addRecording(it.recordFilePath, true)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun openImagePreview(layer: EditorLayer, imagePath: String) {
            val allImages = layer.allImages
            val child = allImages.indexOf(imagePath)
            layer.context.startActivity(
                Intent(
                    layer.context,
                    ImagesPreviewActivity::class.java
                ).putExtra("data", allImages).putExtra("selectedIndex", child)
            )
        }
    }
}
