/*
 * A bottom sheet that loads a menu of report reasons, lists them, and files a report against the
 * target given in its arguments when one is tapped. newInstance stores the target and type in the
 * arguments bundle, and lazy properties read them back. onViewCreated subscribes to the view
 * model's two state streams, attaches the list, and then requests the menu. A successful report
 * closes this sheet and opens a completion sheet. A failed menu load shows a toast and closes the
 * sheet, while a failed report shows a toast and leaves it open.
 */
package com.dalvivo.ecommerce.module.report

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.inVisible
import com.dalvivo.common.ext.show
import com.dalvivo.ecommerce.R
import com.dalvivo.modules.report.result.ReportCompleteBottomSheet

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportDialog : com.dalvivo.ecommerce.module.base.BaseBottomSheet() {
    companion object {
        private const val EXTRA_REPORT_TO = "extra_report_to"
        private const val EXTRA_REPORT_TYPE = "extra_report_type"

        /**
         * Use this instead of the constructor. Values kept in the arguments bundle are restored
         * when the fragment is re-created, which plain fields would not be.
         */
        fun newInstance(reportTo: String, type: String): ReportDialog {
            return ReportDialog().apply {
                val bundle = Bundle()
                bundle.putString(EXTRA_REPORT_TO, reportTo)
                bundle.putString(EXTRA_REPORT_TYPE, type)
                arguments = bundle
            }
        }
    }

    internal val viewModel: ReportViewModel by viewModels()


    /**
     * Read lazily because arguments are set only after construction. A missing value becomes an
     * empty string and is still sent to createReport.
     */
    private val reportTo: String by lazy {
        arguments?.getString(EXTRA_REPORT_TO) ?: ""

    }

    /**
     * Same fallback as reportTo: an absent type is sent as an empty string.
     */
    private val type: String by lazy {
        arguments?.getString(EXTRA_REPORT_TYPE) ?: ""
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_report_product
    }

    /**
     * Each tap calls createReport with the tapped Report's content (empty if null), plus the
     * target and type taken from the arguments.
     */
    private val adapter: MenuReportAdapter by lazy {
        MenuReportAdapter {
            // The chosen menu entry's id is sent as the report reason
            viewModel.createReport(it.content ?: "", reportTo, it.id ?: "", type)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading hides the list and shows the progress bar, and Success swaps them back and
        // refills the adapter. Failed shows the message and closes the sheet, so no empty menu is
        // left on screen.
        viewModel.menuReportsState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ReportViewModel.MenuReportState.Loading -> {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).inVisible()
                    requireView().findViewById<ProgressBar>(R.id.progressBar).show()
                }
                is ReportViewModel.MenuReportState.Success -> {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).show()
                    requireView().findViewById<ProgressBar>(R.id.progressBar).inVisible()
                    adapter.updateAdapter(it.reports)
                }
                is ReportViewModel.MenuReportState.Failed -> {
                    showToast(it.message)
                    dismiss()
                }
            }
        })

        // Loading is ignored here, so the list stays tappable while a report is being sent. On
        // success the sheet is dismissed before the completion sheet is shown. On failure only a
        // toast appears.
        viewModel.reportState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ReportViewModel.ReportState.Loading -> {
                }
                is ReportViewModel.ReportState.Success -> {
                    dismiss()
                    ReportCompleteBottomSheet.newInstance()
                        .show(parentFragmentManager, ReportCompleteBottomSheet::class.simpleName)
                }
                is ReportViewModel.ReportState.Failed -> {
                    showToast(it.message)
                }
            }
        })

        // The layout manager and adapter are attached on every view creation, because each new
        // view has a fresh RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        requireView().findViewById<ImageView>(R.id.btClose).setOnClickListener {
            dismiss()
        }

        // Runs each time the view is created, so a re-created view fetches the menu again.
        viewModel.getMenuReport()
    }
}
