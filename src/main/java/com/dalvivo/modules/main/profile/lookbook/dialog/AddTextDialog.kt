/*
 * Shows a dialog where the user types text, picks an orientation angle with radio buttons and
 * picks a hex text color, then passes all three to onTextChanged on confirm. The color comes from
 * a lazily built SelectColorDialog, and its selectedColor is the shared state both dialogs read
 * and write. The radio group is turned into an angle by the radius getter, and setRadius turns an
 * angle back into a checked button. setText, setTextColor and setRadius look up views set in
 * onCreate, so they must be called after the dialog has been created or shown.
 */
package com.dalvivo.modules.main.profile.lookbook.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import com.google.android.material.button.MaterialButton
import com.dalvivo.R

class AddTextDialog(context: Context, private val onTextChanged: (text: String, radius: Float, color: String) -> (Unit)) : Dialog(context) {

    /**
     * The picker is built on first use, and its callback only recolors the EditText. The chosen
     * value is read back later from selectedColor.
     */
    private val selectColorDialog: SelectColorDialog by lazy {
        SelectColorDialog(context = context) {
            handleBackgroundColorSelected(it)
        }
    }

    private fun handleBackgroundColorSelected(color: String) {
        // Colors travel as hex strings without '#', so it is added here; Color.parseColor accepts
        // RRGGBB or AARRGGBB.
        findViewById<EditText>(R.id.etText).setTextColor(Color.parseColor("#$color"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_add_text, null, false)
        setContentView(view)

        // Runs on every creation, so the color reported is black unless a color is picked or set
        // afterwards.
        selectColorDialog.selectedColor = "000000"

        findViewById<MaterialButton>(R.id.btSelect).setOnClickListener {
            val text = findViewById<EditText>(R.id.etText).text
            // Empty text skips the callback, but the dialog is still dismissed.
            if (text.isNotEmpty())
                onTextChanged.invoke(text.toString(), radius, selectColorDialog.selectedColor)
            dismiss()
        }

        // Defaults the orientation so radius reads 0 until the user or setRadius changes it.
        findViewById<RadioButton>(R.id.rbOrientationLeftToRight).isChecked = true

        findViewById<ImageView>(R.id.ivTextColor).setOnClickListener {
            selectColorDialog.show()
        }
    }

    fun setText(text: String) {
        findViewById<EditText>(R.id.etText).setText(text)
    }

    fun setTextColor(textColor: String) {
        findViewById<EditText>(R.id.etText).setTextColor(Color.parseColor("#${textColor}"))
        selectColorDialog.selectedColor = textColor
    }

    /**
     * Only 0, 180, 90 and 270 are recognised; any other value, such as 45f, leaves the current
     * selection unchanged.
     */
    fun setRadius(radius: Float) {
        if (radius == 0f) {
            findViewById<RadioButton>(R.id.rbOrientationLeftToRight).isChecked = true
        } else if (radius == 180f){
            findViewById<RadioButton>(R.id.rbOrientationRightToLeft).isChecked = true
        } else if (radius == 90f){
            findViewById<RadioButton>(R.id.rbOrientationTopToDown).isChecked = true
        } else if (radius == 270f){
            findViewById<RadioButton>(R.id.rbOrientationDownToTop).isChecked = true
        }
    }

    /**
     * Read fresh from the radio buttons at confirm time. Any state where none of the first three
     * buttons is checked falls through to 270.
     */
    private val radius: Float
        get() = when {
            findViewById<RadioButton>(R.id.rbOrientationLeftToRight).isChecked -> {
                0f
            }
            findViewById<RadioButton>(R.id.rbOrientationRightToLeft).isChecked -> {
                180f
            }
            findViewById<RadioButton>(R.id.rbOrientationTopToDown).isChecked -> {
                90f
            }
            else -> {
                270f
            }
        }
}
