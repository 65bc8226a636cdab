/*
 * Posts a MainEvent carrying code 3003 on the default EventBus; MenuActvt declares no members.
 */
package com.sollatro.im.ace.util;

import com.sollatro.im.ace.bus.MainEvent;

import de.greenrobot.event.EventBus;

public class MenuUtils {

  public interface MenuActvt {

  }

  public static void postMenuEvent() {
    EventBus.getDefault().post(new MainEvent(3003));
  }
}
