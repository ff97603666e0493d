/*
 * Turns a Profile into a ChangeProfileRequest, copying its fields in constructor order. Two values
 * are converted: the gender flag becomes the text "male" or "female", and a null phone becomes an
 * empty string.
 */
package com.solritra.broker.modules.profile.edit;

import com.solritra.broker.data.types.ChangeProfileRequest;
import com.solritra.broker.data.types.Profile;

public final class ProfileMappingKt
{
   public static final ChangeProfileRequest toChangeRequest(Profile profile)
  {
   return buildChangeRequest(profile);

  }
  private static final String genderString(Profile profile)
  {
     // Any profile where isMale() is false is sent as "female".
     return profile.isMale()?"male":"female";
  }
  private static final ChangeProfileRequest buildChangeRequest(Profile profile)
  {
  String phone = profile.getPhone();
  // Arguments are positional, so this order must match the ChangeProfileRequest constructor
  // exactly.
  return new ChangeProfileRequest(profile.getFirstName(),profile.getLastName(),profile.getBirthday(),genderString(profile),profile.getEmail(),phone!= null?phone:"",profile.getCountry(),profile.getReceiveNews(),profile.getReceiveNotification(),profile.getReceiveSms());
  }
}
