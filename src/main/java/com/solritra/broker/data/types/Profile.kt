/*
 * Holds a user account record that Gson fills from JSON and that is shared as a
 * BaseResponse.BaseData payload. Each constructor property is bound to its JSON key by a
 * SerializedName annotation. Real, demo and tournament balances are kept as separate amounts, each
 * paired with its own version number. Edits never change an instance in place: the two applied
 * functions return new instances through the data class copy, while authtoken and email stay
 * writable vars. The companion holds string keys and values used alongside this record.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The field: use-site target places each SerializedName on the backing field, which is where Gson
 * reads it. Without the target, the annotation would go on the constructor parameter and Gson
 * would ignore it.
 */
data class Profile(@field:SerializedName("authtoken")
                   var authtoken: String?,
                   @field:SerializedName("id")
                   val id: Long,
                   @field:SerializedName("avatar")
                   val avatar: String?,
                   @field:SerializedName("first_name")
                   val firstName: String,
                   @field:SerializedName("last_name")
                   val lastName: String,
                   @field:SerializedName("registered_at")
                   val registeredAt: Date,
                   @field:SerializedName("balance")
                   val balance: Long,
                   @field:SerializedName("balance_version")
                   val balanceVersion: Long,
                   @field:SerializedName("demo_balance")
                   val demoBalance: Long,
                   @field:SerializedName("demo_balance_version")
                   val demoBalanceVersion: Long,
                   @field:SerializedName("tournament_balance")
                   val tournamentBalance: Long,
                   @field:SerializedName("tournament_balance_version")
                   val tournamentBalanceVersion: Long,
                   @field:SerializedName("bonus")
                   val bonus: Long,
                   @field:SerializedName("email")
                   var email: String,
                   @field:SerializedName("email_verified")
                   val emailVerified: Boolean,
                   @field:SerializedName("docs_verified")
                   val docsVerified: Boolean,
                   @field:SerializedName("gender")
                   val gender: String,
                   @field:SerializedName("phone")
                   val phone: String?,
                   @field:SerializedName("phone_verified")
                   val phoneVerified: Boolean,
                   @field:SerializedName("receive_news")
                   val receiveNews: Boolean,
                   @field:SerializedName("receive_sms")
                   val receiveSms: Boolean,
                   @field:SerializedName("receive_notification")
                   val receiveNotification: Boolean,
                   @field:SerializedName("country")
                   val country: String,
                   @field:SerializedName("country_name")
                   val countryName: String,
                   @field:SerializedName("city")
                   val city: Long,
                   @field:SerializedName("city_name")
                   val cityName: String?,
                   @field:SerializedName("currency")
                   val currency: String,
                   @field:SerializedName("birthday")
                   val birthday: String?,
                   @field:SerializedName("activate")
                   val activate: Boolean,
                   @field:SerializedName("password_is_set")
                   val passwordIsSet: Boolean,
                   @field:SerializedName("tutorial")
                   val tutorial: Boolean,
                   @field:SerializedName("coupons")
                   val coupons: List<Any>,
                   @field:SerializedName("free_deals")
                   val freeDeals: Any?,
                   @field:SerializedName("blocked")
                   val blocked: Boolean,
                   @field:SerializedName("welcome_coupon")
                   val welcomeCoupon: WelcomeCoupon?,
                   @field:SerializedName("demo")
                   val demo: Boolean,
                   @field:SerializedName("single_thread_trade")
                   val singleThreadTrade: Boolean,
                   @field:SerializedName("first_account")
                   val firstAccount: String,
                   @field:SerializedName("agree_risk")
                   val agreeRisk: Boolean,
                   @field:SerializedName("hotkeys_enabled")
                   val hotkeysEnabled: Boolean,
                   @field:SerializedName("status_group")
                   val statusGroup: String,
                   @field:SerializedName("deposits_sum")
                   val depositsSum: Long,
                   @field:SerializedName("push_notification_categories")
                   val pushNotificationCategories: List<String>) : BaseResponse.BaseData() {

    // Five of these keys match the SerializedName strings of phone, first_name, last_name, country
    // and email. "password" has no matching property in this class.
    companion object {
        const val FIELD_PHONE = "phone"
        const val FIELD_FIRST_NAME = "first_name"
        const val FIELD_LAST_NAME = "last_name"
        const val FIELD_COUNTRY = "country"
        const val FIELD_PASSWORD = "password"
        const val FIELD_EMAIL = "email"

        /**
         * These are compared against gender only in isMale, which checks GENDER_MALE.
         */
        const val GENDER_FEMALE = "female"
        const val GENDER_MALE = "male"

        const val STATUS_GUEST = "guest"

        const val NOTIFICATION_CATEGORIES_DEALS = "deals"
        const val NOTIFICATION_CATEGORIES_FINANCE = "finance"
        const val NOTIFICATION_CATEGORIES_PROMOTIONS = "promotions"
        const val NOTIFICATION_CATEGORIES_TOURNAMENTS = "tournaments"
    }

    // Returns a new Profile with only pushNotificationCategories replaced, and the receiver is
    // left unchanged. Because copy is shallow, the new instance holds the same list object that
    // was passed in. Every other list, such as coupons, is shared with the original.
    fun appliedNotificationCategories(categories: List<String>): Profile {
        return copy(pushNotificationCategories = categories)
    }

    // Copies ten user-editable values from the request onto a new Profile: names, birthday,
    // gender, email, phone, country and the three receive flags. Each value overwrites the current
    // one with no comparison or filtering. Identity, token, balances, verification flags and all
    // other fields carry over unchanged.
    fun appliedProfileRequest(changeProfileData: ChangeProfileRequest): Profile {
        val firstName = changeProfileData.firstName
        val lastName = changeProfileData.lastName
        val birthday = changeProfileData.birthday
        val gender = changeProfileData.gender
        val email = changeProfileData.email
        val phone = changeProfileData.phone
        val country = changeProfileData.country
        val receiveNews = changeProfileData.receiveNews
        val receiveNotification = changeProfileData.receiveNotification

        // receiveSms is passed straight from the request instead of through a local, and the
        // result is the same as for the other nine values.
        return copy(firstName = firstName, lastName = lastName, email = email, gender = gender, phone = phone,
                receiveNews = receiveNews, receiveSms = changeProfileData.receiveSms,
                receiveNotification = receiveNotification, country = country, birthday = birthday)
    }

    // True when gender is exactly "male" or the literal string "true". For example, "male" gives
    // true, "female" gives false, and "Male" or "TRUE" give false because == compares
    // case-sensitively. Any other value, such as one sent by a client that uses other words,
    // counts as not male.
    val isMale: Boolean
        get() = gender =="true" || gender == GENDER_MALE
}
