/*
 * A dialog where the user types a report about a feed item for a chosen reason. Its arguments and
 * each text change go to InputReportViewModel, and the send button asks the view model to submit.
 * Two observed event streams drive the result. A validation failure or a submit error shows a
 * toast, and success swaps this sheet for the completion sheet. Create it through newInstance so
 * the IDs are in its arguments.
 */
package com.dalvivo.modules.report.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.dalvivo.R
import com.dalvivo.modules.base.BaseFragmentDialog
import com.dalvivo.modules.report.input.InputReportViewModel.ReportState
import com.dalvivo.modules.report.input.InputReportViewModel.ValidaInputState
import com.dalvivo.modules.report.result.ReportCompleteBottomSheet
import com.dalvivo.modules.shared.utils.hideKeyboard
import com.dalvivo.modules.shared.widgets.SelectionChangeEditText
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InputReportBottomSheet : BaseFragmentDialog() {
    private val viewModel by viewModels<InputReportViewModel>()
    /**
     * Reacts to submit results. Loading is ignored, Failed shows the message the view model
     * derived from the error, and Success closes this sheet and opens the completion sheet.
     */
    private val reportStateObj: Observer<ReportState> = Observer { state ->
        when (state) {
            is ReportState.Loading -> {

            }
            is ReportState.Failed -> {
                showToast(state.message)
            }
            is ReportState.Success -> {
                dismiss()
                // Shows the completion sheet on the parent's fragment manager, tagged with the
                // class's simple name, because this dialog has just been dismissed.
                ReportCompleteBottomSheet.newInstance().show(
                    parentFragmentManager,
                    ReportCompleteBottomSheet::class.java.simpleName
                )
            }
        }
    }

    /**
     * Failed is the only validation state, and it is posted when send is pressed while the content
     * is null or empty.
     */
    private val validInputStateObj: Observer<ValidaInputState> = Observer {state ->
        when(state) {
            is ValidaInputState.Failed -> {
                showToast(getString(R.string.please_enter_content_report))
            }
        }
    }

    override fun layoutId(): Int = R.layout.bottom_sheet_input_report

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties both observers to the dialog's view, so they stop
        // when that view is destroyed.
        viewModel.reportState.observe(viewLifecycleOwner, reportStateObj)
        viewModel.validInputState.observe(viewLifecycleOwner, validInputStateObj)
        // A missing argument becomes an empty string rather than null before it reaches the view
        // model.
        viewModel.setFeedId(arguments?.getString(KEY_FEED_ID).orEmpty())
        viewModel.setReasonsId(arguments?.getString(KEY_REASONS_ID).orEmpty())
        requireView().findViewById<SelectionChangeEditText>(R.id.etInputReport)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                     // Pushes the whole current text on every change, so the content checked on
                     // send is always the latest text in the field.
                     viewModel.onChangeContent(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

        requireView().findViewById<MaterialButton>(R.id.btSendReport).setOnClickListener {
            it.hideKeyboard()
            viewModel.requestCreateReport()
        }
        requireView().findViewById<ImageView>(R.id.btClose).setOnClickListener {
            dismiss()
        }
    }


    /**
     * The IDs are stored in the arguments bundle, which is kept across fragment recreation, and
     * onViewCreated reads them back.
     */
    companion object {
        private const val KEY_FEED_ID ="key-feed-id"
        private const val KEY_REASONS_ID ="key-reasons-id"
        fun newInstance(feedID: String, reasonsID: String) : InputReportBottomSheet =
            InputReportBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(KEY_FEED_ID, feedID)
                    putString(KEY_REASONS_ID, reasonsID)
                }
            }
    }
}
