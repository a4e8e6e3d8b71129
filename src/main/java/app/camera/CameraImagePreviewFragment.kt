/*
 * Shows a captured image for confirmation and hands the user's choice back to the fragment that
 * requested it. The image bytes go into the arguments bundle in newInstance, are read back in
 * onCreate, and reach CameraImagePreviewViewModel through Koin parameters when viewModel is first
 * used. While resumed, the fragment listens to the view model's shutter and cancel relays. Each
 * relay reports a result to targetFragment and then runs a back transition.
 */
package app.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.binding.ActionButtonsBinding2
import app.transition.BackTransition
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * カメラのプレビュー画面のフラグメント（汎用）
 */
class CameraImagePreviewFragment : BaseScreenFragment() {

    companion object {
        /**
         * 画像のバイト配列を引数として設定し、フラグメントを生成します。
         * @param image 撮影された画像のバイト配列
         */
        @JvmStatic
        fun newInstance(image: ByteArray) =
            CameraImagePreviewFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read back in onCreate.
                    putByteArray("BUNDLE_KEY_CAMERA_IMAGE", image)
                }
            }
    }

    /**
     * ViewModel
     */
    val viewModel by viewModel<CameraImagePreviewViewModel>(parameters = { parametersOf(image) })

    /**
     * 撮影画像
     */
    private lateinit var image: ByteArray

    /**
     * 画面デザインタイプ
     */
    override val screenInfo = ScreenId.None

    /**
     * 引数から撮影画像を取得します。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing array becomes an empty one. viewModel must not be touched before this line
            // runs, because its parameters read the lateinit image.
            image = it.getByteArray("BUNDLE_KEY_CAMERA_IMAGE") ?: ByteArray(0)
        }
    }


    /**
     * ツールバーとホームボタンを無効にした画面設定を作成します。
     */
    override fun createFragmentSetting() = FragmentSetting.Builder()
        .apply {
            setToolbarEnabled(false)
            setHomeAsUpEnabled(false)
        }
        .build()

    override val extensions get() = listOf<MainViewModelBase>(viewModel)

    /**
     * ViewModelの設定とBindingデータの更新を行い、Viewを取得します。
     * @param inflater Fragmentレイアウトを作成するレインフレーター
     * @param container Fragmentレイアウトに提供される親ビュー（nullの場合もあります）
     * @param savedInstanceState 保存されている値がある場合にセットされます
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<ActionButtonsBinding2>(
            inflater,
            R.layout.fragment_camera_image_preview,
            container,
            false
        ).apply {
            // Binding to viewLifecycleOwner ties the layout's observers to the view's lifetime
            // rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@CameraImagePreviewFragment.viewModel)
        }.root
    }

    /**
     * [showSystemUi] の実施
     */
    override fun onPause() {
        super.onPause()
        // Brings back the system UI hidden in onResume, so it is not left hidden after this
        // screen.
        showSystemUi()
    }

    /**
     * [hideSystemUi] の実施
     * シャッターボタンとキャンセルボタンのイベントを購読し、結果を呼び出し元に返して画面を戻る
     */
    override fun onResume() {
        super.onResume()
        hideSystemUi()

        // Subscriptions are made anew on every resume and kept in resumeDisposables.
        viewModel.shutterEvent
            .subscribe({
                Timber.d("Tap the shutter button.")
                // The caller receives the image under this extra key together with RESULT_OK.
                val intent = Intent().putExtra("RESULT_BUNDLE_KEY_IMAGE", image)
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                startTransitions(listOf(BackTransition()))
            }, { Timber.e(it) })
            .let { resumeDisposables.add(it) }
        viewModel.cancelEvent
            .subscribe({
                Timber.d("Tap the cancel button.")
                // Cancelling sends no Intent. If targetFragment is null, nothing is reported, yet
                // the screen still goes back.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
                startTransitions(listOf(BackTransition()))
            }, { Timber.e(it) })
            .let { resumeDisposables.add(it) }
    }

}
