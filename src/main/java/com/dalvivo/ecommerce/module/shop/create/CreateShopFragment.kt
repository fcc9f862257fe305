/*
 * Drives the seller-registration form. Every text field, picker result and checkbox is forwarded
 * to CreateShopViewModel as soon as it changes. The view model holds the form data in
 * createShopModel and reports back whether the form is valid and how submission went.
 * onViewCreated wires the listeners first, then the observers, then asks for the user's saved
 * info, which prefills four fields when it arrives. Address levels are picked in the order state,
 * district, ward through one picker screen, and each result writes an id into the view model and a
 * name into the view. On success, a dialog returns RESULT_OK with ON_CREATE_SHOP_SUCCESS_RESULT to
 * the caller and closes the activity.
 */
package com.dalvivo.ecommerce.module.shop.create

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setInVisible
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SuccessDialog
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.address.SelectAddressDetailFragment
import com.dalvivo.ecommerce.module.bank.SelectBankInfoFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.shop.create.widget.ViewCheckboxSelection
import com.dalvivo.ecommerce.module.shop.create.widget.ViewCheckboxSelectionCircle
import com.dalvivo.ecommerce.pojo.model.AddAddressRequest
import com.dalvivo.ecommerce.pojo.model.Bank
import com.dalvivo.ecommerce.pojo.model.Location
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point, so the viewModels() delegate can build CreateShopViewModel with its injected
 * dependencies.
 */
@AndroidEntryPoint
class CreateShopFragment: BaseEcommerceFragment(){

    /**
     * Scoped to this fragment by viewModels(), so the form data survives configuration changes and
     * lasts as long as the fragment.
     */
    private val viewModel: CreateShopViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_create_shop

