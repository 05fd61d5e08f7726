/*
 * Runs a photo editing screen: the image at the launching intent's Uri fills a square, draggable
 * frame, and option buttons swap editor tab fragments into one container. The tabs report back
 * through the listener interfaces the activity implements: a new blur radius goes through
 * loadImage, and a palette color replaces the background with a flat color drawable. loadImage
 * needs a source bitmap first: while sourceBitmap is null it asks Glide for one with a
 * GlideLoadListener, and it runs BlurImageTask only once the bitmap is set. Leaving with Back
 * checks EditorState.isSaved and asks for confirmation when the work is unsaved.
 */
package com.ixsano.fulldp.activities

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.analytics.CrashReportingHelper
import app.editor.ui.BorderListener
import app.editor.ui.BorderSettingsFragment
import app.editor.ui.BrushSizeFragment
import app.editor.ui.BrushSizeListener
import app.editor.ui.ColorPaletteFragment
import app.editor.ui.PaletteListener
import app.editor.ui.ToggleOptionsFragment
import app.filter.EditorCallback
import app.filter.FilterFragment
import app.ui.BlurImageTask
import app.ui.EditClickListener
import app.ui.EditSwitchHandler
import app.ui.GlideLoadListener
import app.ui.ObserverAdapter
import app.ui.UnitFunction
import callbacks.DragCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.ixsano.fulldp.R
import host.EditorBinding
import host.ViewBindings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.EditorState

class EditActivity : AppCompatActivity(), BrushSizeListener, PaletteListener, EditorCallback, BorderListener {
    lateinit var binding: EditorBinding
    var toast: Toast? = null
    /**
     * Starts at 5, the same as brushSize, and onCreate passes it to loadImage as the first radius;
     * loadImage overwrites it with each value it blurs with once sourceBitmap exists.
     */
    @JvmField
    var selectedIndex = 5
    /**
     * Fragment tags in tab order: blur tab, color palette, filter, border settings; the toggle tab
     * gets no tag.
     */
    val tabNames = arrayOf("blur", "color", "effect", "corners")
    /**
     * While this is null, loadImage requests a bitmap from Glide instead of blurring.
     */
    @JvmField var sourceBitmap: Bitmap? = null
    var colorPaletteFragment: ColorPaletteFragment? = null
    var brushSizeFragment: BrushSizeFragment? = null
    var filterFragment: FilterFragment? = null
    var borderSettingsFragment: BorderSettingsFragment? = null
    lateinit var path: String

    var toggleFragment: ToggleOptionsFragment? = null
    lateinit var photoEditorView: ImageView
    @JvmField
    var dragCallback: DragCallback? = null

    // Blur radius of the blur tab (BrushSizeFragment reads it to start its seek bar there).
    @JvmField
    var brushSize = 5


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditorBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // If the intent carries no data Uri, toString on the null gives the text "null" as the
        // path.
        path = intent.data.toString()

        val screenMetrics: DisplayMetrics = resources.displayMetrics
        // Neither cache is used, so the image is read from the path each time; the width is capped
        // at the screen width and the height is left at the original size.
        Glide.with(this).load(path)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .override(screenMetrics.widthPixels, Target.SIZE_ORIGINAL)
            .into(binding.photoEditorView)

        photoEditorView = binding.photoEditorView
        // Make the photo frame a square as wide as the screen
        val params = binding.photoFrame.layoutParams as RelativeLayout.LayoutParams
        // The height copies the width, so on a 1080-pixel-wide screen the frame is 1080 by 1080.
        params.width = screenMetrics.widthPixels
        params.height = params.width
        binding.photoFrame.layoutParams = params

        // Kept in a field so the same callback instance handles every touch on the photo.
        dragCallback = DragCallback(binding.photoEditorView)
        binding.photoEditorView.setOnTouchListener(dragCallback)

        ViewBindings.loadBanner(this, findViewById<FrameLayout>(R.id.overlayFrame))

        // init button clicks
        binding.optionButton0.setOnClickListener(EditClickListener(this, 0))
        binding.optionButton1.setOnClickListener(EditClickListener(this, 1))
        binding.optionButton2.setOnClickListener(EditClickListener(this, 2))
        binding.optionButton3.setOnClickListener(EditClickListener(this, 3))
        binding.optionButton4.setOnClickListener(EditClickListener(this, 4))
        binding.actionButton5.setOnClickListener(EditClickListener(this, 5))
        binding.actionButton6.setOnClickListener(EditClickListener(this, 6))

