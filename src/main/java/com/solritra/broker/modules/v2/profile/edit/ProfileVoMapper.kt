/*
 * Maps a Profile to the form's ProfileVO and back, with an empty string standing for a missing
 * birthday in the form.
 */
package com.solritra.broker.modules.v2.profile.edit

import com.solritra.broker.data.types.Profile

class ProfileVoMapper {

    fun toVo(profile: Profile): ProfileVO {
        return ProfileVO(
            firstName = profile.firstName,
            lastName = profile.lastName,
            birthday = profile.birthday ?: "",
            country = profile.country,
            countryName = profile.countryName
        )
    }

    /**
     * Returns a copy; countryName is not taken from the form, so it keeps the profile's value.
     */
    fun applyVo(profile: Profile, profileVO: ProfileVO):Profile {
        return profile.copy(
            firstName = profileVO.firstName,
            lastName = profileVO.lastName,
            birthday = profileVO.birthday.takeIf { it.isNotBlank() },
            country = profileVO.country
        )
    }

}
