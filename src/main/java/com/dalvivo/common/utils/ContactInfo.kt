package com.dalvivo.common.utils

/**
 * ContactInfo - Thông tin liên hệ chung cho toàn bộ ứng dụng
 * Bao gồm số điện thoại và email
 */
data class ContactInfo(
    val phoneNumber: String = "+84900000000",
    val email: String = "support@contact.example"
)
