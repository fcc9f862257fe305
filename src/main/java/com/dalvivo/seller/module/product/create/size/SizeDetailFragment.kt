/*
 * Lets the seller edit a minimum and maximum measurement for each size of a product, then returns
 * the edited list to the calling activity. onViewCreated wires the buttons, starts observing the
 * view model, seeds the view model from the fragment arguments and draws one expandable row per
 * size, with a pair of number fields per measurement. Each field edit writes the parsed number
 * into the shared size-info object and calls updateSizeDetail, so the view model's models track
 * the screen. Saving asks the view model to submit: a validation message comes back as a toast,
 * while a submitted list becomes the activity result before the activity finishes.
 */
package com.dalvivo.seller.module.product.create.size

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.viewModels

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.setColorText
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.localized.getLocalized
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.pojo.model.DetailSize

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_size_detail.*
import kotlinx.android.synthetic.main.item_expand_size_detail.view.*
import kotlinx.android.synthetic.main.item_size_detail.view.*

@AndroidEntryPoint
class SizeDetailFragment : BaseFragment() {

    // Hilt fills this before onViewCreated runs; it supplies the current app language that each
    // measurement label is localized into.
    @Inject
    lateinit var languagePref: LanguagePref

    // Scoped to this fragment; its sizeDetailModels are what displayDetailSize draws and what the
    // text watchers keep updating.
    private val viewModel: SizeDetailViewModel by viewModels()

    // EXTRA_FASHION_TYPE picks the size-guide image, and EXTRA_SIZE_DETAIL carries DetailSize
    // items in. EXTRA_SIZE_DETAIL_RESULT carries DetailSize items back to the caller.
    companion object {
        const val EXTRA_FASHION_TYPE = "extra-fashion_type"
        const val EXTRA_SIZE_DETAIL = "extra-size-detail"
        const val EXTRA_SIZE_DETAIL_RESULT = "extra-size-detail-result"
    }

    override fun layoutId(): Int = R.layout.fragment_size_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        tvSave.applyGradientColorPink()
        initEventListener()

        registerViewModelObs()

        // If the arguments or the list are absent, the view model is not seeded and no rows are
        // drawn. Rows are built from viewModel.sizeDetailModels rather than from the raw list, so
        // they show whatever models the view model made from it.
        arguments?.let {
            val sizeDetailFromExtras =
                it.getParcelableArrayList<DetailSize>(EXTRA_SIZE_DETAIL)
            sizeDetailFromExtras?.let { detail ->
                viewModel.setSizeDetailModel(detail)
                displayDetailSize(viewModel.sizeDetailModels)
            }
        }

        // A missing extra defaults to 0, which hides the guide, but null arguments give null. Null
        // and any value outside 0 to 5 match no branch and leave the image view as the layout set
        // it. For example, type 3 shows ic_size_guide_type_3.
        val typeFashion = arguments?.getInt(EXTRA_FASHION_TYPE, 0)

