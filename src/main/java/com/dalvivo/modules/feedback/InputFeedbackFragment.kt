/*
 * Shows the feedback text-entry screen, backed by a CreateFeedbackViewModel scoped to the host
 * activity, so the draft is shared with the activity's other fragments. onViewCreated ties the
 * observers to the view lifecycle and links the photo pager to its tab indicator. It also forwards
 * every text edit to contentChange and sends Post taps to requestSubmitFeedback. onResume asks the
 * view model to post the draft text and photos again, so the view is refilled whenever the screen
 * comes back. On success it shows the message and finishes the activity; on failure it shows the
 * message and stays open.
 */
package com.dalvivo.modules.feedback

import com.dalvivo.modules.base.BaseCommunityFragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.R
import com.dalvivo.modules.feed.ui.ChildImageAdapter
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_input_feedback.view.*

@AndroidEntryPoint
class InputFeedbackFragment : BaseCommunityFragment() {

    // activityViewModels returns one instance per activity, shared by every fragment of that
    // activity that asks for it.
    private val viewModel: CreateFeedbackViewModel by activityViewModels()

    // Created on first access, which is in onViewCreated, and reused after that.
    private val photoAdapter: ChildImageAdapter by lazy {
        ChildImageAdapter()
    }

    // Loading shows the spinner without reading its flag, and NextToStep falls into the else
    // branch, so it is ignored here.
    private val stateObs = Observer<CreateFeedbackViewModel.State> {
        when(it) {
            is CreateFeedbackViewModel.State.Loading -> showLoading()
            is CreateFeedbackViewModel.State.Success -> {
                hideLoading()

                showToast(it.message)

                // Finishing the activity closes the whole feedback flow, not only this fragment.
                activity?.finish()
            }
            is CreateFeedbackViewModel.State.Failed -> {
                hideLoading()

                showToast(it.message)
            }
            is CreateFeedbackViewModel.State.ErrorEmptyContent -> showToast(R.string.please_enter_content_feedback)
            else -> {}
        }
    }

    private val photosStateObs = Observer<CreateFeedbackViewModel.PhotosState> {
        when(it) {
            is CreateFeedbackViewModel.PhotosState.DisplayPhotos -> {
                // An empty list skips the update, so the adapter keeps any items it already holds.
                if (it.items.isNotEmpty()) {
                    photoAdapter.updateData(it.items)
                }
            }
            else -> {}
        }
    }

    private val contentStateObs = Observer<String> {
        // setText fires the TextWatcher, so contentChange receives the same text again and the
        // counter event is posted once more.
        view!!.etContent.setText(it)
    }

    private val maxLengthFeedback= 2200

    private val countContentStateObs = Observer<CreateFeedbackViewModel.ContentState> {
        if (it is CreateFeedbackViewModel.ContentState.Counter) {
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_input_feedback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.also {
            it.setStatusBarColor(R.color.backgroundColorWhite)
        }

        viewModel.run {
            // Because the observers are bound to viewLifecycleOwner, they stop when the view is
            // destroyed and are added again on the next onViewCreated.
            state.observe(viewLifecycleOwner, stateObs)
            photosState.observe(viewLifecycleOwner, photosStateObs)
            contentState.observe(viewLifecycleOwner, contentStateObs)
            countContentState.observe(viewLifecycleOwner, countContentStateObs)
        }

        // The adapter has to be set before TabLayoutMediator.attach, because attach requires the
        // pager to already have an adapter.
        this.view!!.photo.adapter = photoAdapter

        TabLayoutMediator(
            this.view!!.photoTabLayout,
            this.view!!.photo
        ) { _, _ ->

        }.attach()

        this.view!!.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }

        this.view!!.etContent.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke sends the full current text, so the view model always holds
                    // the latest draft.
                    viewModel.contentChange(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        this.view!!.btPost.setOnClickListener {
            // The empty-text check happens in the view model, which answers with
            // ErrorEmptyContent.
            viewModel.requestSubmitFeedback()
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.run {
            // Replays the stored text and then the photos each time the fragment resumes, for
            // example after returning from another screen.
            requestContent()

            requestPhotos()
        }
    }

    companion object {
        fun newInstance() = InputFeedbackFragment()
    }

}
