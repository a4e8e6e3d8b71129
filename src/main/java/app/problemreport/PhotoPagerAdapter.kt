/*
 * Builds ViewPager pages from the view model's photos list, one page per entry. A default-image
 * entry becomes a tappable placeholder that emits on damageImages. A real photo is decoded into a
 * bitmap and gets a delete button that emits its index on photoCount. Because getItemPosition
 * always returns POSITION_NONE, every page is rebuilt after a data change.
 */
package app.problemreport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.binding.ItemPhotoListBinding
import app.livedata.ClickSignal
import app.logging.Logger
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PhotoPagerAdapter(
    private val context: Context,
    private val viewModel: ProblemReportViewModel,
    private val defaultImage: Int
) : PagerAdapter() {

    /**
     * This is the same list object as viewModel.photos, so entries added or removed there show up
     * here once the adapter is told to refresh.
     */
    private var photos = viewModel.photos

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        Logger.debug("destroyItem $container, $position, $obj")
        container.removeView(obj as ConstraintLayout)
    }

    override fun getCount(): Int {
        Logger.debug("getCount ${photos.size}")
        return photos.size
    }

    override fun getItemPosition(obj: Any): Int {
        Logger.debug("getItemPosition $obj")
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        Logger.debug("instantiateItem $container, $position")

        val binding: ItemPhotoListBinding = ItemPhotoListBinding.inflate(LayoutInflater.from(context), container, false)

        if(photos[position].isDefaultImage) {
            Logger.debug("createDefaultImage $position")
            binding.shareButton.setImageResource(defaultImage)
            binding.shareButton.setOnClickListener { viewModel.damageImages.emit(ClickSignal) }
            binding.deleteButton.visibility = View.GONE

        } else {
            Logger.debug("createPhotoImage $position")
            binding.shareButton.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.shareButton.setImageBitmap(BitmapFactoryInstrumentation.decodeByteArray(photos[position].photoData.bytes, 0, photos[position].photoData.size))
            // Emits the index captured when this page was built, for example 2 for the third
            // entry.
            binding.deleteButton.setOnClickListener { viewModel.photoCount.emit(position) }
            binding.deleteButton.visibility = View.VISIBLE
        }

        container.addView(binding.root)

        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        Logger.debug("isViewFromObject $view, $obj")
        // Pages are keyed by their root view, the same object that instantiateItem returns.
        return view == obj
    }


}
