package app.camera

import android.util.Size
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 指定されたサイズに近い適切なプレビューサイズを
 * 指定された候補の中から見つけます。
 *
 * @param candidateSizes 表示プレビューサイズの候補
 * @param viewSize 現在の表示領域のサイズ
 *
 * @return プレビューサイズとして適切なサイズ
 */
fun findBestSize(candidateSizes: Array<out Size>, viewSize: Size): Size {
    // Returns viewSize itself when no candidate qualifies, including for an empty array.
    return candidateSizes.closestSize(viewSize)
}

/**
 * Sizeからより長い辺の長さを取得します。
 *
 * @return より長い辺の長さ（ピクセル）
 */
private fun Size.maxLength() = max(width, height)

/**
 * Sizeからより短い辺の長さを取得します。
 *
 * @return より短い辺の長さ（ピクセル）
 */
private fun Size.minLength() = min(width, height)

/**
 * Sizeのアスペクト比を [0, 1] の範囲で取得します。
 *
 * @return アスペクト比
 */
private fun Size.aspectRatio() = minLength().toDouble() / maxLength()

/**
 * 指定された [targetSize] に最も近いサイズを取得します。
 * アスペクト比の差が最小のものを優先し、長辺の差が1000ピクセルを超える候補は除外します。
 * 候補がない場合は [targetSize] を返します。
 *
 * @param targetSize 最も近いサイズを取得したい基準の [Size]
 *
 * @return 最も近いサイズの [Size]
 */
private fun Array<out Size>.closestSize(targetSize: Size): Size {
    var minAspectDiff = Double.MAX_VALUE
    var result = targetSize
    var minLengthDiff = Double.MAX_VALUE
    for (size in this) {
        // The ratio is the shorter side over the longer, so 1080x1920 and 1920x1080 compare as
        // equal.
        val aspectDiff = abs(size.aspectRatio() - targetSize.aspectRatio())
        // A candidate whose aspect match is worse than the current pick is never taken.
        if (aspectDiff > minAspectDiff) continue
        val lengthDiff = abs(size.maxLength() - targetSize.maxLength()).toDouble()
        // A strictly better aspect match under 0.1 wins outright. Otherwise the long side must be
        // closer. For a 1920x1080 target, 1280x720 (diff 0, 640px) beats 1920x1440 (diff 0.1875).
        if (lengthDiff <= 1000.0 &&
            (aspectDiff != minAspectDiff && aspectDiff < 0.1 || lengthDiff < minLengthDiff)
        ) {
            result = size
            minAspectDiff = aspectDiff
            minLengthDiff = lengthDiff
        }
    }
    return result
}
