/*
 * Contract for supplying a UMSocialService controller to callers.
 */
package com.sollatro.im.ace.feature.interfc;

import com.umeng.socialize.controller.UMSocialService;

public interface ShareDeal{
  UMSocialService getController();
}
