/*
 * Shows alert dialogs whose whole content travels in the fragment's arguments Bundle, and reports
 * the pressed button back to the host. A Builder, or one of the companion factories that wrap it,
 * gathers a title, message, button labels, a request code, a Serializable payload and an optional
 * throwable. It reduces the throwable to a small Serializable error code, writes everything under
 * the private BUNDLE_KEY_* constants and shows the fragment in the calling fragment's
 * childFragmentManager. onAttach then resolves the ResultCallback. onCreateDialog reads the Bundle
 * back to build an AlertDialog whose text carries the error code in brackets, sends analytics, and
 * wires each button to dismiss and call the matching callback method with the request code and
 * payload. Builders made from a MessageId take their text from its resources and then refuse
 * further text changes.
 */
package app.datetime

import address.lineSeparator
import analytics.AnalyticsCategory
import analytics.AnalyticsLabel
import analytics.ScreenId
import analytics.Tracker
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.api.ApiType
import app.api.ApiException
import app.api.NetworkException
import app.api.code.ApiCodeException
import app.data.DataRepository
import app.error.UnknownErrorException
import app.gmo.token.GmoResponseException
import app.format.date.DateTimeFormatter
import app.logging.Logger
import app.message.MessageId
import jp.co.melneren.toyotashare2.R
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import java.io.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * Holds no state of its own besides callback and tracker; everything it displays is read from
 * arguments inside onCreateDialog, so an instance the FragmentManager recreates from its saved
 * arguments shows the same dialog again.
 */
class MessageDialogFragment : DialogFragment() {

    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateDialog; the button
     * listeners read it only when clicked, so it is always set by then.
     */
    private lateinit var callback: ResultCallback

    /**
     * Resolved by Koin on first use, which is in onCreateDialog when an ApiError is shown or a
     * titled analytics screen is set.
     */
    private val tracker: Tracker by inject()

    /**
     * Runs before the dialog is built, so a host that can't receive results fails here with a
     * RuntimeException rather than later on a button click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context (the activity) is checked first and wins when it implements
        // ResultCallback. Only otherwise is the parent fragment used; Builder.show adds the dialog
        // to t.childFragmentManager, so parentFragment is t, which the generic bound on Builder
        // makes a ResultCallback.
        callback = when {
            context is ResultCallback -> {
                context
            }

            parentFragment is ResultCallback -> {
                // The safe cast cannot fail after the check above; a null from here or from the
                // else branch reaches the elvis below and throws.
                parentFragment as? ResultCallback
            }

            else -> {
                // Falls through to the elvis operator so neither a context nor a parent callback
                // ends in the exception.
                null
            }
        } ?: throw RuntimeException("not implementation Callback.")
    }

    /**
     * Each method receives the request code the dialog was built with, plus the payload given to
     * setSerializableObject (null when none), so one host can tell apart several dialogs and the
     * item each was about.
     */
    interface ResultCallback {
        fun onPositive(requestCode: Int, serializable: Serializable?)
        fun onNeutral(requestCode: Int, serializable: Serializable?)
        fun onNegative(requestCode: Int, serializable: Serializable?)
    }

    /**
     * Bundle.getInt gives 0 for an absent key, so this throws only when the fragment has no
     * arguments at all; build always writes the key.
     */
    private fun getRequestCodeArg(): Int {
        return arguments?.getInt(BUNDLE_KEY_REQUEST_CODE) ?: throw IllegalArgumentException("failure get request code.")
    }

    /**
     * Returns the payload stored by build, or null when none was given or arguments are missing.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun getSerializableArg(): Serializable? {
        // The typed getSerializable overload exists from API 33 on; older devices use the untyped
        // one, hence the DEPRECATION suppression.
        return if (Build.VERSION.SDK_INT < 33) {
            arguments?.getSerializable(BUNDLE_KEY_SERIALIZABLE_OBJECT)
        } else {
            arguments?.getSerializable(BUNDLE_KEY_SERIALIZABLE_OBJECT, Serializable::class.java)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments
        // Uses the framework AlertDialog, whose getButton is what applyButtonCaps relies on.
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)

        // build writes the title key even when null; getString then returns null and no title is
        // set, which is always the case for MessageId builders because setTitle is locked for
        // them.
        arguments?.getString(BUNDLE_KEY_TITLE)?.let {
            builder.setTitle(it)
        }

        val message = arguments?.getString(BUNDLE_KEY_MESSAGE)
        // Same API 33 split as getSerializableArg; the result is a DialogError whose toString is
        // the code shown in brackets, or null when no throwable was given or it had no matching
        // type.
        val error = if (Build.VERSION.SDK_INT < 33) {
            arguments?.getSerializable(BUNDLE_KEY_ERROR_OBJECT)
        } else {
            arguments?.getSerializable(BUNDLE_KEY_ERROR_OBJECT, DialogError::class.java)
        }

        // The message and the bracketed error code are joined with lineSeparator(),
        // and null or blank parts are dropped. For example, a message "M" and a HttpStatusError
        // whose api.code is "X" with status 500 give "M", a separator, then "（X-500）". With no
        // error, only the message remains. With neither, the text is empty.
        val messageWithCode = listOf(
            message,
            error?.let {
                "（$it）"
            }
        )
            .filterNot { it.isNullOrBlank() }
            .joinToString(lineSeparator())

        // An empty string is passed when both parts were missing, giving a dialog with no visible
        // message.
        builder.setMessage(messageWithCode)

        // Every DialogError except UnknownError is an ApiError, so only API and network failures
        // are sent, with the full displayed text including the bracketed code as the event label.
        if (error is ApiError) {
            tracker.trackEvent(category = AnalyticsCategory.Error, action = AnalyticsLabel.ErrorMessage(messageWithCode))
        }

        // A button exists only when its label is non-null. Each listener dismisses first and then
        // reads the request code and payload from arguments at click time, so the host always
        // receives what build stored. The negative and neutral buttons below follow the same
        // pattern with their own callback method.
        arguments?.getString(BUNDLE_KEY_POSITIVE_LABEL)?.let {
            builder.setPositiveButton(it) { _, _ ->
                dismiss()
                callback.onPositive(getRequestCodeArg(), getSerializableArg())
            }
        }
        arguments?.getString(BUNDLE_KEY_NEGATIVE_LABEL)?.let {
            builder.setNegativeButton(it) { _, _ ->
                dismiss()
                callback.onNegative(getRequestCodeArg(), getSerializableArg())
            }
        }
        arguments?.getString(BUNDLE_KEY_NEUTRAL_LABEL)?.let {
            builder.setNeutralButton(it) { _, _ ->
                dismiss()
                callback.onNeutral(getRequestCodeArg(), getSerializableArg())
            }
        }

        // getBoolean returns a non-null Boolean (false for an absent key), so this block runs
        // whenever arguments exist. The Builder has no setter for cancelable, so build always
        // writes false and back press or outside touch never dismisses these dialogs.
        arguments?.getBoolean(BUNDLE_KEY_CANCELABLE)?.let {
            isCancelable = it
        }

        // build always writes a ScreenId name, ScreenId.None by default, so valueOf converts it
        // back to the same enum constant; only screens whose titled flag is set are reported.
        arguments?.getString(BUNDLE_KEY_ANALYTICS_SCREEN)?.let {
            val screenId = ScreenId.valueOf(it)
            if (screenId.titled) {
                tracker.trackScreen(screenId)
            }
        }

        // The dialog must exist before the show listener can be attached to it.
        val dialog = builder.create()

        // Button caps are applied in the show listener because the dialog's buttons are reached
        // through getButton only after it is shown. Because getBoolean is non-null, the listener
        // is attached whenever arguments exist; the Builder's default of true makes labels all
        // caps unless setButtonCaps(false) was called, as the update dialogs do.
        arguments?.getBoolean(BUNDLE_KEY_IS_BUTTON_CAPS)?.let { applyAllCaps ->
            dialog.setOnShowListener {
                dialog.applyButtonCaps(applyAllCaps)
            }
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * T must be both a Fragment and a ResultCallback. t supplies the resources for the Int setters
     * and the childFragmentManager for show, and is the parent onAttach finds. The primary
     * constructor leaves all text null, so every setter stays usable.
     */
    class Builder<T>(private val t: T, private val requestCode: Int) where T : Fragment, T : ResultCallback {