        // Draw the system bar background in the app color.
        val window: Window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = this.resources.getColor(R.color.click_color)

        // In a new instance nothing has set sourceBitmap yet, so this first call takes the Glide
        // branch with radius 5.
        loadImage(selectedIndex)

        // The handler built here gets 1, while the toggle tab's handler gets 0.
        EditorState.updates.observe(this, ObserverAdapter(EditSwitchHandler(this, 1)))
        }

    companion object{
        const val DEFAULT_INDEX = 0
    }
    /**
     * Each fragment is created on the first tap and the same instance is shown again on later
     * taps.
     */
    fun selectOption(id: Int) {
        // Ids that match no branch swap no fragment, but the highlight loop below still runs.
        when (id) {
            R.id.optionButton0 -> {
                brushSizeFragment = brushSizeFragment ?: BrushSizeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.tabContainer, brushSizeFragment!!, tabNames[0]).commit()
            }
            R.id.optionButton1 -> {
                colorPaletteFragment = colorPaletteFragment ?: ColorPaletteFragment()
                supportFragmentManager.beginTransaction().replace(R.id.tabContainer, colorPaletteFragment!!, tabNames[1]).commit()
            }
            R.id.optionButton2 -> {
                // The toggle tab is the only one whose listener and helper are set here before it
                // is first shown.
                toggleFragment = toggleFragment ?: run {
                    ToggleOptionsFragment().apply {
                        this.listener = EditSwitchHandler(this@EditActivity, 0)
                        this.helper = UnitFunction.INSTANCE
                    }
                }
                supportFragmentManager.beginTransaction().replace(R.id.tabContainer, toggleFragment!!, null).commit()
            }
            R.id.optionButton3 -> {
                filterFragment = filterFragment ?: FilterFragment()
                supportFragmentManager.beginTransaction().replace(R.id.tabContainer, filterFragment!!, tabNames[2]).commit()
            }
            R.id.optionButton4 -> {
                borderSettingsFragment = borderSettingsFragment ?: BorderSettingsFragment()
                supportFragmentManager.beginTransaction().replace(R.id.tabContainer, borderSettingsFragment!!, tabNames[3]).commit()
            }
        }

        // Only the child whose id equals id is activated and all others are cleared, so an id that
        // matches no child leaves no button highlighted.
        for (i in 0 until binding.btnsContainer.childCount) binding.btnsContainer.getChildAt(i).let { it.isActivated = it.id == id }
    }


    // A new blur radius from the blur tab: the background is blurred again with it.
    override fun setBrushSize(size: Int) {
        brushSize = size
        loadImage(size)
    }

    /**
     * The value passed in is the blur radius: from onCreate it is selectedIndex, and from
     * setBrushSize it is the seek bar value. The bitmap request is sized by screen width, and its
     * listener receives the same value.
     */
    fun loadImage(index: Int) {
        if (sourceBitmap == null) {
            val listener = GlideLoadListener(this, index)

            val request = Glide.with(this).asBitmap().load(path)
                .override(resources.displayMetrics.widthPixels)
                .addListener(listener)

            request.submit()
        } else {
            selectedIndex = index


            // BlurImageTask is built with the activity and the radius and runs on the main
            // dispatcher in a new scope each call.
            CoroutineScope(Dispatchers.Main).launch(block = BlurImageTask(this, index, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun setSelectedColor(color: Int) {
        // The chosen color becomes a plain drawable that Glide places into the background image
        // view.
        val drawable = ColorDrawable(color)

        Glide.with(this)
            .load(drawable as Drawable)
            .into(binding.backgroundImage as ImageView)
    }

    fun showToggleState(text: String, show: Boolean) {
        // No space is added, so text "Flip " with show true gives "Flip Enabled".
        val state: String = if (show) "Enabled" else "Disabled"
        // Cancelling the previous toast first means quick repeated toggles replace the message
        // instead of queueing several.
        toast?.cancel()
        toast = Toast.makeText(applicationContext, "$text$state", Toast.LENGTH_SHORT)
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.show()
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With the work saved, Back leaves at once; otherwise a dialog asks first.
        if (EditorState.isSaved) {
            super.onBackPressed()
        } else {
            CrashReportingHelper.showMessageDialog(
                this,
                "Are you sure ?",
                "If you proceed with exiting, your work will not be saved.",
                "Exit anyway",
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // Confirming calls the base back handling directly, so isSaved is not checked
                    // again.
                    super.onBackPressed()
                }
            )
        }
    }
}
