/*
 * Binding helpers that load images into ImageViews through Glide, from URLs or byte arrays with
 * fallback drawables, and pick battery or fuel icons from integer levels. The rounded banner path
 * runs an inline Glide transformation: it copies the fetched bitmap into a pooled ARGB_8888 bitmap
 * and paints it through a shader in drawBannerShape. Both banner loaders hide the view when their
 * URL check fails, while the station and car loaders return early on a null URL. Each public
 * method is a JvmStatic extension, so Java and binding code can call it as a static method.
 */
package app.adapters

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import jp.co.melneren.mobility.service.service.enumeration.reservation.ChargeLevel
import jp.co.melneren.mobility.service.service.enumeration.reservation.FuelLevel
import jp.co.melneren.toyotashare2.R
import app.logging.Logger

object ImageBindings {

    @JvmStatic
    fun ImageView.loadRoundedBanner(url: String?) {
        Logger.debug(
            "campaignBannerImageRoundedCorners : $url"
        )
        try {
            // Throws IllegalStateException for a null or empty URL; the catch below logs it and
            // hides the view instead of loading.
            check(!url.isNullOrEmpty())
            Glide.with(context)
                .load(url)
                .transform(object : BitmapTransformation() {
                    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}

                    override fun transform(
                        pool: BitmapPool,
                        toTransform: Bitmap,
                        outWidth: Int,
                        outHeight: Int
                    ): Bitmap {
                        val width = toTransform.width
                        val height = toTransform.height
                        // The output bitmap matches the source's own size and comes from Glide's
                        // bitmap pool.
                        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
                        // Alpha lets the pixels outside the rounded corners stay transparent.
                        bitmap.setHasAlpha(true)
                        val canvas = Canvas(bitmap)
                        // The CLAMP shader maps the source bitmap onto the canvas at its own
                        // coordinates, so any shape drawn with this paint shows the matching part
                        // of the image.
                        val paint = Paint().apply {
                            isAntiAlias = true
                            shader =
                                BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                        }

                        // Radius 18 px with no margin; only the top two corners end up rounded.
                        drawBannerShape(
                            canvas,
                            paint,
                            width,
                            height,
                            radius = 18F,
                            margin = 0F
                        )
                        return bitmap
                    }
                })
                .into(this)
        } catch (ex: Throwable) {
            Logger.error("campaignBannerImageRoundedCorners $ex")
            // GONE means a missing banner takes no layout space.
            visibility = View.GONE
        }
    }

    /*
     * This draws rounded rect with right angles at the bottom.
     */
    private fun drawBannerShape(
        canvas: Canvas,
        paint: Paint,
        width: Int,
        height: Int,
        radius: Float,
        margin: Float
    ) {
        // The rounded strip is only 2*radius tall, e.g. radius 18 and width 300 give 0..300 by
        // 0..36, so its lower rounded corners get covered by the next rectangle.
        canvas.drawRoundRect(
            RectF(margin, margin, width - margin, radius * 2 + margin),
            radius,
            radius,
            paint
        )
        // Starts radius below the top, e.g. 18 down to height, overlapping the strip's lower half
        // and squaring off its bottom corners down to the full height.
        canvas.drawRect(
            RectF(margin, margin + radius, width - margin, height - margin),
            paint
        )
    }

    @JvmStatic
    fun ImageView.loadImageBytes(data: ByteArray?) {
        // The camera icon appears both while the bytes load and when loading fails.
        Glide.with(context)
            .load(data)
            .placeholder(R.drawable.ic_common_icon_camera)
            .error(R.drawable.ic_common_icon_camera)
            .into(this)
        // The scale type is evaluated here but not applied to the view
        if (drawable != null) {
            ImageView.ScaleType.FIT_CENTER
        } else {
            ImageView.ScaleType.CENTER
        }
    }

    @JvmStatic
    fun AppCompatImageView.setBatteryIcon(chargeLevel: Int?) {
        // Each known charge level maps to its own icon; null or any other value falls back to
        // battery020, the same icon as ChargeMin.
        setImageResource(
            when (chargeLevel) {
                ChargeLevel.ChargeMin.value -> R.drawable.battery020
                ChargeLevel.ChargeLow.value -> R.drawable.battery040
                ChargeLevel.ChargeMiddle.value -> R.drawable.battery060
                ChargeLevel.ChargeHigh.value -> R.drawable.battery080
                ChargeLevel.ChargeMax.value -> R.drawable.battery100
                else -> {
                    R.drawable.battery020
                }
            }
        )
    }

    @JvmStatic
    fun AppCompatImageView.setFuelIcon(chargeLevel: Int?) {
        // Each known fuel level maps to its own icon; null or any unknown value falls back to
        // fuel020, the same icon as FuelMin.
        setImageResource(
            when (chargeLevel) {
                FuelLevel.FuelMin.value -> R.drawable.fuel020
                FuelLevel.FuelLow.value -> R.drawable.fuel040
                FuelLevel.FuelMiddle.value -> R.drawable.fuel060
                FuelLevel.FuelHigh.value -> R.drawable.fuel080
                FuelLevel.FuelMax.value -> R.drawable.fuel100
                else -> {
                    R.drawable.fuel020
                }
            }
        )
    }

    @JvmStatic
    fun ImageView.loadImageWithErrorIcon(url: String?) {
        // Failed loads show the vehicle error icon; no placeholder is set.
        Glide.with(context)
            .load(url)
            .error(R.drawable.error_vehicle_icon)
            .into(this)
    }

    @JvmStatic
    fun ImageView.loadImageBytesWithPlaceholder(
        data: ByteArray,
        resourceId: Drawable?
    ) {
        // Decodes as a Bitmap and scales with fitCenter; the same optional drawable serves as both
        // placeholder and error image.
        Glide.with(context)
            .asBitmap()
            .load(data)
            .placeholder(resourceId)
            .error(resourceId)
            .fitCenter()
            .into(this)
    }

    @JvmStatic
    fun AppCompatImageView.startBluetoothAnimation(value: Boolean): Boolean {
        // Clearing first cancels any request still bound to this view before the next GIF starts.
        Glide.with(context).clear(this)
        // true shows the scan GIF and false the connect GIF; a failed load falls back to the scan
        // GIF.
        Glide.with(context).load(
            if (value) R.drawable.gif_bt_scan else R.drawable.gif_bt_connect
        ).error(R.drawable.gif_bt_scan).into(this)
        invalidate()
        // Returns the flag it was given.
        return value
    }

    @JvmStatic
    fun ImageView.loadStationImage(url: String?) {
        // A null URL leaves the view untouched, keeping whatever it already shows.
        if (url == null) {
            return
        }
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.ic_common_noimage_station)
            .error(R.drawable.ic_common_noimage_station)
            .into(this)
    }

    @JvmStatic
    fun ImageView.loadTestDriveBanner(url: String?) {
        Logger.debug("testDriveCarBannerImageUrl : $url")
        try {
            // Unlike the rounded banner check, whitespace-only URLs are rejected here too.
            check(url != null && url.isNotBlank())
            Glide.with(context)
                .load(url)
                .into(this)
        } catch (ex: Throwable) {
            Logger.exceptionWithMessage(ex, "testDriveCarBannerImageUrl error.")
            visibility = View.GONE
        }
    }

    @JvmStatic
    fun ImageView.loadCarImage(url: String?) {
        // A null URL leaves the view untouched, keeping whatever it already shows.
        if (url == null) {
            return
        }
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.ic_common_noimage_car)
            .error(R.drawable.ic_common_noimage_car)
            .into(this)
    }
}