        @Suppress("ConvertSecondaryConstructorToPrimary")
        @JvmOverloads
        constructor(
            t: T,
            requestCode: Int,
            messageId: MessageId,
            messageArgs: Array<String> = arrayOf()
        ) : this(t, requestCode) {
            // Fills message and labels from the MessageId's resources, passing messageArgs as
            // format arguments. It calls the setters while messageId is still null, so their lock
            // check passes.
            setMessage(messageId.messageResId, *messageArgs)
            setPositiveLabel(messageId.positiveLabelResId)
            // Only the positive label is mandatory; a MessageId without negative or neutral
            // resources yields a dialog with a single button.
            messageId.negativeLabelResId?.let {
                setNegativeLabel(it)
            }
            messageId.neutralLabelResId?.let {
                setNeutralLabel(it)
            }
            // Assigned last on purpose: from here on, setTitle, setMessage and every label setter
            // throw IllegalStateException, so the text of a MessageId dialog cannot be overridden.
            // Payload, throwable, tag, caps and analytics screen stay settable.
            this.messageId = messageId
        }

        private var title: String? = null
        private var message: String? = null
        private var positiveLabel: String? = null
        private var negativeLabel: String? = null
        private var neutralLabel: String? = null
        /**
         * No Builder method changes this, so every built dialog is written as non-cancelable.
         */
        private var cancelable: Boolean = false
        private var serializableObject: Serializable? = null
        /**
         * True by default; the update dialogs set false to keep the store button's label as given.
         */
        private var buttonCaps: Boolean = true
        /**
         * Kept raw until build, where buildError turns it into a DialogError; an unmatched type
         * becomes no code at all.
         */
        private var throwable: Throwable? = null
        /**
         * ScreenId.None unless set; its name always goes into the Bundle, and onCreateDialog
         * tracks it only when titled.
         */
        private var analyticsScreen: ScreenId = ScreenId.None
        /**
         * Passed as the FragmentManager tag in show; createMessage replaces it with its own tag,
         * and null is allowed.
         */
        private var tag: String? = "TAG_MESSAGE_DIALOG"
        /**
         * Null for builders made with the primary constructor; once set, it is the lock checked by
         * every text setter.
         */
        private var messageId: MessageId? = null

        fun setAnalyticsScreen(value: ScreenId) {
            analyticsScreen = value
        }

        fun setButtonCaps(value: Boolean) {
            buttonCaps = value
        }

        /**
         * Throws for MessageId builders; for others, null means no message line, and only the
         * error code is shown when a throwable maps to one.
         */
        fun setMessage(value: String?) {
            if (messageId == null) {
                message = value
            } else {
                throw IllegalStateException("messageId not null.")
            }
        }

        /**
         * Formats the resource through t.getString with args, so t must be attached to a context
         * when this runs; the result goes through the String overload and its lock.
         */
        fun setMessage(messageResourceId: Int, vararg args: Any?) {
            if (messageId == null) {
                setMessage(t.getString(messageResourceId, *args))
            } else {
                throw IllegalStateException("messageId not null.")
            }
        }

        /**
         * Null removes the negative button, because onCreateDialog adds it only for a non-null
         * label.
         */
        fun setNegativeLabel(value: String?) {
            if (messageId == null) {
                negativeLabel = value
            } else {
                throw IllegalStateException("messageId not null.")
            }
        }

        /**
         * Resolves the label through t, like the message overload, then applies the same lock.
         */
        fun setNegativeLabel(negativeLabelResourceId: Int, vararg args: Any?) {
            if (messageId == null) {
                setNegativeLabel(t.getString(negativeLabelResourceId, *args))
            } else {
                throw IllegalStateException("messageId not null.")
            }
        }