        when (typeFashion) {
            0 -> {
                ivDescriptionSizeDetail.setVisible(false)
            }
            1 -> {
                ivDescriptionSizeDetail.setVisible(true)
                ivDescriptionSizeDetail.imageDrawable(R.mipmap.ic_size_guide_type_1)
            }
            2 -> {
                ivDescriptionSizeDetail.setVisible(true)
                ivDescriptionSizeDetail.imageDrawable(R.mipmap.ic_size_guide_type_2)
            }
            3 -> {
                ivDescriptionSizeDetail.setVisible(true)
                ivDescriptionSizeDetail.imageDrawable(R.mipmap.ic_size_guide_type_3)
            }
            4 -> {
                ivDescriptionSizeDetail.setVisible(true)
                ivDescriptionSizeDetail.imageDrawable(R.mipmap.ic_size_guide_type_4)
            }
            5 -> {
                ivDescriptionSizeDetail.setVisible(true)
                ivDescriptionSizeDetail.imageDrawable(R.mipmap.ic_size_guide_type_5)
            }
        }
    }

    private fun registerViewModelObs() {
        viewModel.validateObs.observe(viewLifecycleOwner) {
            showToastDialog(it)
        }

        // Each emission is mapped to the models' sizeDetail values, which may be null, and copied
        // into an ArrayList as putParcelableArrayListExtra requires. The activity finishes with
        // RESULT_OK and this list.
        viewModel.submitSizeDetailObs.observe(viewLifecycleOwner) {
            val sizeDetail = arrayListOf<DetailSize?>().apply {
                addAll(it.map { sizeDetailModel -> sizeDetailModel.sizeDetail })
            }
            activity?.let { activity ->
                val intent = Intent()
                intent.putParcelableArrayListExtra(EXTRA_SIZE_DETAIL_RESULT, sizeDetail)
                activity.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()

        }
    }

    private fun initEventListener() {
        // Leaves without calling setResult, so edits are not passed back on this path.
        ivBack.setOnDelayClickListener {
            activity?.onBackPressed()
        }

        // Does not close the screen itself; the activity finishes only once submitSizeDetailObs
        // emits.
        viewSave.setOnDelayClickListener {
            viewModel.submitSizeDetail()
        }
    }

    // Clears the container first so that calling this again rebuilds the rows instead of appending
    // duplicates. Each row's expanded state is read from its model, so it survives a rebuild.
    private fun displayDetailSize(sizeDetails: List<SizeDetailModel>) {
        detailSizeLinearLayout.removeAllViews()
        sizeDetails.forEach { model ->
            detailSizeLinearLayout.addView(requireContext().inflateView(R.layout.item_expand_size_detail).apply {
                tvSizeName.text= getString(R.string.size_detail_s,model.sizeDetail?.typeSize)
                // An expanded row shows its body and hides the arrow; a collapsed row does the
                // reverse.
                detailSizeExpandLinearLayout.setVisible(model.expand)
                ivArrowExpand.setVisible(!model.expand)
                detailSizeExpandLinearLayout.removeAllViews()
                // Flips the state on the model and updates only this row's visibility, with no
                // redraw.
                viewExpandItem.setOnDelayClickListener {
                    model.expand = !model.expand
                    detailSizeExpandLinearLayout.setVisible(model.expand)
                    ivArrowExpand.setVisible(!model.expand)
                }

                // A null sizeDetail or a null sizeInfos list leaves the row body empty.
                model.sizeDetail?.sizeInfos?.forEach { sizeInfo ->
                    detailSizeExpandLinearLayout.addView(context.inflateView(R.layout.item_size_detail).apply {
                        tvSizeDetailName.text = sizeInfo.name.orEmpty()
                            .getLocalized(getCurrentAppLanguage(languagePref))
                        etDetailSizeFrom.setUnitPrefix(sizeInfo.unit.orEmpty())
                        etDetailSizeTo.setUnitPrefix(sizeInfo.unit.orEmpty())
                        // A field is prefilled only when its bound exists, otherwise it starts
                        // blank. The watchers are added after this prefill, so the initial values
                        // do not write back into sizeInfo or call updateSizeDetail.
                        sizeInfo.min?.let { min ->
                            etDetailSizeFrom.setValueNumber(min.getDefault())
                        }
                        sizeInfo.max?.let { max ->
                            etDetailSizeTo.setValueNumber(max.getDefault())
                        }

                        // Both fields turn red while the "from" value is above the "to" value
                        etDetailSizeFrom.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                            // An empty field stores null and clears the bound. Only min is written
                            // here; max is read again just for the colour check. For example, from
                            // 90 and to 80 turns both fields red, and clearing the "to" field
                            // makes max null, which resets both to gray.
                            override fun afterTextChanged(s: Editable?) {
                                val min =
                                    if (etDetailSizeFrom.text.isNullOrEmpty()) null else etDetailSizeFrom.getValueNumberInt()
                                val max =
                                    if (etDetailSizeTo.text.isNullOrEmpty()) null else etDetailSizeTo.getValueNumberInt()
                                sizeInfo.min = min
                                // Passes the whole size model, whose sizeInfo has just been
                                // changed in place, so the view model sees the new bound.
                                viewModel.updateSizeDetail(model)
                                if (min != null && max != null && min > max) {
                                    etDetailSizeTo.setColorText(R.color.colorRedOrange)
                                    etDetailSizeFrom.setColorText(R.color.colorRedOrange)
                                } else {
                                    etDetailSizeTo.setColorText(R.color.colorGrayCod)
                                    etDetailSizeFrom.setColorText(R.color.colorGrayCod)
                                }
                            }
                        })

                        etDetailSizeTo.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                            // Mirrors the "from" watcher, but writes only max. The same comparison
                            // is phrased as max below min, so both watchers agree on when to show
                            // red.
                            override fun afterTextChanged(s: Editable?) {
                                val min =
                                    if (etDetailSizeFrom.text.isNullOrEmpty()) null else etDetailSizeFrom.getValueNumberInt()
                                val max =
                                    if (etDetailSizeTo.text.isNullOrEmpty()) null else etDetailSizeTo.getValueNumberInt()
                                sizeInfo.max = max
                                viewModel.updateSizeDetail(model)
                                if (min != null && max != null && max < min) {
                                    etDetailSizeTo.setColorText(R.color.colorRedOrange)
                                    etDetailSizeFrom.setColorText(R.color.colorRedOrange)
                                } else {
                                    etDetailSizeTo.setColorText(R.color.colorGrayCod)
                                    etDetailSizeFrom.setColorText(R.color.colorGrayCod)
                                }
                            }
                        })
                    })
                }
            })
        }
    }
}
