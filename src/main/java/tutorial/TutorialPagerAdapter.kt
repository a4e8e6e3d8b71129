/*
 * Supplies the three tutorial pages to a ViewPager. All three lists are read by position, and
 * getCount comes from illustrationIds, so the lists must keep the same length. instantiateItem
 * inflates a page, fills its image and texts, adds the page's root to the container and returns
 * that root as the page key. isViewFromObject and destroyItem rely on that key, and destroyItem
 * needs the item layout's root to be a ConstraintLayout.
 */
package tutorial

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.SuperscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.binding.TutorialListItemBinding
import jp.co.melneren.toyotashare2.R

class TutorialPagerAdapter(context: Context) : PagerAdapter() {

    private val illustrationIds = listOf(
            R.drawable.ic_tutorial_illust_01,
            R.drawable.ic_tutorial_illust_02,
            R.drawable.ic_tutorial_illust_03
    )

    private val descriptions = listOf<String>(
            context.getString(R.string.tutorial_description1),
            context.getString(R.string.tutorial_description2),
            context.getString(R.string.tutorial_description3_1)
    )

    /**
     * Only the first page has a sub-description; the empty strings hide the status label on the
     * other pages.
     */
    private val subDescriptions = listOf(
            context.getString(R.string.tutorial_sub_description1),
            "",
            ""
    )

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as ConstraintLayout)
    }

    override fun getCount(): Int {
        return illustrationIds.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = TutorialListItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        binding.apply {
            icon.setImageResource(illustrationIds.get(position))
            // viewTitle and viewSubTitle
            if (descriptions[position].contains("*")) {
                // Superscripts only the first "*": in "Price*" the span covers index 5 to 6, and
                // any later asterisks stay plain.
                titleLabel.setText(SpannableStringBuilder(descriptions[position]).apply {
                    this.setSpan(SuperscriptSpan(), this.indexOf("*"), this.indexOf("*") + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                })
            } else {
                titleLabel.text = descriptions[position]
            }

            // An empty sub-description hides the label, so it takes up no layout space.
            if (subDescriptions[position].isEmpty()) {
                statusLabel.visibility = View.GONE
            } else {
                statusLabel.visibility = View.VISIBLE
                if (subDescriptions[position].contains("*")) {
                    statusLabel.setText(SpannableStringBuilder(subDescriptions[position]).apply {
                        this.setSpan(SuperscriptSpan(), this.indexOf("*"), this.indexOf("*") + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    })
                } else {
                    statusLabel.text = subDescriptions[position]
                }
            }

            // With three descriptions this is true only for position 2, where the subtitle and
            // price are shown.
            if (position == (descriptions.size - 1)) {
                subtitleLabel.visibility = View.VISIBLE
                priceLabel.visibility = View.VISIBLE
            } else {
                subtitleLabel.visibility = View.GONE
                priceLabel.visibility = View.GONE
            }

            // The adapter must add the view to the container itself; ViewPager does not do it.
            container.addView(this.root)
        }
        // The root view is returned as the page key, so the identity comparison in
        // isViewFromObject matches it.
        return binding.root
    }
}
