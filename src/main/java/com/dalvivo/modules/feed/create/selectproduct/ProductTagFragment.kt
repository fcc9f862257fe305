/*
 * Reuses the product picker to tag a product on a new feed post. Rows use a single-select adapter
 * whose taps go to the view model's selectProduct, and the add button reappears labelled as save.
 */
package com.dalvivo.modules.feed.create.selectproduct

import android.os.Bundle
import android.view.View
import com.dalvivo.R
import com.dalvivo.modules.shared.utils.show
import com.dalvivo.seller.module.product.select.SelectProductAdapter
import com.dalvivo.seller.module.product.select.SelectProductFragment

class ProductTagFragment : SelectProductFragment() {

    override val selectProductAdapter: SelectProductAdapter by lazy {
        TagSelectProductAdapter {
            viewModel.selectProduct(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textViewAdd?.apply {
            show()
            text = getString(R.string.save)
        }
    }
}