    /**
     * Result launchers are property initializers because registerForActivityResult must be called
     * before the fragment is started; registering inside a click listener would fail. A new state
     * is stored by id, and the district and ward labels are blanked because they were chosen under
     * the old state.
     */
    private val selectAddressStateResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.resultCode == Activity.RESULT_OK){
                (it.data?.getParcelableExtra("address_id_result") as? Location)?.let {
                    viewModel.onChangeState(it.id.orEmpty())
                    requireView().findViewById<TextView>(R.id.tvState).text = it.name.orEmpty()
                    requireView().findViewById<TextView>(R.id.tvDistrict).text = ""
                    requireView().findViewById<TextView>(R.id.tvWard).text = ""
                }
            }
        }

    /**
     * District result: stores the district id and clears only the ward label, so the chosen state
     * stays as it was.
     */
    private val selectAddressDistrictResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
                it.let {
                    if(it.resultCode == Activity.RESULT_OK){
                        (it.data?.getParcelableExtra("address_id_result") as? Location)?.let {
                            viewModel.onChangeDistrict(it.id.orEmpty())
                            requireView().findViewById<TextView>(R.id.tvDistrict).text = it.name.orEmpty()
                            requireView().findViewById<TextView>(R.id.tvWard).text = ""
                        }
                    }
                }
            }

    /**
     * Ward is the lowest level, so nothing below it needs clearing.
     */
    private val selectAddressWardResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.resultCode == Activity.RESULT_OK){
                (it.data?.getParcelableExtra("address_id_result") as? Location)?.let {
                    viewModel.onChangeWard(it.id.orEmpty())
                    requireView().findViewById<TextView>(R.id.tvWard).text = it.name.orEmpty()
                }
            }
        }

    /**
     * The bank is kept in the view model by name, not by id. A null name is sent as an empty
     * string, while the label is given the raw name.
     */
    private val selectBankResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            if(result.resultCode == Activity.RESULT_OK){
                (result.data?.getParcelableExtra("extra_bank_result") as? Bank)?.let { item ->
                    viewModel.onChangeBank(item.name.orEmpty())
                    requireView().findViewById<TextView>(R.id.tvBankName).text = item.name
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // Listeners and observers are attached before getUserInfo, so the fetched info finds its
        // observer ready. The prefilled text then reaches the view model through the text
        // watchers.
        setEventListener()
        registerViewModelObs()

        viewModel.getUserInfo()
    }

    /**
     * Wires every input of the form. Each handler pushes its new value into the view model at
     * once, so the view model's copy follows each edit and can revalidate after it.
     */
    private fun setEventListener(){
        // Back goes through the dispatcher, so any registered back callbacks run before the screen
        // is left.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Submission relies on the values already pushed into the view model; nothing is read from
        // the views here.
        requireView().findViewById<TextView>(R.id.btSend).setOnDelayClickListener {
            viewModel.onRegisterSeller()
        }
        // Of the three callbacks, only afterTextChanged does work. The value is trimmed, so "  abc
        // " reaches the view model as "abc" while the field still shows the spaces.
        requireView().findViewById<EditText>(R.id.etUserName).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                viewModel.onChangeUserName(p0.toString().trim())
            }
        })
        requireView().findViewById<EditText>(R.id.etPhoneNumber).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                viewModel.onChangePhoneNumber(p0.toString().trim())
            }
        })
        requireView().findViewById<EditText>(R.id.etEmail).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                viewModel.onChangeEmail(p0.toString().trim())
            }
        })
        // This field is prefilled from identityNumber of the user info.
        requireView().findViewById<EditText>(R.id.etCardNumber).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                viewModel.onChangeCardNumber(p0.toString().trim())
            }
        })
        requireView().findViewById<EditText>(R.id.etTaxCode).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                viewModel.onChangeTaxCode(p0.toString().trim())
            }
        })
        requireView().findViewById<EditText>(R.id.etShopName).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                viewModel.onChangeShopName(p0.toString().trim())
            }
        })
        requireView().findViewById<EditText>(R.id.etShopDescription).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                viewModel.onChangeShopDescription(p0.toString().trim())
            }
        })
        requireView().findViewById<EditText>(R.id.etStreet).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                viewModel.onChangeStreet(p0.toString().trim())
            }
        })
        // Opens the bank picker; the chosen bank comes back through selectBankResult.
        requireView().findViewById<TextView>(R.id.tvBankName).setOnDelayClickListener {
            selectBankResult.launch(IntentActivity.getIntent(requireContext(), SelectBankInfoFragment::class.java))
        }
        requireView().findViewById<EditText>(R.id.etBankNumber).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                viewModel.onChangeBankNumber(p0.toString().trim())
            }
        })
        // One picker screen serves all three address levels, and only the extras differ: none for
        // state, the state for district, and state and district for ward.
        requireView().findViewById<TextView>(R.id.tvState).setOnDelayClickListener {
            selectAddressStateResult.launch(IntentActivity.getIntent(requireContext(), SelectAddressDetailFragment::class.java))
        }
        requireView().findViewById<TextView>(R.id.tvDistrict).setOnDelayClickListener {
            // The district list needs a state, so the state id is read back from the view model
            // rather than from the label. A null id stops the launch with a toast.
            val stateId = viewModel.createShopModel.shopInfo.address?.stateId

            if(stateId == null){
                showToast(getString(R.string.please_select_state))
            }else{
                selectAddressDistrictResult.launch(IntentActivity.getIntent(requireContext(), SelectAddressDetailFragment::class.java, Bundle().apply {
                    putParcelable("state", AddAddressRequest.AddressLocation(id = stateId))
                }))
            }
        }
        requireView().findViewById<TextView>(R.id.tvWard).setOnDelayClickListener {
            // Checks run from the top level down, so with neither level chosen the user is first
            // told to pick the state.
            val stateId = viewModel.createShopModel.shopInfo.address?.stateId
            val districtId = viewModel.createShopModel.shopInfo.address?.districtId
            if(stateId == null){
                showToast(getString(R.string.please_select_state))
            }else if(districtId == null){
                showToast(getString(R.string.please_select_district))
            }else{
                selectAddressWardResult.launch(IntentActivity.getIntent(requireContext(), SelectAddressDetailFragment::class.java, Bundle().apply {
                    // Only the ids are filled into AddressLocation; the picker receives no names.
                    putParcelable("state", AddAddressRequest.AddressLocation(id = stateId))
                    putParcelable("district", AddAddressRequest.AddressLocation(id = districtId))
                }))
            }
        }
        // The two country boxes act as a radio pair. The handler ignores the new checked value,
        // checks its own box and clears the partner, so tapping a box that is already checked
        // keeps it checked. Korea is sent as "KO".
        requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbCountryVietNam).setOnChangeListener {
            requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbCountryVietNam).setChecked(true)
            requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbCountryKorea).setChecked(false)
            viewModel.onChangeCountry("VN")
        }
        requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbCountryKorea).setOnChangeListener {
            requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbCountryVietNam).setChecked(false)
            requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbCountryKorea).setChecked(true)
            viewModel.onChangeCountry("KO")
        }
        // Same radio-pair pattern for whether the seller has a business, sent as a boolean.
        requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbHasBusiness).setOnChangeListener {
            requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbHasBusiness).setChecked(true)
            requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbNotHasBusiness).setChecked(false)
            viewModel.onChangeHasBusiness(true)
        }
        requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbNotHasBusiness).setOnChangeListener {
            requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbHasBusiness).setChecked(false)
            requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbNotHasBusiness).setChecked(true)
            viewModel.onChangeHasBusiness(false)
        }
        // Same radio-pair pattern for whether the seller has an address, sent as a boolean.
        requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbHasAddress).setOnChangeListener {
            requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbHasAddress).setChecked(true)
            requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbNotHasAddress).setChecked(false)
            viewModel.onChangeHasAddress(true)
        }
        requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbNotHasAddress).setOnChangeListener {
            requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbHasAddress).setChecked(false)
            requireView().findViewById<ViewCheckboxSelectionCircle>(R.id.cbNotHasAddress).setChecked(true)
            viewModel.onChangeHasAddress(false)
        }
        // Fashion and cosmetics are exclusive. Picking fashion shows the sub-category panel, whose
        // boxes feed getCategories.
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryFashion).setOnChangeListener {
            requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryFashion).setChecked(true)
            requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryCosmetics).setChecked(false)
            viewModel.onChangeCategoryType(ShopIndustryType.FASHION)

            requireView().findViewById<ConstraintLayout>(R.id.viewSelectionFashionCategory).setVisible(true)
        }
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryCosmetics).setOnChangeListener {
            requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryFashion).setChecked(false)
            requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryCosmetics).setChecked(true)
            viewModel.onChangeCategoryType(ShopIndustryType.COSMETICS)

            // Hiding the panel neither unchecks its boxes nor resends the categories, so the list
            // last sent to the view model stays unchanged.
            requireView().findViewById<ConstraintLayout>(R.id.viewSelectionFashionCategory).setVisible(false)
        }
        // Each sub-category box rebuilds the whole list with getCategories instead of adding or
        // removing one entry, so the view model gets a fresh snapshot each time.
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryMen).setOnChangeListener {
            viewModel.onChangeCategories(getCategories())
        }
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryWomen).setOnChangeListener {
            viewModel.onChangeCategories(getCategories())
        }
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryAccessories).setOnChangeListener {
            viewModel.onChangeCategories(getCategories())
        }
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryOther).setOnChangeListener {
            viewModel.onChangeCategories(getCategories())
        }
        // Typing here also rebuilds the list, since this text is part of it whenever the Other box
        // is checked.
        requireView().findViewById<EditText>(R.id.etShopCategoryOther).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                viewModel.onChangeCategories(getCategories())
            }

        })
        // Checking any real channel clears the NOT_HAVE box, while unchecking one leaves NOT_HAVE
        // alone. Link visibility is updated before the list is sent.
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessFacebook).setOnChangeListener {
            if(it){
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessNotHave).setChecked(false)
            }
            onCheckShowSocialBusinessLink()
            viewModel.onChangeSocialBusiness(getSocialBusiness())
        }
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessInstagram).setOnChangeListener {
            if(it){
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessNotHave).setChecked(false)
            }
            onCheckShowSocialBusinessLink()
            viewModel.onChangeSocialBusiness(getSocialBusiness())
        }
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessShopee).setOnChangeListener {
            if(it){
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessNotHave).setChecked(false)
            }
            onCheckShowSocialBusinessLink()
            viewModel.onChangeSocialBusiness(getSocialBusiness())
        }
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessLazada).setOnChangeListener {
            if(it){
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessNotHave).setChecked(false)
            }
            onCheckShowSocialBusinessLink()
            viewModel.onChangeSocialBusiness(getSocialBusiness())
        }
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessTiki).setOnChangeListener {
            if(it){
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessNotHave).setChecked(false)
            }
            onCheckShowSocialBusinessLink()
            viewModel.onChangeSocialBusiness(getSocialBusiness())
        }
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessWebsite).setOnChangeListener {
            if(it){
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessNotHave).setChecked(false)
            }
            onCheckShowSocialBusinessLink()
            viewModel.onChangeSocialBusiness(getSocialBusiness())
        }
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessOther).setOnChangeListener {
            if(it){
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessNotHave).setChecked(false)
            }
            onCheckShowSocialBusinessLink()
            viewModel.onChangeSocialBusiness(getSocialBusiness())
        }
        // Checking NOT_HAVE clears all seven channels. The list then sent is just [NOT_HAVE],
        // which hides and empties the link field.
        requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessNotHave).setOnChangeListener {
            if(it){
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessFacebook).setChecked(false)
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessInstagram).setChecked(false)
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessShopee).setChecked(false)
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessLazada).setChecked(false)
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessTiki).setChecked(false)
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessWebsite).setChecked(false)
                requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessOther).setChecked(false)
            }
            onCheckShowSocialBusinessLink()
            viewModel.onChangeSocialBusiness(getSocialBusiness())
        }
        requireView().findViewById<EditText>(R.id.etSocialBusinessLink).let{

            // The hint is the input_link text with "*" appended. spannableBuilderV2 styles it with
            // "*" as the highlight, 14 converted by toPx and colorRoseViolet. Typeface.DEFAULT is
            // used if getFont returns null.
            val text = "%s*".format(getString(R.string.input_link))
            (text).spannableBuilderV2(
                highLight = "*",
                textSize = 14f.toPx(requireContext()).toFloat(),
                color = ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRoseViolet
                ),
                typeface = ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)?: Typeface.DEFAULT
            ).let(it::setHint)

            it.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
                override fun afterTextChanged(p0: Editable?) {
                    // Unlike the other fields, the link is passed on without trimming.
                    viewModel.onChangeSocialLinkInfo(p0.toString())
                }

            })
        }
    }
    // The link field is only shown when at least one channel is picked and "not have" is not.
    private fun onCheckShowSocialBusinessLink(){
        // Example: Facebook and Tiki checked gives [FACEBOOK, TIKI], so the field shows. An empty
        // list, or any list holding NOT_HAVE, hides it.
        val list = getSocialBusiness()
        val show = list.isNotEmpty() && !list.contains(SocialShop.NOT_HAVE)
        requireView().findViewById<EditText>(R.id.etSocialBusinessLink).setInVisible(show)
        if(!show){
            // Clearing the text fires the link's TextWatcher, so the view model's link is reset to
            // an empty string as well.
            requireView().findViewById<EditText>(R.id.etSocialBusinessLink).text.clear()
        }
    }
    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are not doubled when it is recreated.
     */
    private fun registerViewModelObs(){
        viewModel.onGetUserInfoObs.observe(viewLifecycleOwner){
            // setText fires the TextWatchers above, so prefilled values reach the view model
            // trimmed, just as typed ones do. A null user info leaves the fields empty.
            requireView().findViewById<EditText>(R.id.etUserName).setText(it?.userName)
            requireView().findViewById<EditText>(R.id.etPhoneNumber).setText(it?.phoneNumber)
            requireView().findViewById<EditText>(R.id.etEmail).setText(it?.email)
            requireView().findViewById<EditText>(R.id.etCardNumber).setText(it?.identityNumber)
        }
        viewModel.onValidateObs.observe(viewLifecycleOwner){
            // The send button is enabled only while the view model reports the form as valid.
            requireView().findViewById<TextView>(R.id.btSend).isEnabled = it
        }
        viewModel.onRegisterSellerObs.observe(viewLifecycleOwner){
            // Loading shows the progress indicator. Error and Success both hide it before showing
            // the toast or the dialog.
            when(it){
                is CreateShopViewModel.RegisterSellerState.Error ->{
                    hideLoading()
                    showToast(it.message)
                }
                is CreateShopViewModel.RegisterSellerState.Loading ->{
                    showLoading()
                }
                is CreateShopViewModel.RegisterSellerState.Success ->{
                    hideLoading()
                    SuccessDialog(
                        context = requireContext(),
                        content = getString(R.string.your_request_to_create_a_shop_has_been_submitted_and_is_awaiting_approval),
                        submitText = getString(R.string.ok),
                    ){
                        // setResult must come before finish, because the caller receives the
                        // result that was set when the activity finishes.
                        activity?.let {
                            val intent = Intent()
                            intent.putExtra(ON_CREATE_SHOP_SUCCESS_RESULT, true)
                            it.setResult(Activity.RESULT_OK, intent)
                        }
                        activity?.finish()
                    }.show()
                }
            }
        }
    }
    /**
     * Builds the categories in the fixed order men, women, accessories, other, using getName for
     * the boxes. The other entry is the trimmed free text, added only when the Other box is
     * checked and the text passes isNotEmptySpace. Example: Men and Other checked with "  Shoes "
     * gives [Men's getName(), "Shoes"]; Other checked with an empty field adds nothing.
     */
    private fun getCategories(): List<String>{
        return mutableListOf<String>().apply {
            if(requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryMen).getChecked()){
                add(requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryMen).getName())
            }
            if(requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryWomen).getChecked()){
                add(requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryWomen).getName())
            }
            if(requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryAccessories).getChecked()){
                add(requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryAccessories).getName())
            }
            if (requireView().findViewById<ViewCheckboxSelection>(R.id.cbShopCategoryOther).getChecked()
                && requireView().findViewById<EditText>(R.id.etShopCategoryOther).text.toString().isNotEmptySpace())
            {
                add(requireView().findViewById<EditText>(R.id.etShopCategoryOther).text.toString().trim())
            }
        }
    }
    /**
     * Collects the checked social boxes in screen order, with NOT_HAVE last. The listeners above
     * uncheck NOT_HAVE or the channels, so after a tap the two kinds are not checked together.
     */
    private fun getSocialBusiness(): List<SocialShop>{
        return mutableListOf<SocialShop>().apply {
            if(requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessFacebook).getChecked()){
                add(SocialShop.FACEBOOK)
            }
            if(requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessInstagram).getChecked()){
                add(SocialShop.INSTAGRAM)
            }
            if(requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessShopee).getChecked()){
                add(SocialShop.SHOPEE)
            }
            if(requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessLazada).getChecked()){
                add(SocialShop.LAZADA)
            }
            if(requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessTiki).getChecked()){
                add(SocialShop.TIKI)
            }
            if(requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessWebsite).getChecked()){
                add(SocialShop.WEBSITE)
            }
            if(requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessOther).getChecked()){
                add(SocialShop.OTHER)
            }
            if(requireView().findViewById<ViewCheckboxSelection>(R.id.cbSocialBusinessNotHave).getChecked()){
                add(SocialShop.NOT_HAVE)
            }
        }
    }


    companion object{
        /**
         * Extra key of the boolean this screen returns to its caller when submission succeeds.
         */
        const val ON_CREATE_SHOP_SUCCESS_RESULT = "on-create-shop-success"
    }
}
