/*
 * Shows one station photo from a URL in a full-screen dialog. create stores the URL in the
 * arguments, onCreate picks the full-screen style, and onCreateView inflates the layout.
 * onViewCreated then hands the URL to Glide with a target sized to the screen.
 */
package app.map

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.databinding.DataBindingUtil
import app.binding.ImageViewerBinding2
import com.bumptech.glide.Glide
import jp.co.melneren.toyotashare2.R

/**
 * The station photo full screen, zoomable (03-08's photo).
 */
class StationDetailFragment : DialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageViewerBinding2
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, because DialogFragment builds its dialog afterwards and reads the
        // style then.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_station_large_image, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ?. call leaves the dialog without a close handler when the layout has no
        // closeButton.
        view.findViewById<View>(R.id.closeButton)?.setOnClickListener { dismiss() }
        val metrics = resources.displayMetrics
        // The photo is shown at the screen's size, in density-independent units.
        val size = Size((metrics.widthPixels / metrics.density).toInt(), (metrics.heightPixels / metrics.density).toInt())
        // For example, 1080 by 2340 pixels at density 2.75 gives a size of 392 by 850.
        // requireArguments throws if the fragment was made without create.
        Glide.with(this)
            .load(requireArguments().getString(KEY_IMAGE_URL))
            .into(StationImageTarget(this, size, metrics))
    }

    companion object {
        private const val KEY_IMAGE_URL = "KEY_IMAGE_URL"

        @JvmStatic
        fun create(imageUrl: String) = StationDetailFragment().apply {
            arguments = Bundle().apply { putString(KEY_IMAGE_URL, imageUrl) }
        }
    }
}
