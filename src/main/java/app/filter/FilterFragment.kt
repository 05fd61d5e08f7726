/*
 * Shows a horizontal list of image filters and a seek bar that re-render the editing activity's
 * photo with the chosen filter and strength. onCreateView inflates the layout and builds the
 * binding, throwing if the list or seek bar is absent. onViewCreated then fills the filter list
 * and wires the adapter and seek bar. A filter tap stores its value in selectedFilter and renders
 * at zero strength; releasing the seek bar renders that stored filter at progress / 100.
 */
package app.filter

import com.ixsano.fulldp.R
import app.databinding.FilterBinding
import app.analytics.CrashReportingHelper
import host.ViewBindings
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsano.fulldp.activities.EditActivity
import androidx.fragment.app.Fragment

class FilterFragment : Fragment(), SeekBar.OnSeekBarChangeListener {
    val filters = ArrayList<FilterItem>()
    /**
     * Holds the last value the adapter listener passed, so a seek bar release reapplies that
     * filter.
     */
    var selectedFilter = 1

    lateinit var _binding: FilterBinding

    var callback: EditorCallback? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Throws ClassCastException when the host activity does not implement EditorCallback.
        callback = activity as EditorCallback
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // Clearing first keeps the list from gaining duplicates if onViewCreated runs again.
        filters.clear()
        filters.add(FilterItem("None", 1))
        filters.add(FilterItem("Sketch", 2))
        filters.add(FilterItem("GrayScale", 3))
        filters.add(FilterItem("Swirl", 10))
        filters.add(FilterItem("Bright", 4))
        filters.add(FilterItem("Contrast", 5))
        filters.add(FilterItem("Invert", 6))
        filters.add(FilterItem("Kuwahara", 7))
        filters.add(FilterItem("Pixelation", 8))
        filters.add(FilterItem("Sepia", 9))
        filters.add(FilterItem("Toon", 12))
        filters.add(FilterItem("Vignette", 11))

        v.findViewById<RecyclerView>(R.id.filterList)!!.apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            val filterAdapter = FilterAdapter()
            filterAdapter.activity = context
            filterAdapter.items = filters
            adapter = filterAdapter
            // Each tap renders at DEFAULT_VALUE / 100f (0f), whatever the seek bar currently
            // shows.
            filterAdapter.listener = { position: Int ->
                selectedFilter = position

                CrashReportingHelper.loadImageWithTransform(

                    (activity as EditActivity).photoEditorView,

                    (activity as EditActivity).path,

                    position, DEFAULT_VALUE / 100f
                )
            }
        }

        // _binding is lateinit and is only set in onCreateView, so that must run before onViewCreated.
        _binding.seekBar.setOnSeekBarChangeListener(this)
        _binding.seekBar.visibility = View.VISIBLE
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Rendering only on release means one reload per drag rather than one per progress tick.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Progress 50 gives a strength of 0.5f; the seek bar must be non-null or this throws.
        val actionProgress = seekBar!!.progress / 100f
        val imagePath = (activity as EditActivity).path

        CrashReportingHelper.loadImageWithTransform(
            (activity as EditActivity).photoEditorView,
            imagePath,
            selectedFilter,
            actionProgress
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_filter, container, false)
        // id of the first required child that could not be found
        var missingId = R.id.filterList
        val recyclerView = ViewBindings.findChildViewById(R.id.filterList, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.seekBar
            val seekBar = ViewBindings.findChildViewById(R.id.seekBar, view) as SeekBar?
            if (seekBar != null) {
                // The cast assumes the inflated root is a LinearLayout.
                val layout = view as LinearLayout
                _binding = FilterBinding(layout, recyclerView, seekBar)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
