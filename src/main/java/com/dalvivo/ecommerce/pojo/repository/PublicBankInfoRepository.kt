/*
 * Exposes the public bank list by forwarding to the bank-info service and unwrapping the data
 * field of its response into a list of Bank.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.Bank
import com.dalvivo.ecommerce.pojo.service.PublicBankInfoService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class PublicBankInfoRepository @Inject constructor(
    private val publicBankInfoService: PublicBankInfoService
) : BaseRepository() {

    fun getListBanks(): Observable<List<Bank>> {
        return publicBankInfoService.getBanks().map { it.data }
    }
}