        /**
         * A non-null label adds a neutral button that calls onNeutral.
         */
        fun setNeutralLabel(value: String?) {
            if (messageId == null) {
                neutralLabel = value
            } else {
                throw IllegalStateException("messageId not null.")
            }
        }

        /**
         * Used by createOptionalUpdate for its second button.
         */
        fun setNeutralLabel(neutralLabelResourceId: Int, vararg args: Any?) {
            if (messageId == null) {
                setNeutralLabel(t.getString(neutralLabelResourceId, *args))
            } else {
                throw IllegalStateException("messageId not null.")
            }
        }

        /**
         * Without a positive label there is no positive button, so onPositive can never fire for
         * that dialog.
         */
        fun setPositiveLabel(value: String?) {
            if (messageId == null) {
                positiveLabel = value
            } else {
                throw IllegalStateException("messageId not null.")
            }
        }

        /**
         * The okDialog and okCancelDialog helpers pass android.R.string.ok here, giving the
         * platform's own OK text.
         */
        fun setPositiveLabel(positiveLabelResourceId: Int, vararg args: Any?) {
            if (messageId == null) {
                setPositiveLabel(t.getString(positiveLabelResourceId, *args))
            } else {
                throw IllegalStateException("messageId not null.")
            }
        }

        /**
         * Stored as-is in the Bundle and returned to whichever callback method the pressed button
         * triggers; a String link or store URL works because String is Serializable.
         */
        fun setSerializableObject(value: Serializable?) {
            serializableObject = value
        }

        fun setTag(value: String?) {
            tag = value
        }

        /**
         * Null is allowed and gives no error code; createE50001 passes its nullable throwable
         * straight through.
         */
        fun setThrowable(value: Throwable?) {
            throwable = value
        }

        /**
         * Locked like the message and labels, so MessageId builders never have a title; only the
         * update dialogs set one.
         */
        fun setTitle(value: String?) {
            if (messageId == null) {
                title = value
            } else {
                throw IllegalStateException("messageId not null.")
            }
        }

        /**
         * Creates a fresh fragment and writes every field, including nulls, so onCreateDialog can
         * read each key without knowing which builder path filled it. The throwable is converted
         * here, so only the Serializable code is stored in the arguments.
         */
        fun build(): MessageDialogFragment {
            return MessageDialogFragment().apply {
                arguments = Bundle().apply {

                    putString(BUNDLE_KEY_TITLE, title)
                    putString(BUNDLE_KEY_MESSAGE, message)
                    putString(BUNDLE_KEY_POSITIVE_LABEL, positiveLabel)
                    putSerializable(BUNDLE_KEY_SERIALIZABLE_OBJECT, serializableObject)
                    putString(BUNDLE_KEY_NEGATIVE_LABEL, negativeLabel)
                    putString(BUNDLE_KEY_NEUTRAL_LABEL, neutralLabel)
                    putBoolean(BUNDLE_KEY_CANCELABLE, cancelable)
                    putBoolean(BUNDLE_KEY_IS_BUTTON_CAPS, buttonCaps)

                    // Read back by getRequestCodeArg on each button click.
                    putInt(BUNDLE_KEY_REQUEST_CODE, requestCode)
                    // Null when no throwable was set or its type matched no branch in
                    // toDialogError.
                    putSerializable(BUNDLE_KEY_ERROR_OBJECT, buildError())
                    // The enum name round-trips through ScreenId.valueOf in onCreateDialog.
                    putString(BUNDLE_KEY_ANALYTICS_SCREEN, analyticsScreen.name)
                }
            }
        }

        /**
         * Shows the built fragment in t's childFragmentManager. This makes t the parentFragment
         * that onAttach can take as the callback, unless the activity is itself a ResultCallback.
         * The returned fragment is the one being shown.
         */
        fun show(): MessageDialogFragment {
            return build().apply {
                show(t.childFragmentManager, this@Builder.tag)
            }
        }

        /**
         * Delegates the mapping to the companion's toDialogError, keeping the type checks in one
         * place.
         */
        private fun buildError(): DialogError? {
            return throwable?.let { toDialogError(it) }
        }
    }

