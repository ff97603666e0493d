package com.solritra.broker.modules.profile.edit;

import com.solritra.broker.data.types.ChangeProfileRequest;
import com.solritra.broker.data.types.Profile;

public final class ProfileMappingKt
{
   /**
    * Builds the server request from a profile. A null phone is sent as an empty string, so phone
    * null becomes "" and "123" stays "123".
    */
   public static final ChangeProfileRequest toChangeRequest(Profile toChangeRequest)
  {
   return buildChangeRequest(toChangeRequest);

  }
  private static final String genderString(Profile $this$genderString)
  {
     // Any profile that is not male is sent as "female". No third or unset value is produced.
     return $this$genderString.isMale()?"male":"female";
  }
  private static final ChangeProfileRequest buildChangeRequest(Profile $this$buildChangeRequest)
  {
  String phone = $this$buildChangeRequest.getPhone();
  return new ChangeProfileRequest($this$buildChangeRequest.getFirstName(),$this$buildChangeRequest.getLastName(),$this$buildChangeRequest.getBirthday(),genderString($this$buildChangeRequest),$this$buildChangeRequest.getEmail(),phone!= null?phone:"",$this$buildChangeRequest.getCountry(),$this$buildChangeRequest.getReceiveNews(),$this$buildChangeRequest.getReceiveNotification(),$this$buildChangeRequest.getReceiveSms());
  }
}
