/*
 * Shows the outcome of a body shape result as a dialog that the user must close with one of its
 * buttons. When a BodyShape is in the arguments, it shows a success title, a sentence ending in
 * the bold shape name, and the shape image. When there is no BodyShape, it shows a failure title,
 * the passed message and a fixed drawable. The branch taken is stored in isShowingError, which the
 * Done button reads later. newInstance leaves out null inputs, so a null shape leads to the
 * failure branch.
 */
package com.dalvivo.modules.bodyshade

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.dalvivo.R
import com.dalvivo.common.ext.loadImagePlaceHolderGray
import com.dalvivo.modules.base.BaseFragmentDialog
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.pojo.models.BodyShape

class BodyConfirmDialogFragment : BaseFragmentDialog() {

  /**
   * Set in both branches of onViewCreated so that the Done click knows whether this is the failure
   * view.
   */
  private var isShowingError = false

  override fun layoutId(): Int = R.layout.dialog_confirm_body_shape

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Back presses and outside touches do not close the dialog, so only Done or Retry can dismiss
    // it.
    isCancelable = false

    // apply returns the non-null shape, so the run block below runs only when the shape argument
    // is missing.
    arguments?.getParcelable<BodyShape>(KEY_SHAPE)?.apply {
      isShowingError = false
      requireView().findViewById<TextView>(R.id.tvTitle).setText(R.string.success)
      requireView().findViewById<TextView>(R.id.tvDesc).text =
        SpannableStringBuilder().let {
          it.append(getString(R.string.your_body_shape_is))

          // A null name becomes empty, and the bold span below then covers zero characters.
          val text = SpannableStringBuilder(bodyTypeName.orEmpty())

          // The span covers the whole name, so for a name of length 4 it spans 0 to 4.
          text.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
          )

          // The result reads as the localized prefix, one space, then the bold name.
          it.append(" ")
          it.append(text)

          // Turns the builder into read-only spanned text for the TextView.
          SpannedString(it)
        }
      loadImagePlaceHolderGray(
        requireView().findViewById(R.id.ivShape),
        image.orEmpty()
      )

    } ?: run {
      isShowingError = true
      requireView().findViewById<TextView>(R.id.tvTitle).setText(
        R.string.failed
      )
      // If no message was passed, the description is blank.
      requireView().findViewById<TextView>(R.id.tvDesc).text = arguments?.getString(KEY_MESSAGE) ?: ""
      requireView().findViewById<ImageView>(R.id.ivShape)
        .setImageResource(R.drawable.ic_body_shape_unrecognized)

    }

    // Only the success view reports back to the target fragment, while the failure view just
    // closes.
    requireView().findViewById<MaterialButton>(R.id.btDone).setOnDelayClickListener {
      if (isShowingError) {
        dismiss()
      } else {
        // Sends RESULT_OK with the stored request code and no data; with no target fragment,
        // nothing is sent but the dialog still closes.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        dismiss()
      }
    }
    // Retry always just closes the dialog, whichever branch was shown.
    requireView().findViewById<MaterialButton>(R.id.btRetry).setOnDelayClickListener {
      dismiss()
    }
  }

  companion object {
    const val KEY_SHAPE = "key-shape"
    const val KEY_MESSAGE = "key-message"

    const val CODE = 123

    /**
     * Each argument is put in the bundle only when non-null, and a missing key selects the failure
     * branch.
     */
    fun newInstance(shape: BodyShape?, message: String?) = BodyConfirmDialogFragment().apply {
      this.arguments = Bundle().apply {
        shape?.let {
          putParcelable(KEY_SHAPE, it)
        }
        message?.let {
          putString(KEY_MESSAGE, it)
        }
      }
    }
  }

}