    /**
     * Holds the Bundle keys shared by build and onCreateDialog, and the factories. Every factory
     * ends in Builder.show, so calling one both creates and displays the dialog and returns the
     * fragment.
     */
    @Suppress("DEPRECATION")
    companion object Factory {

        /**
         * Both sides of the Bundle use these constants, so a key only needs to change here; they
         * are private, so nothing outside this class reads the arguments directly.
         */
        private const val BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE"
        private const val BUNDLE_KEY_MESSAGE = "BUNDLE_KEY_MESSAGE"
        private const val BUNDLE_KEY_POSITIVE_LABEL = "BUNDLE_KEY_POSITIVE_LABEL"
        private const val BUNDLE_KEY_NEGATIVE_LABEL = "BUNDLE_KEY_NEGATIVE_LABEL"
        private const val BUNDLE_KEY_NEUTRAL_LABEL = "BUNDLE_KEY_NEUTRAL_LABEL"
        private const val BUNDLE_KEY_SERIALIZABLE_OBJECT = "BUNDLE_KEY_SERIALIZABLE_OBJECT"
        private const val BUNDLE_KEY_CANCELABLE = "BUNDLE_KEY_CANCELABLE"
        private const val BUNDLE_KEY_IS_BUTTON_CAPS = "BUNDLE_KEY_IS_BUTTON_CAPS"
        private const val BUNDLE_KEY_REQUEST_CODE = "BUNDLE_KEY_REQUEST_CODE"
        private const val BUNDLE_KEY_ERROR_OBJECT = "BUNDLE_KEY_ERROR_OBJECT"
        private const val BUNDLE_KEY_ANALYTICS_SCREEN = "BUNDLE_KEY_ANALYTICS_SCREEN"

        /**
         * Each createCxxxxx factory takes all text and labels from its MessageId, adds the
         * optional payload and shows the dialog; none sets a throwable, so these dialogs carry no
         * bracketed code.
         */
        @JvmStatic
        fun <T> createC00001(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00001).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00002(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00002).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * reasonForDenial is the single format argument for the message resource of
         * MessageId.C00003.
         */
        @JvmStatic
        fun <T> createC00003(fragment: T, requestCode: Int, reasonForDenial: String, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00003, arrayOf(reasonForDenial)).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00004(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00004).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00005(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00005).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00006(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00006).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00007(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00007).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00008(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00008).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00009(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00009).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00011(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00011).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00012(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00012).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00013(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00013).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00014(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00014).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00015(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00015).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00016(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00016).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00017(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00017).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00020(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00020).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00023(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00023).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00024(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00024).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00025(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00025).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00026(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00026).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00027(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00027).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00028(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00028).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00029(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00029).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00031(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00031).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00032(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00032).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00033(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00033).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00034(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00034).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00035(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00035).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00036(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00036).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00037(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00037).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00038(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00038).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00039(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00039).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00040(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00040).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00041(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00041).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00042(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00042).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00043(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00043).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00044(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00044).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * fields fills the message's format argument; createC00046 below takes the same argument
         * for its own MessageId.
         */
        @JvmStatic
        fun <T> createC00045(fragment: T, requestCode: Int, fields: String, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00045, arrayOf(fields)).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00046(fragment: T, requestCode: Int, fields: String, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00046, arrayOf(fields)).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * param is the one format argument of MessageId.C00047; showTestDriveDialog passes its
         * message string here.
         */
        @JvmStatic
        fun <T> createC00047(fragment: T, requestCode: Int, param: String, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00047, arrayOf(param)).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00048(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00048).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00050(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00050).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00051(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00051).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00052(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00052).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00053(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00053).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00054(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00054).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00055(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00055).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * driverName is inserted into the message as its only format argument.
         */
        @JvmStatic
        fun <T> createC00056(fragment: T, requestCode: Int, driverName: String, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00056, arrayOf(driverName)).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00057(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00057).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00058(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00058).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createC00059(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.C00059).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * メッセージIDを指定して、ダイアログを表示します。
         * @param fragment Fragmentオブジェクト
         * @param messageId メッセージID
         * @param throwable 例外オブジェクト
         * @param objectToUse シリアライズオブジェクト（nullでも可）
         */
        @JvmStatic
        fun <T> createMessage(fragment: T, messageId: MessageId, throwable: Throwable, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            // Holds the MessageId actually used, which may differ from the one passed in.
            var messageIdVal = messageId
            // The check covers both extra buttons, so any MessageId that would show more than a
            // positive button is replaced.
            if (messageId.negativeLabelResId != null || messageId.neutralLabelResId != null) {
                // ネガティブまたはニュートラルボタンを持つメッセージIDはE10001に置き換える
                val button2 = messageId.negativeLabelResId
                val button3 = messageId.neutralLabelResId
                // Logs both resource ids before the swap; a missing one prints as null.
                Logger.log("button2 $button2 button3 $button3")
                messageIdVal = MessageId.E10001
            }
            // The request code comes from the MessageId in use, not from the caller. After a swap,
            // the host's callback therefore receives E10001's request code. The separate tag
            // distinguishes these dialogs from Builder's default tag in the FragmentManager.
            return Builder(fragment, messageIdVal.requestCode, messageIdVal).apply {
                setSerializableObject(objectToUse)
                setThrowable(throwable)
                setTag("TAG_MESSAGE_DIALOG_BY_MESSAGE_ID")
            }.show()
        }

        /**
         * Shows the dialog for messageId and the error behind it, as createMessage does; the
         * ErrorProcessor's entry point.
         */
        @JvmStatic
        fun <T> show(fragment: T, messageId: MessageId, throwable: Throwable): MessageDialogFragment where T : Fragment, T : ResultCallback =
            createMessage(fragment, messageId, throwable)

        /**
         * Forwards to createOptionalUpdate, which reads its texts from the stored application
         * config.
         */
        @JvmStatic
        fun <T> showOptionalUpdateDialog(dataRepository: DataRepository, fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback = createOptionalUpdate(dataRepository, fragment, requestCode)

        /**
         * Forwards to createForcedUpdate, whose only button is the store button.
         */
        @JvmStatic
        fun <T> showObligatoryUpdateDialog(dataRepository: DataRepository, fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback = createForcedUpdate(dataRepository, fragment, requestCode)

        /**
         * OCR failure notice, which is MessageId.C00043 with no payload.
         */
        @JvmStatic
        fun <T> showOcrFailed(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback = createC00043(fragment, requestCode)

        @JvmStatic
        fun <T> showOcrIncomplete(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback = createC00044(fragment, requestCode)

        @JvmStatic
        fun <T> showOcrMissingFields(fragment: T, requestCode: Int, fields: String): MessageDialogFragment where T : Fragment, T : ResultCallback = createC00045(fragment, requestCode, fields)

        /**
         * Forwards reasonForDenial and the payload unchanged to createC00003.
         */
        @JvmStatic
        fun <T> showUpdatePersonalInformationDialog(fragment: T, requestCode: Int, reasonForDenial: String, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback = createC00003(fragment, requestCode, reasonForDenial, objectToUse)

        // Top's user-status notices 30111-30115 are C00001-C00005 in request-code order; 30113 is C00003 above.
        @JvmStatic
        fun <T> showUsageProcessDialog(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback = createC00001(fragment, requestCode, objectToUse)

        /**
         * Same MessageId-driven dialog as createC00002, with the payload passed through.
         */
        @JvmStatic
        fun <T> showRegisterPersonalInformationDialog(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback = createC00002(fragment, requestCode, objectToUse)

        @JvmStatic
        fun <T> showUserDisapprovedDialog(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback = createC00004(fragment, requestCode, objectToUse)

        @JvmStatic
        fun <T> showUserRestrictedDialog(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback = createC00005(fragment, requestCode, objectToUse)

        /**
         * Shows MessageId.C00048 with the given payload.
         */
        @JvmStatic
        fun <T> showMigrationCompletedDialog(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback = createC00048(fragment, requestCode, objectToUse)

        /**
         * message becomes the format argument of MessageId.C00047, not the whole dialog text.
         */
        @JvmStatic
        fun <T> showTestDriveDialog(fragment: T, requestCode: Int, message: String): MessageDialogFragment where T : Fragment, T : ResultCallback = createC00047(fragment, requestCode, message)

        /**
         * driverName goes into the text and objectToUse comes back with the answer.
         */
        @JvmStatic
        fun <T> showDeleteConfirmDialog(fragment: T, requestCode: Int, driverName: String, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback = createC00056(fragment, requestCode, driverName, objectToUse)

        // Server message code 2124031 (CentralReservation006) is E10011 in MessagePattern.

        @JvmStatic
        fun <T> showOverPeriodConfirm(fragment: T, requestCode: Int, throwable: Throwable): MessageDialogFragment where T : Fragment, T : ResultCallback = createE10011(fragment, requestCode, throwable)

        /**
         * Same dialog as showOverPeriodConfirm: MessageId.E10011 with the throwable's code
         * appended.
         */
        @JvmStatic
        fun <T> showDialog(fragment: T, requestCode: Int, throwable: Throwable): MessageDialogFragment where T : Fragment, T : ResultCallback = createE10011(fragment, requestCode, throwable)

        // Usage-time extension failures 2122002, 2124039, 2152054 and any other code, in that order.

        @JvmStatic
        fun <T> showExtensionErrorA(fragment: T, requestCode: Int, extendableDateTime: OffsetDateTime): MessageDialogFragment where T : Fragment, T : ResultCallback = createE10069(fragment, requestCode, extendableDateTime)

        /**
         * B uses E10070; every extension variant formats extendableDateTime into the message.
         */
        @JvmStatic
        fun <T> showExtensionErrorB(fragment: T, requestCode: Int, extendableDateTime: OffsetDateTime): MessageDialogFragment where T : Fragment, T : ResultCallback = createE10070(fragment, requestCode, extendableDateTime)

        /**
         * C uses E10071 with the same date formatting.
         */
        @JvmStatic
        fun <T> showExtensionErrorC(fragment: T, requestCode: Int, extendableDateTime: OffsetDateTime): MessageDialogFragment where T : Fragment, T : ResultCallback = createE10071(fragment, requestCode, extendableDateTime)

        /**
         * D uses E10072, the last of the four.
         */
        @JvmStatic
        fun <T> showExtensionErrorD(fragment: T, requestCode: Int, extendableDateTime: OffsetDateTime): MessageDialogFragment where T : Fragment, T : ResultCallback = createE10072(fragment, requestCode, extendableDateTime)

        /**
         * showArrivalError, showOverlapError, showRangeError and showDefaultError reach the same
         * four MessageIds as variants A to D, in that order.
         */
        @JvmStatic
        fun <T> showArrivalError(fragment: T, requestCode: Int, extendableDateTime: OffsetDateTime): MessageDialogFragment where T : Fragment, T : ResultCallback = createE10069(fragment, requestCode, extendableDateTime)

        @JvmStatic
        fun <T> showOverlapError(fragment: T, requestCode: Int, extendableDateTime: OffsetDateTime): MessageDialogFragment where T : Fragment, T : ResultCallback = createE10070(fragment, requestCode, extendableDateTime)

        @JvmStatic
        fun <T> showRangeError(fragment: T, requestCode: Int, extendableDateTime: OffsetDateTime): MessageDialogFragment where T : Fragment, T : ResultCallback = createE10071(fragment, requestCode, extendableDateTime)

        @JvmStatic
        fun <T> showDefaultError(fragment: T, requestCode: Int, extendableDateTime: OffsetDateTime): MessageDialogFragment where T : Fragment, T : ResultCallback = createE10072(fragment, requestCode, extendableDateTime)

        /**
         * The NetworkException becomes an ApiOnlyError, so the text gets the API's code in
         * brackets and an analytics event is sent.
         */
        @JvmStatic
        fun <T> showNetworkErrorDialog(fragment: T, requestCode: Int, networkException: NetworkException): MessageDialogFragment where T : Fragment, T : ResultCallback = createE20002(fragment, requestCode, networkException)

        // E50001 is the message MessagePattern gives any throwable that is not an API or network one.

        @JvmStatic
        fun <T> showErrorDialog(fragmentRecipient: T, dialogCode: Int, error: Throwable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback = createE50001(fragmentRecipient, dialogCode, error)

        /**
         * Same as showErrorDialog but takes a non-null throwable and a payload.
         */
        @JvmStatic
        fun <T> showError(fragment: T, requestCode: Int, throwable: Throwable, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback = createE50001(fragment, requestCode, throwable, objectToUse)

        /**
         * Forwards to createE50001 with no payload.
         */
        @JvmStatic
        fun <T> showErrorMessageDialog(fragment: T, requestCode: Int, throwable: Throwable): MessageDialogFragment where T : Fragment, T : ResultCallback = createE50001(fragment, requestCode, throwable)

        /**
         * No station found for an area or a text search: the notice VehicleSearchFragment shows
         * for the same two notifications.
         */
        @JvmStatic
        fun <T> showAreaStationNotFound(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okDialog(fragment, requestCode, R.string.message_t00001, objectToUse)

        /** The sign-in session is no longer valid (E30001, the sign-in error code). */
        @JvmStatic
        fun <T> show1Button2MessageDialog(fragment: T, requestCode: Int, throwable: Throwable): MessageDialogFragment where T : Fragment, T : ResultCallback =
            createE30001(fragment, requestCode, throwable)

        /** Offline at start with a stored one-time key: the positive answer opens the car offline. */
        @JvmStatic
        fun <T> showOfflineOneTimeKeyPassDialog(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okCancelDialog(fragment, requestCode, R.string.message_offline_one_time_key)

        /** No app could open the station's location. */
        @JvmStatic
        fun <T> showMapAppError(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okDialog(fragment, requestCode, R.string.message_t00012)

        /** Asks before cancelling the reservation shown; positive cancels it. */
        @JvmStatic
        fun <T> showCancelConfirm(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okCancelDialog(fragment, requestCode, R.string.message_cancel_reservation_confirm)

        /** The reservation opened from a notification is in use; positive goes on to the top screen. */
        @JvmStatic
        fun <T> showFinishConfirm(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okDialog(fragment, requestCode, R.string.message_reservation_in_use)

        // The station's information could not be fetched: E50003 when opened from a usage history, E50002 otherwise.
        @JvmStatic
        fun <T> showStationInfoError(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback = createE50002(fragment, requestCode)

        /**
         * History variant: MessageId.E50003 instead of E50002, with no payload.
         */
        @JvmStatic
        fun <T> showStationInfoErrorForHistory(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback = createE50003(fragment, requestCode)

        /** The phone number is not verified yet, so no reservation can be made. */
        @JvmStatic
        fun <T> showSmsAuthRequired(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okDialog(fragment, requestCode, R.string.message_sms_auth_required)

        /** A dialog with the message and OK and Cancel; the answer (with objectToUse) goes to the fragment. */
        private fun <T> okCancelDialog(fragment: T, requestCode: Int, message: Int, objectToUse: Serializable? = null): MessageDialogFragment
            where T : Fragment, T : ResultCallback =
            Builder(fragment, requestCode).apply {
                // Formats the resource without arguments through t; okCancelDialog and okDialog
                // use the primary constructor, so these setters are not locked.
                setMessage(message)
                // Platform OK and Cancel labels give onPositive and onNegative respectively.
                setPositiveLabel(android.R.string.ok)
                setNegativeLabel(android.R.string.cancel)
                setSerializableObject(objectToUse)
            }.show()

        /** A notice with the message and OK. */
        private fun <T> okDialog(fragment: T, requestCode: Int, message: Int, objectToUse: Serializable? = null): MessageDialogFragment
            where T : Fragment, T : ResultCallback =
            Builder(fragment, requestCode).apply {
                // Only a positive button is added here, and the dialog is not cancelable, so the
                // host can expect onPositive to be the one callback for these notices.
                setMessage(message)
                setPositiveLabel(android.R.string.ok)
                setSerializableObject(objectToUse)
            }.show()

        /** Asks before opening the vehicle model's page in the browser; positive opens it. */
        @JvmStatic
        fun <T> showVehicleInfoConfirm(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okCancelDialog(fragment, requestCode, R.string.message_open_vehicle_info)

        /** Asks before carrying out what the screen shows (a change, an extension); positive goes on. */
        @JvmStatic
        fun <T> showConfirmDialog(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okCancelDialog(fragment, requestCode, R.string.message_confirm_proceed)

        /** Asks before leaving a screen whose input is not saved; positive leaves. */
        @JvmStatic
        fun <T> showConfirmCancel(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okCancelDialog(fragment, requestCode, R.string.message_confirm_discard)

        /** Asks before choosing the item objectToUse (a card, a group); positive gets it back. */
        @JvmStatic
        fun <T> showSelectDialog(fragment: T, requestCode: Int, objectToUse: Serializable?): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okCancelDialog(fragment, requestCode, R.string.message_confirm_select, objectToUse)

        /** Asks before removing the card objectToUse; positive gets it back. */
        @JvmStatic
        fun <T> showRemoveDialog(fragment: T, requestCode: Int, objectToUse: Serializable?): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okCancelDialog(fragment, requestCode, R.string.message_confirm_remove_card, objectToUse)

        /** Shown once when the terms open in the agreement flow: read them, then agree. */
        @JvmStatic
        fun <T> showTermsIntro(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okDialog(fragment, requestCode, R.string.message_terms_intro)

        // The apply API answers an invalid additional-driver code with C00055 (MessagePattern).
        @JvmStatic
        fun <T> showInvalidDrabeBexCode(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback = createC00055(fragment, requestCode)

        /** Asks before skipping the member details; positive skips them. */
        @JvmStatic
        fun <T> showSkipConfirm(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okCancelDialog(fragment, requestCode, R.string.message_skip_registration)

        /** The postcode search found no address. */
        @JvmStatic
        fun <T> showAddressNotFound(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okDialog(fragment, requestCode, R.string.message_address_not_found, objectToUse)

        /** A failure of an outside service (the address search), shown as E50001 like any other error. */
        @JvmStatic
        fun <T> showApiError(fragment: T, requestCode: Int, throwable: Throwable): MessageDialogFragment where T : Fragment, T : ResultCallback = createE50001(fragment, requestCode, throwable)

        /** Asks before signing out; the positive answer starts the app over, signed out. */
        @JvmStatic
        fun <T> showLogoutConfirm(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okCancelDialog(fragment, requestCode, R.string.message_logout_confirm)

        /** Asks before leaving the phone number check unfinished; positive leaves it. */
        @JvmStatic
        fun <T> showCompleteDialog(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okCancelDialog(fragment, requestCode, R.string.message_sms_auth_quit)

        /** The member's new mail address was sent a confirmation mail; OK ends the editing. */
        @JvmStatic
        fun <T> showUsageUpdateConfirm(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okDialog(fragment, requestCode, R.string.message_mail_change_sent)

        /** Asks before opening a page in the browser; the link comes back as the dialog's object. */
        @JvmStatic
        fun <T> showBrowserLinkConfirm(fragment: T, requestCode: Int, link: String): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okCancelDialog(fragment, requestCode, R.string.message_apply_page_link, link)

        /** How to photograph the licence, shown before the camera's first shot. */
        @JvmStatic
        fun <T> showPictureInstructions(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okDialog(fragment, requestCode, R.string.message_picture_instructions)

        /** The camera permission was refused, so the camera screen can't be used. */
        @JvmStatic
        fun <T> showPermissionDeniedDialog(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okDialog(fragment, requestCode, R.string.message_camera_permission_denied)

        /** The device has no screen lock, so the biometric check that guards the key can't run. */
        @JvmStatic
        fun <T> showScreenLockNotSet(fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback =
            okDialog(fragment, requestCode, R.string.message_screen_lock_not_set)

        /**
         * Same notice and payload as showAreaStationNotFound.
         */
        @JvmStatic
        fun <T> showTextStationNotFound(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback =
            showAreaStationNotFound(fragment, requestCode, objectToUse)

        /**
         * The throwable's code is appended in brackets and, for API and network failures, reported
         * to analytics.
         */
        @JvmStatic
        fun <T> createE10001(fragment: T, requestCode: Int, throwable: Throwable, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E10001).apply {
                setThrowable(throwable)
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * Used by showOverPeriodConfirm and showDialog with the caller's request code.
         */
        @JvmStatic
        fun <T> createE10011(fragment: T, requestCode: Int, throwable: Throwable, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E10011).apply {
                setThrowable(throwable)
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * No throwable is taken, so this dialog never shows a bracketed code or sends the error
         * event.
         */
        @JvmStatic
        fun <T> createE10025(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E10025).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * The date is turned into text by DateTimeFormatter.formatCompactDateTime and passed as
         * the message's only format argument; E10070 to E10072 below do the same with their own
         * MessageIds.
         */
        @JvmStatic
        fun <T> createE10069(fragment: T, requestCode: Int, extendableDateTime: OffsetDateTime, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E10069, arrayOf(DateTimeFormatter.formatCompactDateTime(extendableDateTime))).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE10070(fragment: T, requestCode: Int, extendableDateTime: OffsetDateTime, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E10070, arrayOf(DateTimeFormatter.formatCompactDateTime(extendableDateTime))).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE10071(fragment: T, requestCode: Int, extendableDateTime: OffsetDateTime, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E10071, arrayOf(DateTimeFormatter.formatCompactDateTime(extendableDateTime))).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE10072(fragment: T, requestCode: Int, extendableDateTime: OffsetDateTime, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E10072, arrayOf(DateTimeFormatter.formatCompactDateTime(extendableDateTime))).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * Network failures map to ApiOnlyError, so the bracketed text is only the API's code, with
         * no status.
         */
        @JvmStatic
        fun <T> createE20001(fragment: T, requestCode: Int, networkException: NetworkException, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E20001).apply {
                setThrowable(networkException)
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * Same mapping as createE20001 under MessageId.E20002, the one showNetworkErrorDialog
         * uses.
         */
        @JvmStatic
        fun <T> createE20002(fragment: T, requestCode: Int, networkException: NetworkException, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E20002).apply {
                setThrowable(networkException)
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * Builds the dialog from the forced-update section of the stored application config with
         * the primary constructor, so title and text are free to set. The only button is the store
         * button, and since the dialog can't be cancelled it stays until that is pressed;
         * onPositive then receives storeUrl as the payload.
         */
        @JvmStatic
        fun <T> createForcedUpdate(dataRepository: DataRepository, fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return dataRepository.getApplicationConfig().appConfig.forcedUpdate.run {
                Builder(fragment, requestCode).apply {
                    setTitle(captionTitle)
                    setMessage(captionDescription)
                    setPositiveLabel(storeButtonName)
                    // Keeps the store button's label in its configured case instead of all caps.
                    setButtonCaps(false)
                    setSerializableObject(storeUrl)
                    setAnalyticsScreen(ScreenId.AppUpdate)
                }.show()
            }
        }

        /**
         * Same as createForcedUpdate but from the optional-update section of the config.
         */
        @JvmStatic
        fun <T> createOptionalUpdate(dataRepository: DataRepository, fragment: T, requestCode: Int): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return dataRepository.getApplicationConfig().appConfig.optionalUpdate.run {
                Builder(fragment, requestCode).apply {
                    setTitle(captionTitle)
                    setMessage(captionDescription)
                    setPositiveLabel(storeButtonName)
                    // The added neutral button lets the user close the dialog, reporting onNeutral
                    // with the same storeUrl payload.
                    setNeutralLabel(R.string.later)
                    setButtonCaps(false)
                    setSerializableObject(storeUrl)
                    setAnalyticsScreen(ScreenId.AppUpdate)
                }.show()
            }
        }

        /**
         * The throwable's code is appended as with the other throwable factories.
         */
        @JvmStatic
        fun <T> createE30001(fragment: T, requestCode: Int, throwable: Throwable, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E30001).apply {
                setThrowable(throwable)
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * Shows MessageId.E40001 with only an optional payload and no error code.
         */
        fun <T> createE40001(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E40001).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE40002(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E40002).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE40003(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E40003).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE40004(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E40004).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE40005(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E40005).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE40006(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E40006).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * throwable may be null, which gives no bracketed code; a throwable whose type matches no
         * branch of toDialogError also gives none.
         */
        @JvmStatic
        fun <T> createE50001(fragment: T, requestCode: Int, throwable: Throwable? = null, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E50001).apply {
                setThrowable(throwable)
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE50002(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E50002).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE50003(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E50003).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * Appends the code derived from throwable, as createE10001 does.
         */
        @JvmStatic
        fun <T> createE50005(fragment: T, requestCode: Int, throwable: Throwable, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E50005).apply {
                setThrowable(throwable)
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE50006(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E50006).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE50008(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E50008).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * Same shape as createE50005 under MessageId.E50009.
         */
        @JvmStatic
        fun <T> createE50009(fragment: T, requestCode: Int, throwable: Throwable, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E50009).apply {
                setThrowable(throwable)
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * Same shape under MessageId.E50010.
         */
        @JvmStatic
        fun <T> createE50010(fragment: T, requestCode: Int, throwable: Throwable, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E50010).apply {
                setThrowable(throwable)
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE50011(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E50011).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE50012(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E50012).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE50013(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E50013).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        @JvmStatic
        fun <T> createE50014(fragment: T, requestCode: Int, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E50014).apply {
                setSerializableObject(objectToUse)
            }.show()
        }

        /**
         * Same shape under MessageId.E60001.
         */
        @JvmStatic
        fun <T> createE60001(fragment: T, requestCode: Int, throwable: Throwable, objectToUse: Serializable? = null): MessageDialogFragment where T : Fragment, T : ResultCallback {
            return Builder(fragment, requestCode, MessageId.E60001).apply {
                setThrowable(throwable)
                setSerializableObject(objectToUse)
            }.show()
        }

        // 例外の種類からダイアログに表示するエラーコードを作る
        private fun toDialogError(throwable: Throwable): DialogError? {
            // The first matching branch wins, so a throwable that fits several types gets the
            // earlier branch's form. For example, an ApiException with api.code "Q" and status 503
            // gives "Q-503". A NetworkException keeps only its API, an UnknownErrorException gives
            // a fixed code, and anything else gives null, meaning no code and no analytics event.
            return when (throwable) {
                is GmoResponseException -> ResultCodeError(throwable.api, throwable.statusCode, throwable.tokenResponse.resultCode)
                is app.api.central.ApiException -> MessageCodeError(throwable.api, throwable.statusCode, throwable.response.messageCode)
                is ApiCodeException -> ApiCodeError(throwable.api)
                is ApiException -> HttpStatusError(throwable.api, throwable.statusCode)
                is NetworkException -> ApiOnlyError(throwable.api)
                is UnknownErrorException -> UnknownError()
                else -> null
            }
        }
    }

    /**
     * Sets the same case to all three buttons, whether or not the dialog uses them; called from
     * the show listener so the buttons can be reached through getButton.
     */
    private fun AlertDialog.applyButtonCaps(allCaps: Boolean) {
        getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = allCaps
        getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = allCaps
        getButton(AlertDialog.BUTTON_NEUTRAL).isAllCaps = allCaps
    }

    /**
     * Serializable, so build can store it with putSerializable; its toString is the exact text
     * placed inside the brackets of the message.
     */
    private interface DialogError : Serializable

    /**
     * Marks the errors that come from an API or network call; onCreateDialog sends the analytics
     * event only for these.
     */
    private interface ApiError : DialogError

    /**
     * Error from a GmoResponseException: API, HTTP status and the response's result codes.
     */
    private class ResultCodeError(private val api: ApiType, private val httpStatusCode: Int, private val resultCodeList: List<String>) : ApiError {

        /**
         * Equal when API, status and the whole result code list match, not just the first code
         * that toString shows.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResultCodeError) return false
            if (api != other.api) return false
            if (httpStatusCode != other.httpStatusCode) return false
            if (resultCodeList != other.resultCodeList) return false

            return true
        }

        /**
         * Combines the three fields with the usual factor of 31, so objects equal by equals get
         * the same hash.
         */
        override fun hashCode(): Int {
            var result = api.hashCode()
            result = 31 * result + httpStatusCode.hashCode()
            result = 31 * result + resultCodeList.hashCode()
            return result
        }

        /**
         * Only the first result code is shown; for example, api.code "G", status 400 and codes
         * ["A1", "B2"] give "G-400-A1", and an empty list gives "G-400-" with a trailing hyphen.
         */
        override fun toString(): String {
            return "${api.code}-$httpStatusCode-${resultCodeList.firstOrNull().orEmpty()}"
        }
    }

    /**
     * Error from an ApiCodeException, identified by its API alone.
     */
    private class ApiCodeError(private val api: ApiType) : ApiError {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiCodeError) return false
            if (api != other.api) return false
            return true
        }

        override fun hashCode(): Int {
            return api.hashCode()
        }

        /**
         * Prints the same text as ApiOnlyError for the same API, but the two are never equal
         * because each equals checks its own class.
         */
        override fun toString(): String {
            return api.code
        }
    }

    /**
     * Error from app.api.ApiException: API plus HTTP status.
     */
    private class HttpStatusError(private val api: ApiType, private val httpStatusCode: Int) : ApiError {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HttpStatusError) return false
            if (api != other.api) return false
            if (httpStatusCode != other.httpStatusCode) return false
            return true
        }

        override fun hashCode(): Int {
            var result = api.hashCode()
            result = 31 * result + httpStatusCode.hashCode()
            return result
        }

        /**
         * For example, api.code "P" and status 404 give "P-404".
         */
        override fun toString(): String {
            return "${api.code}-$httpStatusCode"
        }
    }

    /**
     * Error from app.api.central.ApiException: API, HTTP status and the response's numeric message
     * code.
     */
    private class MessageCodeError(private val api: ApiType, private val httpStatusCode: Int, private val messageCode: Int) : ApiError {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageCodeError) return false
            if (api != other.api) return false
            if (httpStatusCode != other.httpStatusCode) return false
            if (messageCode != other.messageCode) return false

            return true
        }

        override fun hashCode(): Int {
            var result = api.hashCode()
            result = 31 * result + httpStatusCode.hashCode()
            result = 31 * result + messageCode.hashCode()
            return result
        }

        /**
         * For example, api.code "C", status 409 and message code 77 give "C-409-77".
         */
        override fun toString(): String {
            return "${api.code}-$httpStatusCode-$messageCode"
        }
    }

    /**
     * Error from a NetworkException, where no HTTP status applies, so only the API is kept.
     */
    private class ApiOnlyError(private val api: ApiType) : ApiError {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiOnlyError) return false
            if (api != other.api) return false
            return true
        }

        override fun hashCode(): Int {
            return api.hashCode()
        }

        override fun toString(): String {
            return api.code
        }
    }

    /**
     * The one DialogError that is not an ApiError, so showing it sends no analytics event; without
     * an equals override, two instances are equal only when they are the same object.
     */
    private class UnknownError : DialogError {

        override fun toString(): String {
            // A fixed code, the same for every unknown error.
            return "Z901"
        }
    }
}
